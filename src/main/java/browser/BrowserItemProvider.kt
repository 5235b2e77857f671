package browser

import android.support.v4.media.MediaBrowserCompat
import app.browse.RootProvider
import app.items.ItemRepository
import search.SearchQuery

/**
 * Browses the stored items through every root; each root answers only for ids under its path.
 * [playlist] asks for the playable items of exactly that path (a queue), not its sub-folders.
 */
class BrowserItemProvider(
    private val itemsRepository: ItemRepository,
    private val roots: List<RootProvider>,
) {
    var recentItemUuids: List<String> = emptyList()

    fun browse(id: String?, playlist: Boolean, searchQuery: SearchQuery?): List<MediaBrowserCompat.MediaItem> {
        val items = itemsRepository.getAll()
        return roots.flatMap { it.loadChildren(items, recentItemUuids, id.orEmpty(), playlist, searchQuery) }
    }
}
