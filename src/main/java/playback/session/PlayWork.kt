/*
 * Handles a play request. If the player already holds the current queue item in a playable state,
 * it seeks to a stored position or resumes. Otherwise it plays the current item, falling back to
 * the provider's default queue. If even that gives no item, the work logs and may report an error.
 */
package playback.session

import android.support.v4.media.session.PlaybackStateCompat
import com.talviren.player.playback.device.PlayerException
import app.util5.isSameItem
import queue.QueueItemData

internal class PlayWork(
    private val playerManager: PlayerManager,
    private val playerCallback: PlayerManager.MediaSessionCallback,
) {
    suspend operator fun invoke() {
        val currentQueueItem: QueueItemData? = playerManager.playbackQueue.currentItem

        // si l'item courant est null OU le mediaId du player est invalide OU le player n'est pas dans le meme état que l'item courant (Play != Play)
        val shouldPlayCurrentItem =
            (currentQueueItem != null
                    && playerManager.player.state.isPlayable()
                    && playerManager.player.mediaDescription.let { isSameItem(it, currentQueueItem.description) })

        // The current item is non-null in this branch, but the compiler cannot carry that through
        // the boolean, hence the safe calls below.
        if (shouldPlayCurrentItem) {
            val playbackPosition =
                playerManager.playbackCache.positionStore.getPlaybackPosition(currentQueueItem?.description?.mediaId)
            // A nonzero stored position (keyed by the item's media id) seeks; zero resumes.
            if (playbackPosition != 0L) {
                playerCallback.onSeekTo(playbackPosition)
            } else {
                playerManager.player.resume()
            }
        } else {
            val queueItem =
                currentQueueItem
                    ?: playerManager.playbackQueue.apply {
                        setQueue(playerManager.mediaProvider.getDefaultPlayingQueue())
                    }.currentItem
                    ?: run {
                        playerManager.logger.debug(
                            PlayerManager.TAG,
                            "currentQueueItem == null - error - player status : ${playerManager.player.state}"
                        )
                        // In STATE_NONE the empty result is only logged; in any other state
                        // MEDIA_NOT_FOUND_ERROR is also reported.
                        if (playerManager.player.state != PlaybackStateCompat.STATE_NONE) {
                            playerManager.onError(
                                PlaybackErrorType.MEDIA_NOT_FOUND_ERROR,
                                PlayerException("Could not found and play any item, default queue is empty")
                            )
                        }
                        // Because run is inlined, this returns from invoke itself, so
                        // playQueueItemDefault is skipped.
                        return
                    }

            playerManager.playQueueItemDefault(queueItem)
        }
    }
}
