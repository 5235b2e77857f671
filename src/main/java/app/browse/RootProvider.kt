package app.browse

import android.support.v4.media.MediaBrowserCompat
import app.browse.model.ProviderItem
import search.SearchQuery

/**
 * One browse root: answers for the ids under its own path.
 */
interface RootProvider {
    fun loadChildren(items: List<ProviderItem>, recentItemUuids: List<String>, parentMediaBrowserId: String, exactOnly: Boolean, searchQuery: SearchQuery?): List<MediaBrowserCompat.MediaItem>
}
