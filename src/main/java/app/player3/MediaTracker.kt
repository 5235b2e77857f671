package app.player3

/**
 * Counts how many seconds of the current media were watched; currentId() is that count, which
 * the session manager reports when it reaches one of the media's watch milestones.
 */
class MediaTracker {
    private var watchedSeconds = 0

    fun addWatchTime(seconds: Int) {
        watchedSeconds += seconds
    }

    fun currentId(): Int = watchedSeconds

    fun clear() {
        watchedSeconds = 0
    }
}
