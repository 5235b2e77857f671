package app.player3

/**
 * What follows the watch time of a video and its position (the DAI manager).
 */
interface WatchTimeTracker {
    fun openClickThrough()
    fun reset(clearAll: Boolean)
    fun restartPolling()
    fun onPositionChanged(position: Int)
    fun onAdIdChanged(id: String?)
    fun onWatchTimeTick(position: Int)
}
