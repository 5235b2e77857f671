/*
 * Builds the periodic body for "$rootPath/stats/connections". The handler supplies the base JSON
 * object, and then each reporter, in list order, adds its connection fields to that same object,
 * which is returned as the request body.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.utils.handleException
import kotlin.coroutines.CoroutineContext
import okhttp3.Call
import org.json.JSONObject

class ConnectionAnalytics(
        private val analyticsHandler: AnalyticsHandler,
        private val analyticsReporters: List<AnalyticsReporter>,

        context: CoroutineContext,
        callFactory: Call.Factory,
        retryDelaySequence: Sequence<Long>,
        periodCount: Int,
        rootPath: String,
        authHeader: Pair<String, String>
) : PeriodicAnalytics(periodCount, context, callFactory, retryDelaySequence, "$rootPath/stats/connections", authHeader) {

    override suspend fun buildRequestBody(): JSONObject {
        val payload = analyticsHandler.getConnectionAnalytics()
        // An exception from one reporter goes to handleException and that reporter is skipped, so
        // the later reporters still add their fields and the payload is still returned.
        analyticsReporters.forEach {
            try {
                it.appendConnectionAnalytics(payload)
            } catch (e: Exception) {
                handleException(e)
            }
        }
        return payload
    }
}
