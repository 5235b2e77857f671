/*
 * Immutable snapshot of a titled queue, its items and a command-handling flag.
 */
package queue

data class Queue(val title: CharSequence, val items: List<QueueItemData>, val handlesCommands: Boolean)
