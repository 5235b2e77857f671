/*
 * Sends traffic analytics periodically once started. start() launches a GlobalScope coroutine on
 * the given context, which waits one tick of trafficSendingSequence and then sends, waiting a
 * further tick between sends. A finite sequence gives one send per element. close() cancels the
 * job.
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
class TrafficAnalyticsModule(
    private val context: CoroutineContext,
    private val trafficAnalytics: TrafficAnalytics,
    private val trafficSendingSequence: Sequence<Long>
) : AutoStartable, AutoCloseable {
    /**
     * Null until start() runs, so close() before start() does nothing.
     */
    private var trafficAnalyticsJob: Job? = null

    /**
     * Logs a debug message at construction, only when Logger allows DEBUG.
     */
    init {
        val scopes = arrayOf(LogScope.ANALYTICS)
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(level, "TrafficAnalyticsModule started", null, scopes)
            Logger.sink.write(level, "[DNA]", log)
        }
    }

    override fun close() {
        trafficAnalyticsJob?.cancel()
    }

    override fun start() {
        trafficAnalyticsJob = GlobalScope.launch(context) {
            Ticker(trafficSendingSequence).apply {
                tick()
                while (true) {
                    // A failed send goes to handleException, and the loop carries on to the next
                    // tick.
                    try {
                        trafficAnalytics.send()
                    } catch (e: Exception) {
                        handleException(e)
                    }
                    // Every Exception from send is caught here, including any cancellation raised
                    // inside it, so this check stops a cancelled job from sending again.
                    if (!isActive) {
                        break
                    }
                    // Guards tick(), whose call to next() would throw on an exhausted sequence.
                    if (!hasNext()) {
                        break
                    }
                    tick()
                }
            }
        }
    }

}
