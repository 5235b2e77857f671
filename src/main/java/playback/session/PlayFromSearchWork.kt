/*
 * Plays the queue's current item after a search. The query and extras appear only in the
 * media-not-found error message and take no part in picking the item.
 */
package playback.session

import android.os.Bundle

internal class PlayFromSearchWork(
    private val playerManager: PlayerManager,
    private val query: String,
    private val extras: Bundle?,
) {
    suspend operator fun invoke() {
        playerManager.doIfCurrentQueueItemNotNull(
            errorType = PlaybackErrorType.MEDIA_NOT_FOUND_ERROR,
            errorMessage = "Could not find media for search query:$query extras:${extras.toString()}"
        ) { mediaId ->
            playerManager.playQueueItemDefault(queueItemData = mediaId)
        }
    }
}
