/*
 * Serves the search root by filtering the provider items against a single term taken from the
 * SearchQuery. The surviving items are then mapped to media items under rootPath. If the query
 * yields no term, or no item matches, the full list is shown instead of nothing.
 */
package app.browse.roots

import android.content.res.Resources
import android.support.v4.media.MediaBrowserCompat
import app.browse.model.MediaItemMapper
import app.browse.model.PlayableItem
import app.browse.model.ProviderItem
import fr.telrobex.apps.info.R.drawable as DrawableIds
import fr.telrobex.apps.info.R.string as StringIds
import search.SearchQuery

class SearchBrowseRoot(resources: Resources) :
    BrowseRoot(
        resources,
        "rfplayer://player.search.rf/",
        StringIds.browse_search_root_title,
        StringIds.browse_search_root_subtitle,
        iconRes = DrawableIds.ic_browse_folder
    ) {
    override fun loadItems(items: List<ProviderItem>, recentItemUuids: List<String>, parentMediaBrowserId: String, exactOnly: Boolean, searchQuery: SearchQuery?): List<MediaBrowserCompat.MediaItem> {
        return filterByQuery(items, searchQuery).mapNotNull { try { MediaItemMapper.buildMediaItem(rootPath, it) } catch (e: IllegalArgumentException) { null } }
    }

    /**
     * The result is empty only when items is empty. Example: for the term "jazz" with no matches
     * among three items, all three are returned.
     */
    fun filterByQuery(items: List<ProviderItem>, searchQuery: SearchQuery?): List<PlayableItem> {
        val playableItems = items.map { it.playableItem }
        if (items.isEmpty()) {
            return listOf()
        }
        val searchTerm = extractQuery(searchQuery)
        return if (searchTerm.isNullOrEmpty()) {
            playableItems
        } else {
            val searchTermFiltered = playableItems.filter { matchesSearch(it, searchTerm) }
            if (searchTermFiltered.isNotEmpty()) {
                searchTermFiltered
            } else {
                playableItems
            }
        }
    }

    /**
     * When several flags are set, the first in this order wins: title, album, artist, genre,
     * playlist, free text.
     */
    fun extractQuery(searchQuery: SearchQuery?): String? {
        return when {
            searchQuery == null -> null
            searchQuery.isTitle -> searchQuery.title
            searchQuery.isAlbum -> searchQuery.album
            searchQuery.isArtist -> searchQuery.artist
            searchQuery.isGenre -> searchQuery.genre
            searchQuery.isPlaylist -> searchQuery.playlist
            searchQuery.isFreeText -> searchQuery.freeText
            else -> null
        }
    }

    fun matchesSearch(item: PlayableItem, searchTerm: String): Boolean {
        // The fields are joined before matching, so a term can span their boundary: title "Rock"
        // and subtitle "Live" match "kLi". Matching ignores case.
        return (item.title + item.subtitle + item.description).contains(searchTerm, true)
    }
}
