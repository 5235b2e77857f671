/*
 * Builds NotificationsDataRepository from DataModule's database and DAOs and a real ApiService,
 * without injection. It then loads the first notification page and the breaking news through their
 * use cases. The data comes from the NewsStandIn rule; each Result is cast to Success, so a failed
 * load ends the test with a ClassCastException instead of an assertion. The database is closed
 * only if every assertion passes.
 */
package data.notifications

import app.alerts.BreakingNewsUseCase
import app.di2.DataModule
import app.news.pushalert.NewsDataRepository
import app.prefs2.PreferenceStore
import app.result.Result
import fr.telrobex.apps.info.data.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import notifications3.NotificationsPageLoader
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.NewsStandIn

/** The notification centre's pages and the breaking-news alert, from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationsDataRepositoryTest {
    @get:Rule
    val news = NewsStandIn()

    @Test
    fun loadsNotificationPagesNewestFirstAndTheBreakingNews() = runBlocking(Dispatchers.IO) {
        val data = DataModule()
        val db = data.provideDatabase(RuntimeEnvironment.getApplication())
        val api = ApiService.ApiServiceFactory().create()
        val repository = NotificationsDataRepository(api, data.provideBookmarkDao(db), data.provideReadContentDao(db), PreferenceStore(RuntimeEnvironment.getApplication()))
        // loadPage(0) asks for the first page.
        val page = (NotificationsPageLoader(repository).loadPage(0) as Result.Success).data
        val breaking = (BreakingNewsUseCase(NewsDataRepository(api)).fetchBreakingNews() as Result.Success).data

        // Content ids in descending order: the newest comes first.
        assertEquals(listOf(1005, 1004, 1003, 1002, 1001, 1000), page.contents.map { it.content.id })
        assertEquals("Budget vote in the assembly", page.contents.last().content.title)
        // The breaking news list holds exactly one item.
        assertEquals(listOf(1011), breaking.map { it.id })
        db.close()
    }
}
