/*
 * Tracks bytes downloaded through the CDN fallback in three separate counters, so each consumer
 * resets only its own. The absolute counter is never reset and backs totalFallbackCdn, while the
 * stats and traffic counters are drained by their append methods. Both append methods branch on
 * the StateManager's current state, and in QOS_TESTER the drained fallback bytes are reported as
 * the CDN consumption.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.State
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import io.dravoza.dna.core.utils.insert
import org.json.JSONObject

internal class CdnAnalyticsReporter(
        private val stateManager: StateManager
) : AnalyticsReporter {

    private val absolute = ScopeSpecificCounters()
    private val trafficSpecific = ScopeSpecificCounters()
    private val statsSpecific = ScopeSpecificCounters()

    val totalFallbackCdn: Long
        get() = absolute.cdnFallbackDownloaded.get()

    /**
     * Every call adds to all three counters, so calls of 100 and 50 leave 150 in each until a
     * reporter drains its own.
     */
    fun addCdnSegmentFallbackDownloaded(bytes: Long) {
        trafficSpecific.cdnFallbackDownloaded.addAndGet(bytes)
        statsSpecific.cdnFallbackDownloaded.addAndGet(bytes)
        absolute.cdnFallbackDownloaded.addAndGet(bytes)
    }

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        val transferObject = statsPayload.getOrInsertJSONObject("transfers")

        // getAndSet(0) reads and resets in one atomic step, so bytes added concurrently go into
        // the next payload; the reset happens in every state.
        val cdnFallbackDownloaded = statsSpecific.cdnFallbackDownloaded.getAndSet(0L)

        when (stateManager.getCurrentState()) {
            State.QOS_TESTER -> {
                transferObject.put("cdnConsumedPreload", 0L)
                        .put("cdnConsumed", cdnFallbackDownloaded)
                        .put("cdnFallbackDownloaded", cdnFallbackDownloaded)
            }
            else -> {
                // Outside QOS_TESTER, the cdnConsumed value already in the payload is kept, or 0
                // if there is none.
                val cdnConsumed = transferObject.optLong("cdnConsumed", 0L)
                transferObject.put("cdnConsumedPreload", 0L)
                        .put("cdnConsumed", cdnConsumed)
                        .put("cdnFallbackDownloaded", cdnFallbackDownloaded)
            }
        }
    }

    override fun appendTrafficAnalytics(trafficPayload: JSONObject) {
        trafficPayload.insert("dna") {
            // The default is the existing cdn value, and only QOS_TESTER replaces it; outside that
            // state the traffic counter is never drained and keeps growing.
            var cdnBytes = optLong("cdn", 0L)

            when (stateManager.getCurrentState()) {
                State.QOS_TESTER -> {
                    cdnBytes = trafficSpecific.cdnFallbackDownloaded.getAndSet(0L)
                }
                else -> {
                }
            }
            put("cdn", cdnBytes)
        }
    }
}
