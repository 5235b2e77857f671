/*
 * Pairs a queue item with its index and first/last flags.
 */
package queue

data class QueueItemWithPosition(
    val item: QueueItemData,
    val index: Int,
    val isFirstInQueue: Boolean,
    val isLastInQueue: Boolean
)
