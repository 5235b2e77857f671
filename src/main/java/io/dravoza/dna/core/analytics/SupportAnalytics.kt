/*
 * Builds the body of the support analytics request, sent through the Analytics base with the path
 * rootPath plus "/support". It starts from an empty JSON object and lets each AnalyticsReporter in
 * turn append its support data.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.utils.handleException
import okhttp3.Call
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

class SupportAnalytics (
    private val analyticsReporters: List<AnalyticsReporter>,
    context: CoroutineContext,
    callFactory: Call.Factory,
    retryDelaySequence: Sequence<Long>,
    rootPath: String,
    authHeader: Pair<String, String>
) : Analytics(context, callFactory, retryDelaySequence, "$rootPath/support", authHeader) {

    override suspend fun buildRequestBody(): JSONObject? {
        val finalJsonObject = JSONObject()

        analyticsReporters.forEach {
            // A reporter that throws goes to handleException and the rest still append, so the
            // body may be partial but is never null.
            try {
                it.appendSupportAnalytics(finalJsonObject)
            } catch (e: Exception) {
                handleException(e)
            }
        }

        return finalJsonObject
    }
}
