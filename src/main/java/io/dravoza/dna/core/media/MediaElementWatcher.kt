package io.dravoza.dna.core.media

import io.dravoza.dna.core.TimeRange

/**
 * Receives the player's position and buffered ranges on each media element tick.
 */
interface MediaElementWatcher {
    fun onMediaElement(playbackPosition: Long, timeRanges: List<TimeRange>)
}
