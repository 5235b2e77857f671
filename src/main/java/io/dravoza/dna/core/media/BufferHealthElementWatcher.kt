/*
 * Samples total buffered duration on every `tick`-th media-element callback and reports the
 * average and the latest sample once per stats payload. Sampling writes through
 * `updateBufferHealth` and reading goes through `getDetails`, which resets all three accumulators.
 * Both are synchronized, so each payload covers exactly the samples taken since the previous one.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.TimeRange
import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.utils.insert

import org.json.JSONObject

internal class BufferHealthElementWatcher(private val tick: Int) : MediaElementWatcher, AnalyticsReporter {

    private var tickCount: Int = 0

    @Volatile
    private var bufferHealthCount: Long = 0

    @Volatile
    private var sampledBufferHealth: Long = 0

    @Volatile
    private var bufferHealthSum: Long = 0

    override fun onMediaElement(playbackPosition: Long, timeRanges: List<TimeRange>) {
        tickCount += 1

        // With `tick` = 4, only the 4th, 8th, 12th and later calls take a sample.
        if (tickCount.rem(tick) != 0) return

        // Buffer health is the sum of all loaded range durations, not only the range around the
        // playhead.
        updateBufferHealth(timeRanges.map { it.duration }.sum())
    }

    @Synchronized
    private fun updateBufferHealth(sampledBufferHealth: Long) {
        bufferHealthCount += 1
        this.sampledBufferHealth = sampledBufferHealth
        bufferHealthSum += sampledBufferHealth
    }

    @Synchronized
    fun getDetails(): BufferDetails {

        // Samples of 4000 and 6000 give a sum of 10000 over a count of 2, which yields 5.0. With
        // no samples, the result is 0 rather than a division by zero.
        val averageBufferHealth = if (bufferHealthCount > 0) {
            bufferHealthSum.toFloat().div(bufferHealthCount).div(1000)
        } else {
            0f
        }

        val sampledBufferHealthSeconds = sampledBufferHealth.toFloat().div(1000)

        bufferHealthSum = 0
        bufferHealthCount = 0
        sampledBufferHealth = 0

        return BufferDetails(
            averageBufferHealth,
            sampledBufferHealthSeconds)
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        val bufferDetails = getDetails()

        statsPayload.insert("qos") {
            put("averageBufferHealth", bufferDetails.averageBufferHealth)
            put("sampledBufferHealth", bufferDetails.sampledBufferHealth)
        }
    }
}
