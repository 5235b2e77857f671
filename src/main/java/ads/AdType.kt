package ads

/**
 * The ad slots the player asks the ad server for, by their slot id.
 */
enum class AdType(val value: String) {
    PREROLL("PREROLL"), MIDROLL("MIDROLL"), PAUSEROLL("PAUSE_MIDROLL")
}
