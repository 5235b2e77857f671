package app.player3

/**
 * Counts the watch-time ticks since start(): the DAI manager measures with it how long an ad's
 * click-through stayed on screen.
 */
class WatchTimeTracker {
    private var firstTick: Int? = null
    private var elapsed = 0

    fun start() {
        firstTick = null
        elapsed = 0
    }

    fun update(tick: Int) {
        val first = firstTick ?: tick.also { firstTick = it }
        elapsed = tick - first
    }

    fun currentTime(): Long = elapsed.toLong()
}
