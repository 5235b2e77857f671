/*
 * Plays whatever queue item it is given through manager.playQueueItem and keeps no state beyond
 * the manager.
 */
package playback.session

import queue.QueueItemData

class SkipToQueueItemSeekCoroutine internal constructor(
    private val manager: PlayerManager
) {
    suspend operator fun invoke(data: QueueItemData) {
        manager.playQueueItem(data)
    }
}
