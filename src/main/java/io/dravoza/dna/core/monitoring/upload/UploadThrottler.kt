/*
 * Polls throttling data over HTTP on a fixed interval in a coroutine and forwards the config and
 * stats response bodies to UploadThrottlingHandler. start builds the polling job and close cancels
 * it. Failed polls raise a shared counter, which the analytics report reads and resets.
 * extractUploadThrottlingStrategy turns configuration into the strategy that supplies the URLs,
 * the interval and the stop-on-failure flag.
 */
package io.dravoza.dna.core.monitoring.upload

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.context.bean.AutoStartable
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.context.loader.NativeConf
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.increment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.HttpUrl
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

@DnaBean
class UploadThrottler(
    private val context: CoroutineContext,
    private val dispatcher: CoroutineContext = Dispatchers.Default,
    private val callFactory: Call.Factory,
    private val uploadThrottlingHandler: UploadThrottlingHandler,
    private val strat: UploadThrottlingStrategy
) : AutoCloseable, AutoStartable, AnalyticsReporter {

    /**
     * Set by start and null until then, so close before start does nothing.
     */
    private var job: Job? = null

    private val poller: Poller = BouyguesPoller(callFactory, strat)

    /**
     * Counts failed polls since the last analytics report.
     */
    private val pollFailedCount = AtomicInteger(0)

    @Throws(JSONException::class)
    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        // getAndSet reads and zeroes the count in one step, so each failure is counted in exactly
        // one report. For example, 3 failures then a report yields 3, and the next report yields 0
        // unless more polls fail.
        statsPayload.put(STAT_FIELD_API_CALL_FAILED_COUNT, pollFailedCount.getAndSet(0))
    }

    @Synchronized
    override fun close() {
        job?.cancel()
    }

    private fun logDebug(message: String) {
        val scopes = arrayOf(LogScope.HTTP)
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(level, message, null, scopes)
            Logger.sink.write(level, "[DNA]", log)
        }
    }

    /**
     * @return true if the throttling data was forwarded, otherwise whether polling should go on
     */
    internal suspend fun poll(): Boolean {
        return try {
            logDebug("[UPLOAD-TROT] Starting poll")
            // A null result throws here and counts as a failed poll, as does a missing CONFIG or
            // STATS entry below.
            val pollResult = poller.poll()!!
            logDebug("[UPLOAD-TROT] Poll successful, forwarding to PA")
            uploadThrottlingHandler.pushThrottlingData(
                pollResult[UTUrlType.CONFIG]!!,
                pollResult[UTUrlType.STATS]!!
            )
            true
        } catch (e: Exception) {
            pollFailedCount.increment()
            logDebug("[UPLOAD-TROT] Polling failed with ${e.message}")
            // With stopOnFailure false the loop keeps polling after an error; with it true the
            // first failure ends the loop.
            !strat.stopOnFailure
        }
    }

    internal fun buildJob(): Job {
        return GlobalScope.launch(context + dispatcher) {
            logDebug("[UPLOAD-TROT] UploadThrottler started")
            while (true) {
                // Waiting before each poll means the first request happens one interval after
                // start. The delay also throws and ends the loop once the job is cancelled.
                delay(strat.pollIntervalMs)
                if (!isActive) break
                // A successful poll returns true, so the loop ends only on cancellation or on a
                // failure when stopOnFailure is set.
                if (!poll()) break
            }
            logDebug("[UPLOAD-TROT] Shutdown with Peer-Agent")
        }
    }

    override fun start() {
        job = buildJob()
    }

    companion object {
        @JvmStatic
        val THROTTLING_API_URLS = "THROTTLING_API_URLS"
        @JvmStatic
        val THROTTLING_API_POLL_INTERVAL = "THROTTLING_API_POLL_INTERVAL"
        @JvmStatic
        val THROTTLING_API_STOP_ON_FAILURE = "THROTTLING_API_STOP_ON_FAILURE"
        @JvmStatic
        val STAT_FIELD_API_CALL_FAILED_COUNT = "routerApiCallFailedCount"

        internal fun extractUploadThrottlingStrategy(conf: NativeConf): UploadThrottlingStrategy? {
            val urls = conf.arrayStringConfigurations[THROTTLING_API_URLS]
            // The poll interval is raised to at least 300 ms
            val interval = conf.numberConfigurations[THROTTLING_API_POLL_INTERVAL]
                ?.let { max(300L, it.toLong()) }

            // When the flag is absent, failures never stop polling.
            val stopOnFailure = conf.booleanConfigurations[THROTTLING_API_STOP_ON_FAILURE] ?: false

            // Any missing or invalid part disables throttling. For example, an interval of 100
            // with valid URLs for every type gives an interval of 300, but a single unparseable
            // URL yields null, even one beyond the needed count.
            return if (interval == null
                || urls == null
                || urls.size < UTUrlType.values().size
                || urls.any { it.toHttpUrlOrNull() == null }

            ) {

                null
            } else {
                // Surplus URLs are dropped, and the kept list is matched to UTUrlType by position.
                UploadThrottlingStrategy(
                    urls.toList().take(UTUrlType.values().size), interval, stopOnFailure
                )
            }
        }

    }

}
