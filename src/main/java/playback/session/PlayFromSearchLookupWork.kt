/*
 * Plays a queue item that a search lookup resolved, using the manager's default play routine.
 */
package playback.session

import queue.QueueItemData

internal class PlayFromSearchLookupWork(
    private val playerManager: PlayerManager,
) {
    suspend operator fun invoke(queueItem: QueueItemData) {
        playerManager.playQueueItemDefault(queueItemData = queueItem)
    }
}
