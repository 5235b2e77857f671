package demo.chips

/**
 * Ignores the flag, so a toggle wired to it changes no state.
 */
class ChipToggleCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }

    companion object {
        val instance: ChipToggleCallback = ChipToggleCallback()
    }
}
