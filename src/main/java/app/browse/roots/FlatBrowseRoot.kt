/*
 * Lists the provider items directly under the flat root as media items whose ids are built from
 * rootPath, with no folders and no search filtering.
 */
package app.browse.roots

import android.content.res.Resources
import android.support.v4.media.MediaBrowserCompat
import app.browse.model.MediaItemMapper
import app.browse.model.ProviderItem
import fr.telrobex.apps.info.R.drawable as DrawableIds
import fr.telrobex.apps.info.R.string as StringIds
import search.SearchQuery

class FlatBrowseRoot (resources: Resources) : BrowseRoot(
    resources,
    "rfplayer://player.flat.rf/",
    StringIds.browse_flat_root_title,
    StringIds.browse_flat_root_subtitle,
    iconRes = DrawableIds.ic_browse_folder
) {
    override fun loadItems(items: List<ProviderItem>, recentItemUuids: List<String>, parentMediaBrowserId: String, exactOnly: Boolean, searchQuery: SearchQuery?): List<MediaBrowserCompat.MediaItem> {
        // An item the mapper rejects with IllegalArgumentException is dropped, so one bad item
        // does not fail the whole list.
        return items.mapNotNull { try { MediaItemMapper.buildMediaItem(rootPath, it.playableItem) } catch (e: IllegalArgumentException) { null } }
    }
}
