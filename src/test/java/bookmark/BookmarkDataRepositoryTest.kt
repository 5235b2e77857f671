/*
 * Builds the database and bookmark repository from DataModule on the Robolectric application and
 * drives SetBookmarkUseCase. A first call on an id reports true and a second reports false. Once
 * 50 bookmarks are set, the next id fails with an AccessException, and its history row stays
 * unbookmarked.
 */
package bookmark

import app.di2.DataModule
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import fr.telrobex.info.data.model.history.HistoryContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Setting a bookmark toggles it in FTVIDatabase, up to 50 bookmarks; a refused one leaves its history entry unmarked. */
@RunWith(RobolectricTestRunner::class)
class BookmarkDataRepositoryTest {

    @Test
    fun togglesABookmarkAndRefusesTheFiftyFirst() = runBlocking(Dispatchers.IO) {
        val data = DataModule()
        val db = data.provideDatabase(RuntimeEnvironment.getApplication())
        val setBookmark = SetBookmarkUseCase(
            BookmarkDataRepository(data.provideBookmarkDao(db), data.provideReadContentDao(db), data.provideHistoryDao(db))
        )
        fun bookmark(id: Int) = Bookmark2(id, id.toLong(), "Title $id", null, "article", "/c/$id", false, false, null)

        assertEquals(Result.Success(true), setBookmark(bookmark(1)))
        // This second call unmarks id 1, so the loop that follows marks it again and ends with
        // exactly 50 bookmarks.
        assertEquals(Result.Success(false), setBookmark(bookmark(1)))
        (1..50).forEach { setBookmark(bookmark(it)) }
        // Id 51 gets a history row first, so the refused call leaves an entry whose flag can be
        // checked.
        data.provideHistoryDao(db).insertHistory(HistoryContent(51, null, null, "Title 51", null, "/c/51", false, "article", false))
        val refused = setBookmark(bookmark(51))

        assertTrue(refused is Result.Error && refused.exception is usecase.AccessException)
        assertFalse("the refused one's history entry", data.provideHistoryDao(db).getHistoryById(51)!!.isBookmarked)
        db.close()
    }
}
