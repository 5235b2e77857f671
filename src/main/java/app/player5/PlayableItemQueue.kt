/*
 * Keeps an ordered, mutable list of playable items that can be extended in bulk or reset to one
 * item.
 */
package app.player5

import app.browse.model.PlayableItem

class PlayableItemQueue {
    val items: MutableList<PlayableItem> = mutableListOf()

    fun addItems(newItems: List<PlayableItem>) = items.addAll(newItems)

    fun replaceWith(playableItem: PlayableItem) {
        if (items.isNotEmpty()) items.clear()
        items.add(playableItem)
    }
}
