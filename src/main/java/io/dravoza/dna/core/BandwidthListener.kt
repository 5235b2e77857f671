package io.dravoza.dna.core

/**
 * Receives the bandwidth estimate of the segment transfers, in bits per second.
 */
interface BandwidthListener {
    fun onBandwidthChange(bitsPerSecond: Long)
}
