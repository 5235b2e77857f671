package demo.chips

/**
 * One shared listener instance for every demo chip; it keeps no state.
 */
object ChipToggleCallback : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        // The demo chips ignore toggle events.
    }
}
