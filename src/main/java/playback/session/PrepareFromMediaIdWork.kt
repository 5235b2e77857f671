/*
 * Finishes a prepare-from-media-id request for an already resolved queue item. The work records
 * the browser options and applies playback options marked as prepared. It then updates the
 * playback state and seeks to the item's saved position when there is one.
 */
package playback.session

import android.os.Bundle
import playeroptions.PlayerMediaOptions
import queue.QueueItemData

internal class PrepareFromMediaIdWork(
    private val label: String?,
    private val playerManager: PlayerManager,
    private val extras: Bundle?,
) {
    suspend operator fun invoke(queueItem: QueueItemData) {
        // A null label ends the work before any option or state is changed.
        val mediaBrowserId = label ?: return
        playerManager.setCurrentMediaBrowser(
            PlayerMediaOptions.fromBundle(
                mediaBrowserId,
                extras
            )
        )

        val mediaType = queueItem.mediaType

        playerManager.applyPlaybackOptions(
            mediaBrowserId = mediaBrowserId,
            preparedMediaType = mediaType,
            prepareUsed = true,
        )

        playerManager.updatePlaybackState(queueItem)

        // A zero or negative position, or a type that is not seekable, skips the seek.
        if (isSeekable(mediaType) && queueItem.position > 0) {
            playerManager.logger.debug(
                PlayerManager.TAG,
                "onPrepareFromMediaId - handleSeekToRequest(${queueItem.position})"
            )
            playerManager.seekToPlayback(queueItem.position)
        }
    }
}
