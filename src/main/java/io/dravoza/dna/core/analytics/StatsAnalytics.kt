/*
 * Periodically builds the stats request body and relies on PeriodicAnalytics for timing, retries
 * and sending to "$rootPath/stats" with the auth header. For live streams it first asks every
 * reporter that is also a LatencyReporter to update its latency. It then takes the base stats
 * object from analyticsHandler, and every reporter in the list appends its fields to that object
 * in turn.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.media.LatencyReporter
import io.dravoza.dna.core.stream.ManifestInfoProvider
import io.dravoza.dna.core.utils.handleException
import kotlin.coroutines.CoroutineContext
import okhttp3.Call
import org.json.JSONObject

internal class StatsAnalytics(
    private val analyticsHandler: AnalyticsHandler,
    private val analyticsReporters: List<AnalyticsReporter>,
    private val manifestInfoProvider: ManifestInfoProvider,
    context: CoroutineContext,
    callFactory: Call.Factory,
    retryDelaySequence: Sequence<Long>,
    period: Int,
    rootPath: String,
    authHeader: Pair<String, String>
) : PeriodicAnalytics(
    period,
    context,
    callFactory,
    retryDelaySequence,
    "$rootPath/stats",
    authHeader
) {
    override suspend fun buildRequestBody(): JSONObject {
        // Live latency is refreshed before the stats payload is collected.
        if (manifestInfoProvider.isLive) {
            // Only reporters that implement LatencyReporter are updated; the rest are left as they
            // are.
            analyticsReporters.filterIsInstance<LatencyReporter>()
                .forEach { reporter -> reporter.updateLatency() }
        }
        // The object from getStatsAnalytics is changed in place and returned as the request body.
        return analyticsHandler
            .getStatsAnalytics()
            .also { rootBody ->
                analyticsReporters.forEach { reporter ->
                    try {
                        reporter.appendStatsAnalytics(rootBody)
                    } catch (exception: Exception) {
                        // A failing reporter is passed to handleException so the reporters after
                        // it still run, but any fields it wrote before failing stay in the body.
                        handleException(exception)
                    }
                }
            }
    }
}
