package fr.telrobex.apps.info.data.api

import java.io.File
import kotlinx.coroutines.runBlocking
import newsserver.NewsStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** The news API, built as NetworkModule builds it, against the stand-in news server. */
@RunWith(RobolectricTestRunner::class)
class NewsApiTest {
    private lateinit var server: NewsStandInServer

    @Before
    fun startServer() {
        server = NewsStandInServer.startForApp(File("stubs/newsserver/news.json"))
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun fetchesTheNewestHomeNewsAsManyAsAsked() = runBlocking {
        val api = ApiService.ApiServiceFactory().create()

        val first = api.getNewsForWidget(10).contents!!
        val second = api.getNewsForWidget(2).contents!!

        assertEquals(10, first.size)
        assertEquals("Local elections: turnout", first[0].title)
        assertTrue(first.zipWithNext().all { (a, b) -> a.publicationDate!! >= b.publicationDate!! })
        assertEquals(listOf(1011, 1010), second.map { it.id })
    }

    @Test(expected = HttpException::class)
    fun anUnknownContentIsAnHttpError(): Unit = runBlocking {
        ApiService.ApiServiceFactory().create().getContentDetail("999999")
        Unit
    }
}
