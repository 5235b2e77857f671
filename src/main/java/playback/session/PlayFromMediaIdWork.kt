/*
 * Starts playback for a media browser id. The work stops the player and logs an event for a
 * seekable current item. It then rebuilds the queue from the id and records the browser options.
 * Last, it plays the new current item or reports MEDIA_NOT_FOUND_ERROR.
 */
package playback.session

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import playeroptions.PlayerMediaOptions

internal class PlayFromMediaIdWork(
    private val playerManager: PlayerManager,
    private val mediaBrowserId: String,
    private val extras: Bundle?,
) {
    suspend operator fun invoke() {
        playerManager.player.setState(PlaybackStateCompat.STATE_STOPPED)
        // The event is logged against the item held before the queue is replaced, so this step has
        // to come before setQueueFromMediaBrowserId.
        playerManager.playbackQueue.currentItem?.let { queueItem ->
            if (isSeekable(queueItem.mediaType)) {
                playerManager.logPlaybackEvent(1)
            }
        }
        playerManager.setQueueFromMediaBrowserId(mediaBrowserId)
        playerManager.setCurrentMediaBrowser(
            PlayerMediaOptions.fromBundle(
                mediaBrowserId,
                extras
            )
        )
        playerManager.doIfCurrentQueueItemNotNull(
            errorType = PlaybackErrorType.MEDIA_NOT_FOUND_ERROR,
            errorMessage = "Could not found and play media with mediaBrowserId:$mediaBrowserId"
        ) { mediaId -> playerManager.playQueueItemDefault(queueItemData = mediaId) }
    }
}
