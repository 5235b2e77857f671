/*
 * Fetches the widgets' news once while the server started from the news.json stub is up, then
 * stops the server and fetches again. The second call is expected to fail yet still carry the rows
 * that the first call left in the database through the widget content DAO.
 */
package fr.telrobex.apps.info.data.widget

import app.di2.DataModule
import app.result.Result
import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.api.TvNordeNorDataApiService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import newsserver.NewsStandInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The widgets' news: fetched from the stand-in, kept in FTVIDatabase, served from it offline. */
@RunWith(RobolectricTestRunner::class)
class WidgetDataRepositoryTest {

    @Test
    fun keepsTheNewsAndServesThemFromTheDatabaseWhenTheServerIsGone() = runBlocking(Dispatchers.IO) {
        // Started by hand rather than as a rule, so the test can stop it partway through.
        val server = NewsStandInServer.startForApp(File("stubs/newsserver/news.json"))
        val db = DataModule().provideDatabase(RuntimeEnvironment.getApplication())
        val repository = WidgetDataRepository(
            ApiService.ApiServiceFactory().create(),
            TvNordeNorDataApiService.TvNordeNorDataApiServiceFactory().create(),
            DataModule().provideWidgetContentDao(db)
        )

        val fetched = repository.getWidgetContent(10) as Result.Success
        server.stop()
        // The cast shows that an offline read returns Result.Error, not Success, even when it has
        // data to serve.
        val offline = repository.getWidgetContent(10) as Result.Error

        assertEquals(10, fetched.data.size)
        assertEquals("Local elections: turnout", fetched.data[0].title)
        // Same ids in the same order: the offline list is the saved copy of the fetched one.
        assertEquals(fetched.data.map { it.contentId }, offline.data!!.map { it.contentId })
        assertEquals("Impossible de charger les actualités", offline.message)
        db.close()
    }
}
