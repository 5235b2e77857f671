/*
 * Adds a queue item without an index; the work only asks the media provider to validate the
 * description.
 */
package playback.session

import android.support.v4.media.MediaDescriptionCompat

internal class AddQueueItemWork(
    private val playerManager: PlayerManager,
    private val mediaDescription: MediaDescriptionCompat,
) {
    suspend operator fun invoke() {
        playerManager.mediaProvider.validateDescription(mediaDescription)
    }
}
