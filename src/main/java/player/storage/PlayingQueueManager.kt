/*
 * Holds the playing queue list and a current index into it, guarded both by the instance monitor
 * (@Synchronized) and by the private lock. replaceQueue swaps in a new list, notifies the
 * listener, and then positions the index by media name. setCurrentTrackById positions it by track
 * id, and moveQueueIndex steps it with wrap-around. Any index that does not fit the list is logged
 * and ignored, leaving the previous index in place, so the getters return null when the kept index
 * falls outside a newer, shorter list.
 */
package player.storage

import app.logging.RfPlayerLogger
import app.logging.TagHelper
import app.util5.IndexFinder
import queue.QueueItemData
import queue.QueueItemWithPosition
import queue.Queue

class PlayingQueueManager(
    logger: RfPlayerLogger,
    listener: QueueCacheRepositoryListener
) {
    companion object {
        private val TAG = TagHelper.tagFor(PlayingQueueManager::class.java)
    }

    private val logger: RfPlayerLogger
    private val listener: QueueCacheRepositoryListener
    /**
     * This list is replaced whole by replaceQueue and is never mutated here.
     */
    private var playingQueue: List<QueueItemData> = arrayListOf()

    /**
     * Replacing the queue does not reset this index. If the new lookup fails, the old value
     * survives and may point past the new list's end.
     */
    private var currentQueueIndex = 0

    // Lock to protect currentQueueIndex and playingQueue
    private val lock = Any()

    init {
        this.listener = listener
        this.logger = logger
    }

    @get:Synchronized
    val currentItem: QueueItemData?
        get() {
            synchronized(lock) {
                return if (IndexFinder.isValidIndex(
                        currentQueueIndex,
                        playingQueue
                    )
                ) playingQueue[currentQueueIndex] else null
            }
        }

    /**
     * The first/last flags come from the index. For example, index 2 in a queue of size 3 gives
     * isFirst false and isLast true.
     */
    @get:Synchronized
    val currentItemInfo: QueueItemWithPosition?
        get() {
            synchronized(lock) {
                return if (IndexFinder.isValidIndex(
                        currentQueueIndex,
                        playingQueue
                    )
                ) QueueItemWithPosition(
                    playingQueue[currentQueueIndex],
                    currentQueueIndex,
                    currentQueueIndex == 0,
                    currentQueueIndex == playingQueue.size - 1
                ) else null
            }
        }

    @Synchronized
    fun setCurrentQueueById(mediaId: String?) {
        synchronized(lock) {
            // The found index goes through setCurrentQueueIndex, so a result outside the queue is
            // only logged and the current index is unchanged.
            setCurrentQueueIndex(
                IndexFinder.indexOfName(
                    playingQueue, mediaId,
                    0
                )
            )
        }
    }

    @Synchronized
    fun setCurrentTrackById(trackId: Long) {
        synchronized(lock) { setCurrentQueueIndex(IndexFinder.indexOfId(playingQueue, trackId, 0)) }
    }

    @Synchronized
    fun setQueue(newQueue: Queue) {
        // This passes null as the initial media name, so the resulting position is whatever
        // setCurrentQueueById makes of a null id.
        replaceQueue(newQueue, null)
    }

    @Synchronized
    fun replaceQueue(
        newQueue: Queue,
        initialMediaName: String?
    ) {
        synchronized(lock) {
            playingQueue = newQueue.items
            // The listener runs while both locks are held. Re-entry from the same thread works
            // because the locks are reentrant, but other threads calling in will block until
            // replaceQueue returns.
            listener.onQueueChanged(newQueue)
            setCurrentQueueById(initialMediaName)
        }
    }

    fun setCurrentQueueIndex(index: Int) {
        // Only the private lock is taken here, not the instance monitor, and the debug log is
        // written before the lock is acquired.
        logger.debug(TAG, "setCurrentQueueIndex: $index")
        synchronized(lock) {
            if (IndexFinder.isValidIndex(index, playingQueue)) {
                currentQueueIndex = index
            } else {
                logger.warning(
                    TAG,
                    "Impossible to setCurrentQueueIndex: " + index +
                            " (playingQueue.size=" + playingQueue.size + ")"
                )
            }
        }
    }

    /**
     * Increment current queue index by [offset] items.
     * @param offset offset to apply
     * @return true if index was incremented, false if fail.
     */
    @Synchronized
    fun moveQueueIndex(offset: Int): Boolean {
        synchronized(lock) {
            // Wrap-around examples: size 5, current 4, offset 1 gives index 5, and 5 % 5 = 0. Any
            // negative index maps to the last item, so current 1 with offset -3 gives -2, which
            // becomes 4.
            val index = this.currentQueueIndex + offset
            // If increment overshoots queue, repeat queue
            val repeatIndex = if (playingQueue.isEmpty()) {
                0
            } else if (index < 0) {
                playingQueue.size - 1
            } else {
                index % playingQueue.size
            }
            // The branches above always yield a value in 0..size-1 for a non-empty queue, so this
            // check fails only when the queue is empty. In that case the method returns false.
            if (IndexFinder.isValidIndex(repeatIndex, playingQueue)) {
                currentQueueIndex = repeatIndex
                return true
            } else {
                logger.warning(
                    TAG, "Cannot increment queue index by " + offset +
                            ". Current=" + currentQueueIndex + " queue length=" +
                            playingQueue.size
                )
            }
        }
        return false
    }
}
