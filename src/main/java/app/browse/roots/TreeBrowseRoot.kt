/*
 * Presents provider items as a folder tree keyed by each item's browsingPath. The parent id is
 * split into a root part and a path inside the root. Items whose path equals that path become
 * entries. Deeper items collapse into one folder entry per distinct subfolder, unless exactOnly is
 * set. The path "/" gets an extra recents folder when recents exist. "/recents/" also lists the
 * recent items in recentItemUuids order. Any IllegalStateException from parsing yields an empty
 * list.
 */
package app.browse.roots

import android.content.res.Resources
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import app.browse.model.MediaItemMapper
import app.browse.model.ProviderItem
import app.path.BrowsingPaths
import fr.telrobex.apps.info.R.drawable as DrawableIds
import fr.telrobex.apps.info.R.string as StringIds
import search.SearchQuery
import app.util5.ResourceHelper

class TreeBrowseRoot(
    val browseResources: Resources,
) : BrowseRoot(
    browseResources,
    "rfplayer://player.tree.rf/",
    StringIds.browse_tree_root_title,
    StringIds.browse_tree_root_subtitle,
    iconRes = DrawableIds.ic_browse_folder
) {
    companion object {
        val TAG: String = TreeBrowseRoot::class.java.simpleName
    }

    override fun loadItems(items: List<ProviderItem>, recentItemUuids: List<String>, parentMediaBrowserId: String, exactOnly: Boolean, searchQuery: SearchQuery?): List<MediaBrowserCompat.MediaItem> {
        return try {
            // A missing root part or inside path throws IllegalStateException, which the catch
            // below turns into an empty list.
            val pathParts = BrowsingPaths.splitRfPlayerUrl(parentMediaBrowserId)
            val rootPath = pathParts.getOrNull(0)
                ?: throw IllegalStateException("Cannot get media items list for parentMediaBrowserId=${parentMediaBrowserId}, because was not able to extract rootPath")
            val pathInsideRoot = pathParts.getOrNull(1)
                ?: throw IllegalStateException("Cannot get media items list for parentMediaBrowserId=${parentMediaBrowserId}, because was not able to extract browsingPath")
            // Full media ids of the sub folders already emitted
            val folders: MutableList<String> = mutableListOf()
            // This sequence is lazy, and the folders list is filled only while it is consumed.
            // Each branch below consumes it exactly once, which keeps the de-duplication limited
            // to this call.
            val browsingItemsSequence = items
                .asSequence()
                .map { it.playableItem }
                .mapNotNull {
                    if (it.browsingPath == pathInsideRoot) {
                        try {
                            MediaItemMapper
                                .buildMediaItem(rootPath, it, true)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    } else {
                        // With exactOnly set, items in deeper folders are skipped, so only items
                        // at this exact path appear.
                        if (exactOnly) {
                            null
                        } else {
                            if (it.browsingPath.startsWith(pathInsideRoot)) {
                                // folderPath is the de-duplication key, so many items under the
                                // same subfolder produce a single folder entry.
                                val folderPath = rootPath + BrowsingPaths.resolveBrowsingPath(pathInsideRoot, it.browsingPath)
                                if (!folders.contains(folderPath)) {
                                    folders.add(folderPath)
                                    folderItem(folderPath)
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        }
                    }
                }
            when (pathInsideRoot) {
                "/" -> {
                    if (recentItemUuids.isNotEmpty()) {
                        // The recents folder goes after the regular entries, and only when there
                        // is at least one recent uuid.
                        appendRecentsFolder(browsingItemsSequence, rootPath)
                    } else {
                        browsingItemsSequence.toList()
                    }
                }

                "/recents/" -> {
                    // Any regular entries whose browsingPath equals "/recents/" come first,
                    // followed by the recent items.
                    appendRecentItems(browsingItemsSequence, rootPath, items, recentItemUuids)
                }

                else -> {
                    browsingItemsSequence.toList()
                }

            }
        } catch (e: IllegalStateException) {
            listOf()
        }
    }

    /**
     * Adds a browsable folder whose media id is rootPath followed by "/recents/", which routes
     * back to the "/recents/" branch.
     */
    fun appendRecentsFolder(browsingItems: Sequence<MediaBrowserCompat.MediaItem>, rootPath: String): List<MediaBrowserCompat.MediaItem> {
        return browsingItems.toMutableList().apply {
            this.add(
                MediaBrowserCompat.MediaItem(
                    MediaDescriptionCompat.Builder()
                        .setMediaId("${rootPath}/recents/")
                        .setTitle(browseResources.getString(StringIds.browse_tree_recent_title))
                        .setIconUri(ResourceHelper.getResourceUri(browseResources, DrawableIds.ic_browse_folder))
                        .build(),
                    MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
                )
            )
        }
    }

    /**
     * Walks recentItemUuids in order and adds the first item matching each uuid. Unknown uuids are
     * skipped, repeated uuids add repeated entries, and items the mapper rejects are dropped.
     */
    fun appendRecentItems(browsingItems: Sequence<MediaBrowserCompat.MediaItem>, rootPath: String, items: List<ProviderItem>, recentItemUuids: List<String>): List<MediaBrowserCompat.MediaItem> {
        val browseItems = browsingItems.toMutableList()
        recentItemUuids
            .mapNotNull { uuid ->
                items.firstOrNull { it.playableItem.uuid == uuid }?.let {
                    try {
                        browseItems.add(
                            MediaItemMapper.buildMediaItem(
                                "${rootPath}/recents/",
                                it.playableItem,
                                false
                            )
                        )
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }
            }
        return browseItems
    }

    fun folderItem(path: String): MediaBrowserCompat.MediaItem {
        return MediaBrowserCompat.MediaItem(
            MediaDescriptionCompat.Builder()
                .setMediaId(path)
                .setTitle(lastSegment(path))
                .setIconUri(ResourceHelper.getResourceUri(browseResources, DrawableIds.ic_browse_folder))
                .build(),
            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
        )
    }

    /**
     * Trailing empty pieces are removed, so a trailing slash is ignored. A path with no non-empty
     * segment leaves an empty array, and last() then throws NoSuchElementException.
     */
    fun lastSegment(path: String): String {
        return path.split("/".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
            .last()
    }
}
