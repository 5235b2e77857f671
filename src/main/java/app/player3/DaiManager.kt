package app.player3

/**
 * The MediaTailor DAI manager (DaiManagerImpl) that the ads module builds for a DAI video: it
 * follows the video's position and watch time, and polls the session's ads for their
 * click-throughs.
 */
interface DaiManager {
    fun openClickThrough()
    fun reset(clearAll: Boolean)
    fun restartPolling()
    fun onPositionChanged(position: Int)
    fun onAdIdChanged(id: String?)
    fun onWatchTimeTick(position: Int)
}
