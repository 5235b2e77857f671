/*
 * Stores bookmarks: a Flow of the bookmark list, a suspend one-shot read, suspend insert and
 * delete, and a non-suspending check by content id.
 */
package app.data.local

import fr.telrobex.info.data.model.bookmark.Bookmark


import kotlinx.coroutines.flow.Flow

interface BookmarkDao {
    fun observeBookmarks(): Flow<List<Bookmark>>

    suspend fun getBookmarks(): List<Bookmark>

    suspend fun insertBookmark(bookmark: Bookmark)

    suspend fun deleteBookmark(bookmark: Bookmark)

    fun isBookmarked(contentId: Int?): Boolean

}
