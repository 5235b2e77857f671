/*
 * Reports how far playback trails the live edge: updateLatency samples the player position and a
 * live edge position read from the page script, and appendStatsAnalytics writes the last sample
 * into the stats payload.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.js.CallExecutor
import org.json.JSONObject

/**
 * The purpose of this class is to obtain the player distance to the live edge
 */
internal class LatencyReporter(
    private val playerWrapper: PlayerWrapper,
    private val callExecutor: CallExecutor
) : AnalyticsReporter {
    @Volatile
    private var sampledLatency = 0.0

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload.put("latency", sampledLatency)
    }

    suspend fun updateLatency() {
        val playerPosition = playerWrapper.getPlaybackPosition()
        val javascript = buildString {
            append("Panama.liveEdgePosition();")
        }
        val liveEdgePosition = callExecutor.executeString(javascript)?.toDouble() ?: 0.0
        // The difference is divided by 1000 with integer truncation, so an edge of 65000 and a
        // position of 62500 give 2.0.
        sampledLatency = ((liveEdgePosition.toLong() - playerPosition) / 1_000L).toDouble()
    }
}
