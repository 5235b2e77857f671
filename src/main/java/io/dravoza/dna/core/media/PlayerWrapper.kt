/*
 * Suspending reads of the player's buffer target, playback information, position and buffered
 * ranges, plus a setter for the buffer target.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.TimeRange

/**
 * Wrapper of player class
 */
internal interface PlayerWrapper {

    suspend fun getBufferTarget(): Double

    suspend fun getPlaybackInformation(): PlaybackInformation

    suspend fun getPlaybackPosition(): Long

    suspend fun getTimeRanges(): List<TimeRange>

    suspend fun setBufferTarget(bufferTarget: Double)
}
