/*
 * Adapts `PlayerInteractor` to the suspending `PlayerWrapper` API by forwarding each call
 * directly. `getPlaybackInformation` bundles the playback time and loaded ranges, read in two
 * separate calls.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.PlayerInteractor
import io.dravoza.dna.core.TimeRange

internal class DefaultPlayerWrapper(private val playerInteractor: PlayerInteractor) : PlayerWrapper {

    override suspend fun getPlaybackInformation(): PlaybackInformation {
        return PlaybackInformation(
            playerInteractor.playbackTime(),
            playerInteractor.loadedTimeRanges()
        )
    }

    override suspend fun getPlaybackPosition() = playerInteractor.playbackTime()

    override suspend fun getBufferTarget() = playerInteractor.bufferTarget()

    override suspend fun getTimeRanges(): List<TimeRange> = playerInteractor.loadedTimeRanges()

    override suspend fun setBufferTarget(bufferTarget: Double) {
        playerInteractor.setBufferTarget(bufferTarget)
    }
}
