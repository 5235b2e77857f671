/*
 * Runs the analytics sending lifecycle as one coroutine in the given context. `start` sends
 * support analytics once, then loops: each round waits on a `Ticker` built from the sending
 * sequence and sends every periodic analytics. The loop stops when the coroutine is no longer
 * active or the ticker has no next value. End-session analytics are then sent from a `finally`
 * block. `close` cancels the coroutine, and every send failure goes to `handleException` instead
 * of escaping.
 */
package io.dravoza.dna.core.analytics

import io.dravoza.dna.core.context.bean.AutoStartable
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.handleException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

@DnaBean
internal class AnalyticsModule constructor(
        private val context: CoroutineContext,
        private val periodicAnalytics: List<PeriodicAnalytics>,
        private val supportAnalytics: SupportAnalytics,
        private val endSessionAnalytics: EndSessionAnalytics,
        private val analyticsSendingSequence: Sequence<Long>
) : AutoStartable, AutoCloseable {

    /**
     * Stays null until `start` runs, so calling `close` before `start` cancels nothing.
     */
    private var analyticsJob: Job? = null

    /**
     * Builds and writes the startup message only when DEBUG logging is enabled, so the string is
     * not built when it would be dropped.
     */
    init {
        val logger = Logger
        val scopes = arrayOf(LogScope.ANALYTICS)
        val level = LogLevel.DEBUG
        if (logger.shouldLog(level)) {
            val message = logger.logBuilder.makeFullLog(
                    level,
                    "AnalyticsModule start with ${periodicAnalytics.size} type of periodic analytics",
                    null,
                    scopes
            )
            logger.sink.write(level, "[DNA]", message)
        }
    }

    override fun close() {
        analyticsJob?.cancel()
    }

    override fun start() {
        // The coroutine is launched in `GlobalScope` and has no parent job, so only `close`
        // cancelling this job stops it.
        analyticsJob = GlobalScope.launch(context) {
            try {
                try {
                    supportAnalytics.send()
                } catch (exception: Exception) {
                    handleException(exception)
                }

                val ticker = Ticker(analyticsSendingSequence)
                // Each round waits for the next tick, then sends every periodic analytics
                do {
                    // The loop body runs once before `hasNext` is first checked, so at least one
                    // tick and one round of sends happen.
                    ticker.tick()
                    periodicAnalytics.forEach {
                        // Each sender has its own try block, so one sender throwing does not skip
                        // the senders after it in the list.
                        try {
                            it.send()
                        } catch (exception: Exception) {
                            handleException(exception)
                        }
                    }
                } while (isActive && ticker.hasNext())

            } finally {
                // Because this runs in `finally`, end-session analytics are also attempted when
                // the loop ends through cancellation from `close`.
                try {
                    endSessionAnalytics.send()
                } catch (exception: Exception) {
                    handleException(exception)
                }
            }
        }
    }
}
