package player

/**
 * Seconds of content watched since the last reset (the pauseroll capping counts from the last
 * pauseroll shown).
 */
class WatchTimeCounter {
    private var seconds = 0

    fun add(watchTimeInSeconds: Int) {
        seconds += watchTimeInSeconds
    }

    fun getWatchTime(): Int = seconds

    fun reset() {
        seconds = 0
    }
}
