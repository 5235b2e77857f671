/*
 * Builds the traffic analytics body, sent through the Analytics base with the path rootPath plus
 * "/traffic-v2". It takes the object from analyticsHandler.getTrafficAnalytics(), lets each
 * reporter extend it, and returns that same object.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.utils.handleException
import okhttp3.Call
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

class TrafficAnalytics(
    private val analyticsHandler: AnalyticsHandler,
    private val analyticsReporters: List<AnalyticsReporter>,
    context: CoroutineContext,
    callFactory: Call.Factory,
    retryDelaySequence: Sequence<Long>,
    rootPath: String,
    authHeader: Pair<String, String>
) : Analytics(context, callFactory, retryDelaySequence, "$rootPath/traffic-v2", authHeader) {

    override suspend fun buildRequestBody(): JSONObject? {
        val finalJsonObject = analyticsHandler.getTrafficAnalytics()

        analyticsReporters.forEach {
            // A reporter that throws goes to handleException and the rest still append.
            try {
                it.appendTrafficAnalytics(finalJsonObject)
            } catch (e: Exception) {
                handleException(e)
            }
        }

        return finalJsonObject
    }
}
