package demo.chips

/**
 * Named callback for chip toggle actions.
 *
 * Reusable across all chip preview configurations.
 * One shared listener instance for every demo chip; it keeps no state.
 * Ignores the flag, so a toggle wired to it changes no state.
 */
object ChipToggleCallback : (Boolean) -> Unit {
    /**
     * Ignores isSelected, so each chip keeps its hard-coded state. Every preview shares this
     * single instance.
     */
    override fun invoke(selected: Boolean) {
        // The demo chips ignore toggle events.
        // No-op
    }
}
