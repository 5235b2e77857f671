/*
 * Runs a periodic coroutine that polls every watcher, merges their levels into one global level
 * and counts how often each level occurs. start launches the loop and close cancels it. The loop
 * waits one refresh delay before each poll and ends once a poll yields CRITICAL or throws, after
 * which the state manager is set to DEFINITELY_DISABLED. The per-level counts accumulate in a
 * shared JSON object that appendStatsAnalytics hands out and replaces with an empty one, so each
 * stats report holds only the polls since the last.
 */
package io.dravoza.dna.core.monitoring

import io.dravoza.dna.core.State
import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.context.bean.AutoStartable
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.getOrInsertJSONObject
import io.dravoza.dna.core.utils.increment

import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.json.JSONObject

@DnaBean
internal class Watchdog(
        private val stateManager: StateManager,
        private val watchers: List<Watcher>,
        private val context: CoroutineContext,
        private val refreshDelayInMs: Long,
        private val dispatcher: CoroutineContext = Dispatchers.Default
) : AutoCloseable, AutoStartable, AnalyticsReporter {

    /**
     * Set by start and cancelled by close; each start call launches a new job and keeps only the
     * latest reference.
     */
    private var watchdogJob: Job? = null

    override fun appendStatsAnalytics(statsPayload: JSONObject) {
        statsPayload.getOrInsertJSONObject("native", "watchdog")
                .put("threatLevels", threatLevelCountReference.getAndSet(JSONObject()))
    }

    /**
     * Swapped atomically for a fresh object on each report, while watchAll increments counts on
     * whichever object is current.
     */
    private val threatLevelCountReference = AtomicReference(JSONObject())

    /**
     * close only cancels the job; it does not touch the state manager itself.
     */
    @Synchronized
    override fun close() {
        watchdogJob?.cancel()
    }

    override fun start() {
        watchdogJob = watchdog()
    }

    /**
     * Will return true if watchdog should continue otherwise false
     */
    internal suspend fun watchAll(): Boolean {
        // Returns false both on CRITICAL and on any exception, stopping the loop either way.
        return try {
            val threatLevels = watchers.map { it.watch() }
            // Every watcher is polled; a CRITICAL or HIGH level from any watcher becomes the global
            // level, otherwise the last one's level does; with no watchers it is LOW.
            val threatLevel = threatLevels.firstOrNull { it == ThreatLevel.CRITICAL }
                    ?: threatLevels.firstOrNull { it == ThreatLevel.HIGH }
                    ?: threatLevels.lastOrNull() ?: ThreatLevel.LOW
            val logLevel = LogLevel.DEBUG
            if (Logger.shouldLog(logLevel)) {
                val fullLog = Logger.logBuilder.makeFullLog(
                        logLevel, "Global ThreatLevel:$threatLevel", null, arrayOf(LogScope.WATCHDOG)
                )
                Logger.sink.write(logLevel, "[DNA]", fullLog)
            }

            threatLevelCountReference.get().increment(threatLevel.prettyName)

            // HIGH keeps the loop going; only CRITICAL stops it.
            threatLevel != ThreatLevel.CRITICAL
        } catch (e: Exception) {
            // The failure goes to the exception handler in the calling coroutine's context, if one
            // is present, instead of being rethrown. The loop therefore ends normally and the
            // shutdown steps still run.
            coroutineContext[CoroutineExceptionHandler]?.handleException(coroutineContext, e)
            false
        }
    }

    /**
     * The dispatcher is added after the supplied context, so it overrides any dispatcher that
     * context carries.
     */
    internal fun watchdog(): Job = GlobalScope.launch(context + dispatcher) {
        val startLogLevel = LogLevel.DEBUG
        if (Logger.shouldLog(startLogLevel)) {
            val fullLog = Logger.logBuilder.makeFullLog(
                    startLogLevel, "Watchdog started with ${watchers.size} watchers", null,
                    arrayOf(LogScope.WATCHDOG)
            )
            Logger.sink.write(startLogLevel, "[DNA]", fullLog)
        }
        // The first poll happens only after one full delay, not at start.
        delay(refreshDelayInMs)
        // If close cancels the job while it waits in delay, delay throws and the shutdown lines
        // below are skipped. They run when watchAll returns false or isActive is found false.
        while (isActive && watchAll()) {
            delay(refreshDelayInMs)
        }
        val shutdownLogLevel = LogLevel.DEBUG
        if (Logger.shouldLog(shutdownLogLevel)) {
            val fullLog = Logger.logBuilder.makeFullLog(
                    shutdownLogLevel, "Shutdown Peer-Agent", null, arrayOf(LogScope.WATCHDOG)
            )
            Logger.sink.write(shutdownLogLevel, "[DNA]", fullLog)
        }
        // Disabling is the end state for any loop that finishes on its own, whether through
        // CRITICAL or a failure.
        stateManager.updateState(State.DEFINITELY_DISABLED)
    }
}
