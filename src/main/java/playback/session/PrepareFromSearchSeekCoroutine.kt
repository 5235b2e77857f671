/*
 * Runs on the current queue item after a search prepare. It first calls returnToLive, then seeks
 * to the item's stored position only when its media type is seekable and the position is above 0.
 */
package playback.session

import queue.QueueItemData

class PrepareFromSearchSeekCoroutine internal constructor(
    private val manager: PlayerManager
) {
    suspend operator fun invoke(queueItem: QueueItemData) {
        manager.returnToLive(queueItem)
        if (isSeekable(queueItem.mediaType) && queueItem.position > 0L) {
            manager.logger.debug(PlayerManager.TAG, "onPrepareFromSearch - handleSeekToRequest(${queueItem.position})")
            manager.seekToPlayback(queueItem.position)
        }
    }
}
