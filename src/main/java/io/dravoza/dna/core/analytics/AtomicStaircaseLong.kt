package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.utils.Clock
import io.dravoza.dna.core.utils.SystemClock

/**
 * [AtomicStaircaseLong] add a new value to its sum only when [add] is called.
 * sum = sum + latest value * time (latest value).
 * [get] returns the time-weighted average since the previous [get] and resets the sum.
 * For example:
 * - latestValue = 2
 * - start get() at 0ms
 * - start add(3) at 1000ms
 * - start add(5) at 2500ms
 * - start add(1) at 3000ms
 * - start get() at 5000ms
 * - result = (2*1000 + 3*1500 + 5*500 + 1*2000) / 5000 = 2 (integer division)
 */
internal class AtomicStaircaseLong(
        latestValue: Long,
        private val clock: Clock = SystemClock
) {
    @Volatile
    var metricSum: Long = 0
    @Volatile
    var latestValue: Long = latestValue
    @Volatile
    var lastTime: Long = clock.currentTimeMillis()
    @Volatile
    var lastGetTime: Long = clock.currentTimeMillis()

    fun add(latestValue: Long) {
        // Locks the same monitor as the @Synchronized get(), so get() can re-enter add().
        synchronized(this) {
            val currentTime: Long = clock.currentTimeMillis()
            val elapsed = currentTime - lastTime
            metricSum += this.latestValue * elapsed
            this.latestValue = latestValue
            lastTime = currentTime
        }
    }

    @Synchronized
    fun get(): Long {
        // Closes the current step up to now so the time since the last add() is counted before
        // averaging.
        add(latestValue)
        val currentTime: Long = clock.currentTimeMillis()
        val elapsed = currentTime - lastGetTime
        // Guards against dividing by zero when get() is called twice within the same millisecond.
        val result = if (elapsed == 0L) metricSum else metricSum / elapsed
        lastGetTime = currentTime
        // Resetting the sum makes the next get() average only the new window.
        metricSum = 0L

        return result
    }
}
