package app.browse.roots

import android.content.res.Resources
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import app.browse.RootProvider
import app.browse.model.ProviderItem
import search.SearchQuery
import app.util5.ResourceHelper

abstract class BrowseRoot(
    val resources: Resources,
    val rootPath: String,
    val titleRes: Int,
    val subtitleRes: Int? = null,
    val summaryRes: Int? = null,
    val iconRes: Int? = null,
) : RootProvider {

    /**
     * Reached only through loadChildren, and only for ids that start with rootPath, so
     * implementations can assume the id belongs to them.
     */
    abstract fun loadItems(items: List<ProviderItem>, recentItemUuids: List<String>, parentMediaBrowserId: String, exactOnly: Boolean, searchQuery: SearchQuery?): List<MediaBrowserCompat.MediaItem>

    override fun loadChildren(items: List<ProviderItem>, recentItemUuids: List<String>, parentMediaBrowserId: String, exactOnly: Boolean, searchQuery: SearchQuery?): List<MediaBrowserCompat.MediaItem> {
        return if (parentMediaBrowserId == "rfplayer://") {
            listOf(buildRootItem())
        } else if (parentMediaBrowserId.startsWith(rootPath)) {
            loadItems(items, recentItemUuids, parentMediaBrowserId, exactOnly, searchQuery)
        } else {
            listOf()
        }
    }

    fun buildRootItem(): MediaBrowserCompat.MediaItem {
        // The optional subtitle, description and icon are set only when their resource ids are
        // non-null, and are left unset otherwise.
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(rootPath)
            .setTitle(resources.getString(titleRes))
            .also {
                if (subtitleRes != null) {
                    it.setSubtitle(resources.getString(subtitleRes))
                }
            }
            .also {
                if (summaryRes != null) {
                    it.setDescription(resources.getString(summaryRes))
                }
            }
            .also {
                if (iconRes != null) {
                    it.setIconUri(ResourceHelper.getResourceUri(resources, iconRes))
                }
            }
            .build()
        return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
    }
}
