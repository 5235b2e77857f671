/*
 * Callback that receives the whole new queue each time it changes.
 */
package player.storage

import queue.Queue

fun interface QueueCacheRepositoryListener {
    fun onQueueChanged(queue: Queue)
}
