package app.player.display

/** Frame ratios that a player view is given by its screen (width / height). */
object DisplayRatio {
    enum class Ratio(val value: Float) {
        /** Portrait shorts. */
        RATIO_9_16(9f / 16f)
    }
}
