/*
 * Backs a list screen with a queue of catalog items, and hands a chosen item to the queue before
 * asking the base class to invalidate.
 */
package app.player7

import android.content.Context
import app.browse.model.PlayableItem
import app.items.ItemsViewModel
import app.player5.PlayableItemQueue
import app.player5.PlayerCatalog

class PlayerViewModel(context: Context, private val playerCatalog: PlayerCatalog) : ItemsViewModel(context.resources) {
    /**
     * Built on first access to player, filled with the catalog's items at that moment.
     */
    private val playerLazy: Lazy<PlayableItemQueue> = lazy {
        PlayableItemQueue()
            .apply{ addItems(playerCatalog.catalogItems) }
    }
    val player: PlayableItemQueue
        get() = playerLazy.value

	override suspend fun getItems(): List<PlayableItem> {
		return player.items
	}

	suspend fun setItemAndInvalidate(item: PlayableItem, info: ((Boolean, String?) -> Unit)?) {
		// Replaces first, so any reload that invalidate starts through getItems already sees the
		// new item.
		player.replaceWith(item)
		invalidate(listener = info)
	}
}
