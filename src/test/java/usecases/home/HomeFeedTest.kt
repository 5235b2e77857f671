/*
 * Runs the home and TV use cases against the NewsStandIn server, wired with the app's own modules
 * and repositories. The bookmark and history repositories share one database built by DataModule,
 * so a bookmark stored in a test shows up as isBookmarked in the feed it then fetches. One test
 * needs no server: it parses a component JSON with Gson and converts it directly.
 */
package usecases.home

import app.data.repository.HeadlineV2DataRepository
import app.data.repository.TvV2DataRepository
import app.di2.DataModule
import app.di2.RemoteServiceModule
import app.di2.RetrofitModule
import app.feed.ContentBlock
import app.prefs2.PreferenceStore
import app.result.Result
import bookmark.Bookmark2
import bookmark.BookmarkDataRepository
import com.google.gson.Gson
import content2.PageItem
import data.api.ApiRequestManager
import fr.telrobex.apps.info.data.content.history.HistoryDataRepository
import fr.telrobex.info.data.model.common.ComponentItemResponse
import fr.telrobex.info.data.model.home.toTemplateContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.NewsStandIn
import tvcontent.GetTvContentUseCase
import tvcontent.GetTvProgramContentUseCase

/** The home and TV pages of the back API, from the stand-in, through the use cases the screens call. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    @get:Rule
    val news = NewsStandIn()
    /**
     * JUnit builds a new instance for each test, so each test gets its own database and
     * repositories, and the database is closed after it.
     */
    private val data = DataModule()
    private val db = data.provideDatabase(RuntimeEnvironment.getApplication())
    private val bookmarks = BookmarkDataRepository(data.provideBookmarkDao(db), data.provideReadContentDao(db), data.provideHistoryDao(db))
    private val history = HistoryDataRepository(data.provideHistoryDao(db), data.provideBookmarkDao(db), PreferenceStore(RuntimeEnvironment.getApplication()))
    private val requests = ApiRequestManager(Gson())

    @After
    fun stop() {
        db.close()
    }

    /**
     * Each call builds a new Retrofit over a plain OkHttpClient.
     */
    private fun back() = RetrofitModule().backRetrofit(OkHttpClient())

    @Test
    fun homeFeedMarksBookmarksAndAppliesTheFilter() = runBlocking(Dispatchers.IO) {
        val repository = HeadlineV2DataRepository(requests, RemoteServiceModule().homeService(back()))
        val home = GetHomeContentUseCase(repository, bookmarks, history)
        // Stored before execute, so the major content with id 1011 comes back marked while its
        // related 1010 does not.
        bookmarks.setBookmark(Bookmark2(1011, 1L, "Local elections: turnout", null, "article", "/c", true, false, null))

        // A null filter asks for the unfiltered feed; the cast throws if the use case returns an
        // error.
        val feed = (home.execute(null) as Result.Success).data
        val major = feed.contents[0] as ContentBlock.MajorBlock
        assertEquals(listOf(1011, 1010, 1009), listOf(major.content.id) + major.relatedContents.map { it.id })
        assertTrue(major.content.isBookmarked && !major.relatedContents[0].isBookmarked)
        // The feed offers taxonomy "3" as its exclusion filter, which the second call passes back.
        assertEquals("3", feed.excludedTaxonomyFilter!!.taxonomyId)

        val filtered = (home.execute(3) as Result.Success).data
        val items = app.template.toContentItems(filtered.contents, false)
        // Only VracBlock contents are gathered, so id 1007 must be missing from those blocks once
        // filter 3 is applied.
        val sport = filtered.contents.flatMap { (it as? ContentBlock.VracBlock)?.contents.orEmpty() }.map { it.id }
        assertTrue(1007 !in sport && items.first() is PageItem.MajorContentItem)
    }

    @Test
    fun aMajorBlockTakesTheRelatedContentsOfTheArticleItShows() {
        // The first article has no id; the block must show the second, id 7, with its single
        // related content, id 8.
        val json = """{"id":"b","type":"majeur","articles":[{"title":"Teaser"},{"id":7,"title":"Main","url":"/7","relateds":[{"id":8,"title":"More","url":"/8"}]}]}"""
        val major = Gson().fromJson(json, ComponentItemResponse::class.java).toTemplateContent(emptyList(), emptyList()) as ContentBlock.MajorBlock
        assertEquals(listOf(7, 8), listOf(major.content.id) + major.relatedContents.map { it.id })
    }

    @Test
    fun tvPageAndAProgrammePageByItsUrl() = runBlocking(Dispatchers.IO) {
        val tv = TvV2DataRepository(requests, RemoteServiceModule().tvService(back()))

        val page = (GetTvContentUseCase(tv, bookmarks, history)() as Result.Success).data
        // single() fails unless the page holds exactly one programme carousel.
        val programs = page.items.filterIsInstance<ContentBlock.ProgramCarouselBlock>().single().programs
        // The programme is fetched by its full URL; the non-null assertion throws if the first
        // programme has none.
        val programme = GetTvProgramContentUseCase(tv, bookmarks, history)(1, programs[0].urlComplete!!)

        assertEquals("Evening news", ((programme as Result.Success).data.label))
        assertTrue(page.items[0] is ContentBlock.TvPlayerBlock)
        val missing = GetTvProgramContentUseCase(tv, bookmarks, history)(1, news.server.url() + "/v1/tv/programs/99")
        assertTrue(missing is Result.Error)
    }
}
