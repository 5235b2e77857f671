/*
 * Describes the player's controls as one main action button plus an ordered list of optional
 * actions.
 */
package app.playback3

data class ControlsDto(
    val mainActionButton: ActionButton,
    val optionalActions: List<ControlAction>
) {
    /**
     * Each Alt variant passes enabled = true; each plain variant passes false, the same as the
     * default.
     */
    sealed class ActionButton(val enabled: Boolean = false) {
        object Pause : ActionButton(false)
        object PauseAlt : ActionButton(true)
        object Play : ActionButton(false)
        object PlayAlt : ActionButton(true)
        object Stop : ActionButton(false)
        object StopAlt : ActionButton(true)
    }
}
