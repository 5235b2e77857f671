package app.playback3

data class ControlsDto(
    val mainActionButton: ActionButton,
    val optionalActions: List<ControlAction>
) {
    /**
     * Variants fix enabled themselves, so the false default applies to none of them.
     */
    sealed class ActionButton(val enabled: Boolean = false) {
        object ActionButtonVariant1 : ActionButton(false)
        object ActionButtonVariant2 : ActionButton(true)
        object ActionButtonVariant3 : ActionButton(false)
        object ActionButtonVariant4 : ActionButton(true)
        object ActionButtonVariant5 : ActionButton(false)
        object ActionButtonVariant6 : ActionButton(true)
    }
}
