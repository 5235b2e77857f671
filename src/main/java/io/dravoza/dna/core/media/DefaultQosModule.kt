/*
 * Infers the playback state from how the playhead moves between checks and fires
 * `playbackStateChange` only when that state differs. The first call only records a baseline
 * position. After that, every `tick`-th call compares the position with the last checked one.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.PlaybackState
import io.dravoza.dna.core.QosModule
import io.dravoza.dna.core.TimeRange

internal class DefaultQosModule(private val tick: Int, private val errorMargin: Long) : QosModule(), MediaElementWatcher {

    private var tickCount: Int = 0
    private var previousPlaybackState: PlaybackState = PlaybackState.IDLE
    private var previousPlaybackPosition: Long = Long.MIN_VALUE

    override fun onMediaElement(playbackPosition: Long, timeRanges: List<TimeRange>) {
        val previousPosition = previousPlaybackPosition

        // `Long.MIN_VALUE` marks that no baseline exists yet, so the first call neither counts a
        // tick nor reports anything.
        if (previousPosition == Long.MIN_VALUE) {
            previousPlaybackPosition = playbackPosition
            return
        }

        tickCount += 1

        if (tickCount.rem(tick) != 0) return

        val playbackState = when {
            // With `errorMargin` 1500 and a previous position of 10000, a position of 11000 counts
            // as playing. A position of 12000 or 9000 counts as seeking.
            playbackPosition < previousPosition || playbackPosition > previousPosition + errorMargin -> PlaybackState.SEEKING
            playbackPosition == previousPosition -> {
                // Stalled inside a loaded range means paused, outside means buffering
                val actuallyBuffering = timeRanges.any { playbackPosition in (it.start..it.start + it.duration) }
                if (actuallyBuffering) PlaybackState.PAUSING else PlaybackState.BUFFERING
            }

            else -> PlaybackState.PLAYING
        }

        // The initial state is `IDLE`, which this method never computes, so the first evaluated
        // call always reports a state.
        if (playbackState != previousPlaybackState) {
            playbackStateChange(playbackState)
        }

        previousPlaybackState = playbackState
        // The position is stored only on evaluated calls, so each comparison spans `tick`
        // callbacks.
        previousPlaybackPosition = playbackPosition
    }
}
