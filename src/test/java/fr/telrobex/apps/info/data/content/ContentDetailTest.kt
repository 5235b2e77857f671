/*
 * Wires a ContentDataRepository to the API and to DAOs from one Room database built by DataModule.
 * It stores a bookmark through BookmarkDataRepository, then asks GetContentDetailUseCase for a
 * known article and an unknown one. Both repositories get their DAOs from the same db instance.
 * The bookmark is written first, so the fetched detail's isBookmarked is expected to reflect it.
 */
package fr.telrobex.apps.info.data.content

import app.content2.GetContentDetailUseCase
import app.di2.DataModule
import app.result.Result
import bookmark.Bookmark2
import bookmark.BookmarkDataRepository
import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.NewsStandIn

/** An article's detail, fetched from the stand-in through ContentDataRepository, with its bookmark state. */
@RunWith(RobolectricTestRunner::class)
class ContentDetailTest {
    @get:Rule
    val news = NewsStandIn()

    @Test
    fun mapsTheArticleAndItsBookmarkAndReportsAnUnknownOne() = runBlocking(Dispatchers.IO) {
        val data = DataModule()
        val db = data.provideDatabase(RuntimeEnvironment.getApplication())
        val repository = ContentDataRepository(ApiService.ApiServiceFactory().create(), data.provideBookmarkDao(db), data.provideReadContentDao(db))
        BookmarkDataRepository(data.provideBookmarkDao(db), data.provideReadContentDao(db), data.provideHistoryDao(db))
            .setBookmark(Bookmark2(1003, 1L, "Film festival opens", null, "article", "/c", true, false, null))

        val detail = (GetContentDetailUseCase(repository)("/stream/content/1003.json/support/phone") as Result.Success).data
        // An unknown id does not throw here, unlike the raw API call: the use case turns the
        // failure into Result.Error.
        val missing = GetContentDetailUseCase(repository)("/stream/content/999999.json/support/phone")

        assertTrue(detail is ContentDetailEntity.Standard && detail.isBookmarked)
        assertEquals("Film festival opens", detail.title)
        assertTrue(detail.body.contains("More on culture") && detail.authors.single().lastname == "Desk")
        assertTrue(missing is Result.Error)
        // Nothing else closes this database, since no @After owns it.
        db.close()
    }
}
