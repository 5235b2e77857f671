/*
 * Polls a client for stats on a schedule and hands them to a callback. A coroutine started at
 * construction takes each delay from the refresh sequence, waits it, then calls fetchStats with
 * the callback. Client and callback are held weakly, so the manager does not keep them alive; the
 * loop ends when either is collected, the sequence runs out, or close cancels the job.
 */
package io.dravoza.dna.utils.stats

import io.dravoza.dna.core.DnaClient
import io.dravoza.dna.core.InformationCallback
import io.dravoza.dna.core.log.Logger
import java.io.Closeable
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class StreamStatsManager(private val refreshSequence: Sequence<Long>,
                         dnaClient: DnaClient,
                         statsCallback: InformationCallback) : Closeable {

    /**
     * Fixed-rate form that repeats the same delay forever, e.g. 1000 ms between every refresh.
     */
    constructor(refreshRateMillis: Long, dnaClient: DnaClient, statsCallback: InformationCallback) : this(refreshRateMillis.toFixSequence(), dnaClient, statsCallback)

    private val weakInformationCallBack = WeakReference(statsCallback)
    private val weakDnaClient = WeakReference(dnaClient)

    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        if (throwable !is CancellationException)
            Logger.warn(throwable) //Ignore any job cancellation
    }

    companion object {
        private const val STATS_REFRESH_RATE_MILLIS = 1000L

        @JvmStatic
        fun newStatsManager(dnaClient: DnaClient, statsCallback: InformationCallback) = StreamStatsManager(STATS_REFRESH_RATE_MILLIS, dnaClient, statsCallback)
    }

    private val statsJob = GlobalScope.launch(coroutineExceptionHandler) {
        val refreshIterator = refreshSequence.iterator()

        // On close, delay throws cancellation, the catch swallows it, and isActive then ends the
        // loop.
        while (this.isActive && refreshIterator.hasNext()) {
            try {
                val nextRefreshTime = refreshIterator.next()

                delay(nextRefreshTime)

                // break stops polling for good once the client or callback has been garbage
                // collected.
                val dnaClient = weakDnaClient.get() ?: break

                val statsCallback = weakInformationCallBack.get() ?: break

                dnaClient.fetchStats(statsCallback)
            } catch (throwable: Exception) {
                if (throwable !is CancellationException)
                    Logger.error(throwable) //Ignore any job cancellation
            }
        }
    }

    fun stop() {
        close()
    }

    override fun close() {
        statsJob.cancel()
        weakInformationCallBack.clear()
        weakDnaClient.clear()
    }
}
