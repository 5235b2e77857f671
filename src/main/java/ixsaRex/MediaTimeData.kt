/*
 * Mutable group of playback position, delta and local timestamp, each defaulting to 0.
 */
package ixsaRex

internal data class MediaTimeData(
    var playbackPosition: Long = 0L,
    var delta: Long = 0L,
    var localTimestamp: Long = 0L
)
