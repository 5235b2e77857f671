/*
 * Builds the periodic body for "$rootPath/stats/control". It starts from the handler's control
 * JSON object and lets each reporter, in list order, append its control fields to that same object
 * before returning it.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.utils.handleException
import kotlin.coroutines.CoroutineContext
import okhttp3.Call
import org.json.JSONObject

class ControlAnalytics(
        private val analyticsHandler: AnalyticsHandler,
        private val analyticsReporters: List<AnalyticsReporter>,

        context: CoroutineContext,
        callFactory: Call.Factory,
        retryDelaySequence: Sequence<Long>,
        periodCount: Int,
        rootPath: String,
        authHeader: Pair<String, String>
) : PeriodicAnalytics(periodCount, context, callFactory, retryDelaySequence, "$rootPath/stats/control", authHeader) {

    override suspend fun buildRequestBody(): JSONObject {
        val payload = analyticsHandler.getControlAnalytics()
        // Each reporter runs inside its own try, so one failure is passed to handleException
        // without stopping the rest or losing the fields already added.
        analyticsReporters.forEach {
            try {
                it.appendControlAnalytics(payload)
            } catch (e: Exception) {
                handleException(e)
            }
        }
        return payload
    }
}
