package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.analytics.AnalyticsType.CONTROL
import io.dravoza.dna.core.analytics.AnalyticsType.STATS
import io.dravoza.dna.core.analytics.AnalyticsType.TRAFFIC
import io.dravoza.dna.core.utils.Clock
import io.dravoza.dna.core.utils.SystemClock

/**
 * Class to hold different timespans types
 */
class TimespanKeeper(private val clock: Clock = SystemClock) {
    /**
     * Set once and never reset, so sessionDuration covers the keeper's whole life.
     */
    private val startTime = clock.currentTimeMillis()
    /**
     * Each AnalyticsType has its own timer, so resetting one type leaves the others' timespans
     * running.
     */
    private val trafficTimer = Timer(clock)
    private val statsTimer = Timer(clock)
    private val controlTimer = Timer(clock)

    /**
     * Reset the correspondent timer.
     *
     * @param type the AnalyticsType which is being reported
     */
    fun reset(type: AnalyticsType) {
        // This when is exhaustive over AnalyticsType. A new type needs a branch here and in
        // timespan.
        when (type) {
            TRAFFIC -> trafficTimer.reset()
            CONTROL -> controlTimer.reset()
            STATS -> statsTimer.reset()
        }
    }

    /**
     * Reset all timers.
     */
    fun resetAll() {
        // Each reset reads the clock separately, so the three timers may start slightly apart.
        reset(CONTROL)
        reset(STATS)
        reset(TRAFFIC)
    }

    /**
     * Retrieve the timespan for the given `AnalyticsType`.
     *
     * @param type the type to retrieve the value.
     * @return the timespan in milliseconds
     */
    fun timespan(type: AnalyticsType): Long = when (type) {
        TRAFFIC -> trafficTimer.elapsedMillis()
        CONTROL -> controlTimer.elapsedMillis()
        STATS -> statsTimer.elapsedMillis()
    }

    /**
     * Returns the amount of time elapsed since this keeper was created
     */
    fun sessionDuration() = clock.currentTimeMillis() - startTime
}
