/*
 * Copies quality-of-service figures from the QoS module into analytics payloads. Stats get a
 * tester flag, error counts and a nested qos object of timings and per-minute rates, while traffic
 * gets only played and buffered time.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.QosModule
import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import org.json.JSONObject

@DnaBean
internal class QosAnalyticsReporter(
    private val qosModule: QosModule,
    private val isQosTester: Boolean
) : AnalyticsReporter {
    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload.put("qosTester", isQosTester)

        // When no details are available, only the qosTester flag is written and the rest of the
        // payload is left as it was.
        val qos = qosModule.getDetails() ?: return

        statsPayload.put("aggPlaybackErrorCount", qos.totalPlaybackErrorCount)
        statsPayload.put("playbackErrorCount", qos.playbackErrorCount)
        val qosStats = statsPayload.getOrInsertJSONObject("qos")
        qosStats.put("startupTime", qos.startupTime)
        qosStats.put("timeSpentPlaying", qos.timePlaying)
        qosStats.put("timeSpentRebuffering", qos.timeBuffering)
        qosStats.put("timeSpentPaused", qos.timePausing)
        qosStats.put("timeSpentSeeking", qos.timeSeeking)
        qosStats.put("timeSpentEnded", qos.timeEnding)
        qosStats.put("trackSwitchCPM", qos.trackSwitchCountPerMinute)
        qosStats.put("rebufferingCPM", qos.bufferingCountPerMinute)
        qosStats.put("droppedFrameCPM", qos.dropFrameCountPerMinute)
        // Payload keys do not mirror the field names; this one reads dropFrameEventCountPerMinute,
        // so check both sides before renaming either.
        qosStats.put("rebufferingWithBufferCPM", qos.dropFrameEventCountPerMinute)
        qosStats.put("timeSpentRebufferingWithBuffer", qos.timeDropFraming)
    }

    override fun appendTrafficAnalytics(trafficPayload: JSONObject) {
        // Unlike getDetails, getSummary is used here without a null check.
        val qosSummary = qosModule.getSummary()
        trafficPayload.put("played", qosSummary.timePlaying)
        trafficPayload.put("buffered", qosSummary.timeBuffering)
    }
}
