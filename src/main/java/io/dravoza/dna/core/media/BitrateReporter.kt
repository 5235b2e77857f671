/*
 * Tracks the current bitrate and adds its time-averaged value to analytics payloads. Each track
 * switch feeds `update`, which records the value in the staircase window. Each payload then gets
 * the window's average over the timespan that `timespanKeeper` holds for that payload's analytics
 * type.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.analytics.AnalyticsType
import io.dravoza.dna.core.analytics.TimespanKeeper
import io.dravoza.dna.core.utils.StaircaseSlidingWindow

import org.json.JSONObject

class BitrateReporter(
    private val bitrateStaircase: StaircaseSlidingWindow,
    private val timespanKeeper: TimespanKeeper
) : AnalyticsReporter {

    fun update(bitrate: Double) = bitrateStaircase.update(bitrate)

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        // The average is truncated toward zero by `toInt`, so 2499999.7 is written as 2499999.
        statsPayload.put("bitrate", bitrateStaircase.computeAverage(timespanKeeper.timespan(AnalyticsType.STATS)).toInt())
    }

    override fun appendTrafficAnalytics(trafficPayload: JSONObject) {
        trafficPayload.put("bitrate", bitrateStaircase.computeAverage(timespanKeeper.timespan(AnalyticsType.TRAFFIC)).toInt())
    }

}
