/*
 * One player reading, the position plus its time ranges, handed to watchers.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.TimeRange

internal data class PlaybackInformation(
    val playbackPosition: Long,
    val timeRanges: List<TimeRange>
)
