/*
 * Exposes a player's playback time and buffered ranges; the looper and buffer-target members
 * default to no-ops.
 */
package io.dravoza.dna.core

import android.os.Looper

interface PlayerInteractor {
    fun looper(): Looper? = null
    fun playbackTime(): Long
    fun loadedTimeRanges(): List<TimeRange>
    fun bufferTarget(): Double = 0.0
    fun setBufferTarget(bufferTarget: Double) {}
}
