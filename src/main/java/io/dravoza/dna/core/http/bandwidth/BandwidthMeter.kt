/*
 * Estimates bandwidth from finished transfers. onTransferEnd adds each timed transfer to a
 * SlidingPercentile, weighted by the square root of its bytes, and estimatedBandwidthBitsPerSecond
 * reads the configured percentile from it. Both methods are synchronized on the meter. Until
 * enough time or bytes has accumulated, the meter withholds both the estimate and listener
 * notifications. Listener calls run asynchronously under a supervisor that close() cancels.
 */
package io.dravoza.dna.core.http.bandwidth

import io.dravoza.dna.core.BandwidthListener
import io.dravoza.dna.core.context.config.Configurations
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.math.sqrt

/**
 * Provides a bandwidth estimate.
 *
 * The bandwidth estimate is calculated using a [SlidingPercentile] and updates
 * to the bandwidth estimate are weighted by the square root of the number of bytes transferred.
 */
internal class BandwidthMeter(private val errorAggregator: ErrorAggregator,
                     private val bandwidthListener: BandwidthListener?,
                     private val context: CoroutineContext,
                     var percentile: Float = Configurations.BITRATE_ESTIMATOR_PERCENTILE.defaultValue,
                     private val dispatcher: CoroutineDispatcher = Dispatchers.Default) : AutoCloseable {

    companion object {
        /**
         * Returned while the totals are below both thresholds, or when the percentile is NaN.
         */
        const val NO_ESTIMATE: Long = -1
        private const val ELAPSED_MILLIS_FOR_ESTIMATE = 2000
        private const val BYTES_TRANSFERRED_FOR_ESTIMATE = 512 * 1024
    }

    /**
     * The running totals include zero-duration transfers, so those still count toward the accuracy
     * thresholds.
     */
    private var totalBytesTransferred: Long = 0
    private var totalElapsedTimeMs: Long = 0

    private val supervisor = SupervisorJob()

    private val slidingPercentile = SlidingPercentile()


    private fun notifyBandwidthSample(speedBitPerSec: Long) {
        bandwidthListener?.let {
            GlobalScope.launch(context + supervisor + dispatcher) {
                it.onBandwidthChange(speedBitPerSec)
            }
        }
    }

    @Synchronized
    fun estimatedBandwidthBitsPerSecond(): Long = if (isEstimateAccurate()) {
        slidingPercentile.getPercentile(percentile)
                .takeUnless(Float::isNaN)
                ?.toLong()
                ?: NO_ESTIMATE
    } else {
        NO_ESTIMATE
    }

    @Synchronized
    fun onTransferEnd(bytes: Long, durationMs: Long) {
        try {
            totalBytesTransferred += bytes
            totalElapsedTimeMs += durationMs
            // Only notify on samples with a duration - otherwise we'll have no idea about the bitrate
            if (durationMs > 0) {
                // Bytes times 8000, divided by milliseconds, gives bits per second in integer
                // arithmetic. For example, 100000 bytes over 400 ms gives 2000000, and the weight
                // is sqrt(100000) truncated to 316.
                val bitsPerSecond = (bytes * 8000 / durationMs).toFloat()
                val weight = sqrt(bytes.toDouble()).toInt()
                slidingPercentile.addSample(weight, bitsPerSecond)
                if (isEstimateAccurate()) {
                    val estimatedBandwidth = slidingPercentile.getPercentile(percentile)
                    Logger.d(LogScope.MISC){"[BANDWIDTH] weight:$weight bitsPerSecond:${bitsPerSecond.toLong()} estimatedBandwidth:${estimatedBandwidth.toLong()}"}
                    notifyBandwidthSample(if (estimatedBandwidth.isNaN()) NO_ESTIMATE else estimatedBandwidth.toLong())
                }
            }
        } catch (ex: Exception) {
            // Any exception while sampling goes to the error aggregator instead of reaching the
            // caller.
            errorAggregator.error(ex)
        }

    }

    /**
     * Either 2000 ms of total transfer time or 524288 total bytes is enough.
     */
    private fun isEstimateAccurate() =
            totalElapsedTimeMs >= ELAPSED_MILLIS_FOR_ESTIMATE || totalBytesTransferred >= BYTES_TRANSFERRED_FOR_ESTIMATE

    /**
     * Cancels listener notifications still pending; notifications launched afterwards start under
     * a cancelled job.
     */
    override fun close() {
        supervisor.cancel()
    }
}
