/*
 * Finds an item's position in a queue-item list by queue id or media id, and checks whether an
 * index falls inside a list.
 */
package app.util5

import queue.QueueItemData

object IndexFinder {
    fun indexOfId(list: List<QueueItemData>?, id: Long, notFound: Int) =
        when {
            // A null or empty list returns -1 whatever notFound is, while a non-empty list with no
            // match returns notFound.
            !list.isNullOrEmpty() -> list.indexOfFirst { id == it.queueItem.queueId }.takeIf { it >= 0 } ?: notFound
            else -> -1
        }

    fun indexOfName(list: List<QueueItemData>?, name: String?, notFound: Int) =
        when {
            !list.isNullOrEmpty() ->
                when {
                    // A null or empty name returns notFound without scanning the list.
                    name.isNullOrEmpty() -> notFound
                    else -> list.indexOfFirst { name == it.queueItem.description.mediaId }.takeIf { it >= 0 } ?: notFound
                }
            else -> -1
        }

    fun isValidIndex(index: Int, list: List<QueueItemData>?) = list != null && index in list.indices
}
