/*
 * Gathers a main button and optional actions, then passes them to a new ControlsDto.
 */
package app.playback3

class ControlsBuilder {
    var mainActionButton: ControlsDto.ActionButton =
        ControlsDto.ActionButton.Play
    /**
     * Keeps the order of addition and does not filter duplicates.
     */
    val optionalActions = mutableListOf<ControlAction>()

    fun addOptionalAction(action: ControlAction) {
        optionalActions.add(action)
    }


    fun build(): ControlsDto = ControlsDto(
        mainActionButton,
        optionalActions
    )
}
