package io.dravoza.dna.core.media

import io.dravoza.dna.core.TimeRange

/**
 * The purpose of this class is to process playback information before handling them.
 *
 * For a more detailed explanation please see [MediaElementWatcher]
 *
 * In this case the playback information is handled only every [tick] calls.
 */
internal class PeerAgentMediaElementWatcher(private val mediaElementHandler: MediaElementHandler, private val tick: Int) :
        MediaElementWatcher {
    private var tickCount = 0

    override fun onMediaElement(playbackPosition: Long, timeRanges: List<TimeRange>) {
        ++tickCount

        // With tick 3, only calls 3, 6, 9 and so on are forwarded. A tick of 0 makes this throw
        // ArithmeticException.
        if (tickCount % tick != 0) {
            return
        }
        mediaElementHandler.updateMediaElement(playbackPosition, timeRanges)
    }
}
