package app.items

import android.content.res.Resources
import app.browse.model.PlayableItem
import app.browse.roots.FlatBrowseRoot
import app.browse.roots.SearchBrowseRoot
import app.browse.roots.TreeBrowseRoot
import app.media.queue.CompositeQueueProvider
import app.mediasession.ItemCustomActionProvider
import browser.BrowserItemProvider
import player.provider.MediaProvider

/**
 * A media provider over a list of playable items kept in memory, browsable through the flat, tree
 * and search roots. Subclasses give the items.
 */
abstract class ItemsViewModel private constructor(resources: Resources, itemStore: InMemoryItemStore) : MediaProvider(
    itemStore,
    BrowserItemProvider(itemStore, listOf(FlatBrowseRoot(resources), TreeBrowseRoot(resources), SearchBrowseRoot(resources))),
    ItemCustomActionProvider(itemStore),
    CompositeQueueProvider(resources),
) {
    constructor(resources: Resources) : this(resources, InMemoryItemStore())

    abstract suspend fun getItems(): List<PlayableItem>

    override suspend fun loadItems(): List<PlayableItem> = getItems()
}
