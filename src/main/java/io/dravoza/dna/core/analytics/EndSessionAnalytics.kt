/*
 * Builds a single stats body for "$rootPath/stats", starting from an empty JSON object that each
 * reporter fills in turn through appendStatsAnalytics. It passes an empty retry-delay sequence to
 * Analytics.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.utils.handleException
import kotlin.coroutines.CoroutineContext
import okhttp3.Call
import org.json.JSONObject

class EndSessionAnalytics(
        private val analyticsReporters: List<AnalyticsReporter>,
        context: CoroutineContext,
        callFactory: Call.Factory,
        rootPath: String,
        authHeader: Pair<String, String>
) : Analytics(context, callFactory, emptySequence(), "$rootPath/stats", authHeader) {

    override suspend fun buildRequestBody(): JSONObject {
        val payload = JSONObject()
        // A failing reporter is handed to handleException and skipped, so the body still carries
        // whatever the other reporters wrote.
        analyticsReporters.forEach {
            try {
                it.appendStatsAnalytics(payload)
            } catch (e: Exception) {
                handleException(e)
            }
        }
        return payload
    }

    override fun close() {
        // Intentionally does nothing.
    }
}
