package demo.chips

/**
 * Named callback for chip toggle actions.
 *
 * Reusable across all chip preview configurations.
 */
internal object ChipToggleCallback : (Boolean) -> Unit {
    /**
     * Ignores isSelected, so each chip keeps its hard-coded state. Every preview shares this
     * single instance.
     */
    override fun invoke(isSelected: Boolean) {
        // No-op
    }
}
