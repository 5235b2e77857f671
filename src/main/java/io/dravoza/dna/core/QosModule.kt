/*
 * Tracks playback quality by charging the milliseconds elapsed since the last state change to the
 * state being left. It also counts errors, track switches, rebuffering and dropped frames. Callers
 * report transitions through playbackStateChange and events through the occurred methods.
 * getDetails and getSummary first re-enter the current state to close its open time slice, then
 * take a snapshot and reset. getDetails reports the per-interval counters as seconds and
 * per-minute rates, while getSummary keeps its own playing and buffering totals that only it
 * clears.
 */
package io.dravoza.dna.core

import io.dravoza.dna.core.log.QALogging
import io.dravoza.dna.core.utils.Clock
import io.dravoza.dna.core.utils.SystemClock
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

abstract class QosModule {
    private val clock: Clock = SystemClock

    /**
     * Time spent in IDLE, or in any state without a branch below, is charged to no counter.
     */
    @Volatile
    private var currentPlaybackState = PlaybackState.IDLE
    @Volatile
    private var lastAnalytics = clock.currentTimeMillis()
    @Volatile
    private var playbackTime = clock.currentTimeMillis()

    @Volatile
    private var startupTime: Long = 0
    @Volatile
    private var timePlaying: Long = 0
    @Volatile
    private var timeSeeking: Long = 0
    @Volatile
    private var timeBuffering: Long = 0
    @Volatile
    private var timePausing: Long = 0
    @Volatile
    private var timeEnding: Long = 0
    @Volatile
    private var playbackErrorCount: Int = 0
    @Volatile
    private var totalPlaybackErrorCount: Int = 0
    @Volatile
    private var trackSwitchCount: Int = 0
    @Volatile
    private var bufferingCount: Int = 0
    /**
     * Becomes true the first time a PLAYING slice is closed and is never cleared, which splits
     * startup buffering from later rebuffering.
     */
    @Volatile
    private var firstPlayed: Boolean = false
    @Volatile
    private var summaryTimePlaying: Long = 0
    @Volatile
    private var summaryTimeBuffering: Long = 0
    @Volatile
    private var dropFrameEventCount: Int = 0
    @Volatile
    private var dropFrameCount: Int = 0
    @Volatile
    private var timeDropFraming: Long = 0

    private var playbackListener: QosModulePlaybackListener? = null

    @Synchronized
    fun playbackStateChange(playbackState: PlaybackState) {
        QALogging.Media.logPlaybackState(playbackState)

        // Buffering during a seek is ignored: the state stays SEEKING and playbackTime is kept, so
        // that time is charged to seeking.
        if (currentPlaybackState == PlaybackState.SEEKING && playbackState == PlaybackState.BUFFERING) {
            return
        }
        val currentTime = clock.currentTimeMillis()
        val diff = currentTime - playbackTime
        // For example, PLAYING reported at 1000 ms and PAUSING at 4000 ms adds 3000 to
        // timePlaying.
        when (currentPlaybackState) {
            PlaybackState.PLAYING -> {
                firstPlayed = true
                summaryTimePlaying += diff
                timePlaying += diff
            }
            PlaybackState.SEEKING -> timeSeeking += diff
            PlaybackState.BUFFERING -> {
                if (firstPlayed) {
                    bufferingCount++
                    summaryTimeBuffering += diff
                    timeBuffering += diff
                } else {
                    // Before first play, closing a BUFFERING slice adds to startupTime and
                    // notifies the listener.
                    startupTime += diff
                    playbackListener?.onPlaybackStarted()
                }
            }
            PlaybackState.ENDED -> timeEnding += diff
            PlaybackState.PAUSING -> timePausing += diff
            else -> { } //nop
        }
        playbackTime = currentTime
        currentPlaybackState = playbackState
    }

    @Synchronized
    fun trackSwitchOccurred() {
        trackSwitchCount++
    }

    @Synchronized
    fun playbackErrorOccurred() {
        totalPlaybackErrorCount++
        playbackErrorCount++
    }

    @Synchronized
    fun droppedFrameOccurred(frameCount: Int = 1, durationMs: Long = 0) {
        dropFrameEventCount++
        dropFrameCount += frameCount
        timeDropFraming += durationMs
    }

    @Synchronized
    internal fun getDetails(): QosDetails? {
        playbackStateChange(currentPlaybackState)

        val timestampInMillis = clock.currentTimeMillis()
        // Elapsed time since the last report, to three significant digits: 90 000 ms gives 1.50
        // minutes.
        val periodInMinutes = BigDecimal(timestampInMillis - lastAnalytics)
            .divide(MILLIS_IN_ONE_MINUTE, MILLIS_TO_SECOND_ROUNDING)

        // Only a zero-millisecond period gives zero; returning null then skips the reset, so the
        // counters keep accumulating.
        if (periodInMinutes.compareTo(BigDecimal.ZERO) == 0) {
            return null
        }

        val qosDetails = QosDetails(
            millisToSeconds(startupTime),
            millisToSeconds(timePlaying),
            millisToSeconds(timeSeeking),
            millisToSeconds(timeBuffering),
            millisToSeconds(timePausing),
            millisToSeconds(timeEnding),
            playbackErrorCount,
            totalPlaybackErrorCount,
            trackSwitchCount.toCountPerMinute(periodInMinutes),
            bufferingCount.toCountPerMinute(periodInMinutes),
            dropFrameEventCount.toCountPerMinute(periodInMinutes),
            dropFrameCount.toCountPerMinute(periodInMinutes),
            timeDropFraming
        )

        // totalPlaybackErrorCount, the summary totals, firstPlayed and the current state all
        // survive this reset.
        lastAnalytics = timestampInMillis
        startupTime = 0
        timePlaying = 0
        timeSeeking = 0
        timeBuffering = 0
        timePausing = 0
        timeEnding = 0
        trackSwitchCount = 0
        playbackErrorCount = 0
        bufferingCount = 0
        dropFrameEventCount = 0
        dropFrameCount = 0
        timeDropFraming = 0

        return qosDetails
    }

    @Synchronized
    internal fun getSummary(): QosSummary {
        // Summary totals stay in milliseconds and are cleared here independently of getDetails.
        playbackStateChange(currentPlaybackState)
        val summary = QosSummary(summaryTimeBuffering, summaryTimePlaying)
        summaryTimePlaying = 0
        summaryTimeBuffering = 0
        return summary
    }

    internal fun setPlaybackListener(listener: QosModulePlaybackListener) {
        playbackListener = listener
    }

    companion object {

        private val MILLIS_IN_ONE_MINUTE = BigDecimal(60_000)

        private val MILLIS_TO_SECOND_ROUNDING = MathContext(3, RoundingMode.HALF_DOWN)
        private val MILLIS_IN_ONE_SECOND = BigDecimal(1_000, MILLIS_TO_SECOND_ROUNDING)

        private val COUNT_PER_MINUTE_ROUNDING = MathContext(6, RoundingMode.HALF_DOWN)


        /**
         * Divides to six significant digits; for example, one switch over 0.333 minutes gives
         * 3.00300, which is 3.003.
         */
        private fun Int.toCountPerMinute(periodInMinutes: BigDecimal): Float =
            BigDecimal.valueOf(this.toLong())
                .divide(periodInMinutes, COUNT_PER_MINUTE_ROUNDING)
                .toFloat()

        /**
         * Dividing by 1000 always terminates, so no MathContext is needed; 2500 ms gives 2.5.
         */
        private fun millisToSeconds(milliseconds: Long): Float {
            return BigDecimal.valueOf(milliseconds)
                .divide(MILLIS_IN_ONE_SECOND)
                .toFloat()
        }
    }

}
