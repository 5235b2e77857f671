/*
 * A single callback for the moment that playback starts.
 */
package io.dravoza.dna.core

interface QosModulePlaybackListener {
    fun onPlaybackStarted()
}
