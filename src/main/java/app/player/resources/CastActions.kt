package app.player.resources

/**
 * The player's controls (FtvUiManager) as the player drives them.
 */
interface CastActions {

    /** How a seek was asked for. */
    enum class SeekMode {
        ON_START_SEEK, ON_END_SEEK,
        BACKWARD_FROM_CLICK, BACKWARD_FROM_GESTURE, FORWARD_FROM_CLICK, FORWARD_FROM_GESTURE,
        SKIP_INTRO, SKIP_RECAP,
        TIMESHIFT, TIMESHIFT_TO_LIVE, TIMESHIFT_TO_PROGRAM_START,
    }

    /** The overlay the controls show. */
    enum class DisplayedView { LOADER, INTERRUPTION, CONTROLLER, ECO_MODE, ACCESSIBILITY, SETTINGS, UNKNOWN }
}
