package app.player.eco

/**
 * A view laid over the player. Each overlay overrides the steps that it needs; the others do
 * nothing.
 */
interface PlayerOverlay {

    /** Reads the overlay's dimensions and paints; runs from its init. */
    fun initViews() = Unit

    /** Rebuilds the overlay's content from its current state. */
    fun refresh() = Unit

    /** Lays the overlay out again for the current configuration. */
    fun updateLayout() = Unit

    /** Applies the overlay's constraints for the current display mode. */
    fun applyLayoutConstraints() = Unit
}
