/*
 * Adds a queue item at a given index by passing its media description and that index to the media
 * provider's prepare call.
 */
package playback.session

import android.support.v4.media.MediaDescriptionCompat

internal class AddQueueItemAtIndexWork(
    private val playerManager: PlayerManager,
    private val mediaDescription: MediaDescriptionCompat,
    private val index: Int,
) {
    suspend operator fun invoke() {
        playerManager.mediaProvider.prepareFromMediaId(mediaDescription, index)
    }
}
