/*
 * Stores bookmarks through the bookmark DAO and keeps the history DAO's bookmarked flag in step
 * with each add or remove, running every call on the IO dispatcher. setBookmark works as a toggle:
 * it removes an existing bookmark, or else adds a new one unless the stored count has reached the
 * cap. The observed list is wrapped in a flow that looks up each item's read state before
 * converting it.
 */
package bookmark

import app.data.local.BookmarkDao
import app.data.local.HistoryDao
import app.data.local.ReadContentDao
import bookmark.Bookmark2
import app.result.Result
import fr.telrobex.info.data.model.bookmark.Bookmark
import fr.telrobex.info.data.model.bookmark.toBookMarkEntity
import fr.telrobex.info.data.model.bookmark.toBookmark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import repository.BookmarkRepository
import usecase.AccessException

class BookmarkDataRepository(
    private val bookmarkDao: BookmarkDao,
    private val readContentDao: ReadContentDao,
    private val historyContentDao: HistoryDao
) : BookmarkRepository {

    override suspend fun getBookmarks(): List<Bookmark2> = withContext(Dispatchers.IO) {
        bookmarkDao.getBookmarks().map { it.toBookmark() }
    }

    override suspend fun deleteBookmark(bookmark: Bookmark2) = withContext<Unit>(Dispatchers.IO) {
        bookmarkDao.deleteBookmark(bookmark.toBookMarkEntity())
        historyContentDao.setBookmarked(false, bookmark.contentId)
    }

    override suspend fun getFlowableBookmarks(): Flow<List<Bookmark2>> {
        // flowOn moves the upstream work to IO, so both the DAO query and the per-item read
        // lookups in the mapping collector run there.
        return bookmarkDao.observeBookmarks().mapBookmarks().flowOn(Dispatchers.IO)
    }

    override suspend fun setBookmark(bookmark: Bookmark2): Result<Boolean> = withContext(Dispatchers.IO) {
        // Already bookmarked means this call removes it and reports false; callers get the new
        // state, not whether the call succeeded.
        if (bookmarkDao.isBookmarked(bookmark.contentId)) {
            bookmarkDao.deleteBookmark(bookmark.toBookMarkEntity())
            historyContentDao.setBookmarked(false, bookmark.contentId)
            Result.Success(false)
        } else {
            // The cap is checked before inserting, so with 50 stored, 50 >= 50 gives an error and
            // the count never passes 50.
            if (getBookmarks().size >= MAX_BOOKMARK_SIZE) {
                Result.Error(
                    "",
                    null,
                    AccessException("cannot perform bookmark operation because limit exceeded")
                )
            } else {
                historyContentDao.setBookmarked(true, bookmark.contentId)
                bookmarkDao.insertBookmark(bookmark.toBookMarkEntity())
                Result.Success(true)
            }
        }
    }

    //region private
    private fun Flow<List<Bookmark>>.mapBookmarks(): Flow<List<Bookmark2>> =
        BookmarkFlow(this)

    /**
     * Maps every list emitted by [source] to domain bookmarks, refreshing their read state.
     */
    private inner class BookmarkFlow(private val source: Flow<List<Bookmark>>) :
        Flow<List<Bookmark2>> {

        override suspend fun collect(collector: FlowCollector<List<Bookmark2>>) {
            // Each collection wraps the downstream collector, so the mapping happens per emission.
            source.collect(BookmarkMapCollector(collector))
        }

        private inner class BookmarkMapCollector(private val collector: FlowCollector<List<Bookmark2>>) :
            FlowCollector<List<Bookmark>> {

            override suspend fun emit(value: List<Bookmark>) {
                // Sets isRead on each entity in place before mapping, so read state is fresh on
                // every emission.
                collector.emit(value.map { bookmark ->
                    bookmark.isRead = readContentDao.isRead(bookmark.contentId)
                    bookmark.toBookmark()
                })
            }
        }
    }

    companion object {
        private const val MAX_BOOKMARK_SIZE = 50
    }
}
