package repository

import app.result.Result
import bookmark.Bookmark2
import kotlinx.coroutines.flow.Flow

/**
 * The user's bookmarks (at most 50), kept in FTVIDatabase, as BookmarkDataRepository serves them.
 */
interface BookmarkRepository {
    suspend fun getBookmarks(): List<Bookmark2>

    suspend fun deleteBookmark(bookmark: Bookmark2)

    suspend fun getFlowableBookmarks(): Flow<List<Bookmark2>>

    suspend fun setBookmark(bookmark: Bookmark2): Result<Boolean>
}
