/*
 * Answers public-analytics requests by asking the handler for a JSON string and parsing it. The
 * cdn, p2p and upload values each pass through `setIfBigger` on their own atomic counter, kept
 * across calls. The callback then gets the current state, those results with fallback CDN bytes
 * added to cdn, and the peer count.
 */
package io.dravoza.dna.core.analytics

import android.webkit.ValueCallback
import io.dravoza.dna.core.InformationCallback
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.utils.setIfBigger
import io.dravoza.dna.core.utils.toJsonObject
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.atomic.AtomicLong

internal class AnalyticsService(
        private val stateManager: StateManager,
        private val cdnAnalyticsReporter: CdnAnalyticsReporter,
        private val analyticsHandler: AnalyticsHandler
) : AutoCloseable {
    private val supervisor = SupervisorJob()

    /**
     * All three counters start at 0 and are shared by every callback, so results from one request
     * carry into the next.
     */
    private val latestCdn = AtomicLong(0)
    private val latestDna = AtomicLong(0)
    private val latestUpload = AtomicLong(0)

    override fun close() {
        supervisor.cancel()
    }


    fun getPublicAnalytics(informationCallback: InformationCallback) {
        analyticsHandler.getPublicAnalytics(ValueCallback { receivedJsonString ->
            val receivedJsonValue = receivedJsonString.toJsonObject()

            // `optLong` returns 0 when the key is missing or not numeric, so an absent field feeds
            // 0 into `setIfBigger`.
            val currentValueCdn = receivedJsonValue.optLong("cdn")
            val finalValueCdn = latestCdn.setIfBigger(currentValueCdn)

            val currentValueDna = receivedJsonValue.optLong("p2p")
            val finalValueDna = latestDna.setIfBigger(currentValueDna)

            val currentValueUpload = receivedJsonValue.optLong("upload")
            val finalValueUpload = latestUpload.setIfBigger(currentValueUpload)

            val peers = receivedJsonValue.optInt("peers", 0)

            // The cdn figure includes `totalFallbackCdn`. For example, a stored 500 plus 120
            // fallback bytes reports 620, while the stored cdn counter itself stays 500.
            informationCallback.onInformation(stateManager.getCurrentState(), finalValueCdn + cdnAnalyticsReporter.totalFallbackCdn, finalValueDna, finalValueUpload, peers)
        })
    }
}
