/*
 * Builds the Retrofit API the way ApiService.ApiServiceFactory does and calls it against the
 * server that the NewsStandIn rule runs for each test. It checks the count, order and ids of the
 * widget news, and that an unknown content surfaces as an HttpException.
 */
package fr.telrobex.apps.info.data.api

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import testing.NewsStandIn

/** The news API, built as NetworkModule builds it, against the stand-in news server. */
@RunWith(RobolectricTestRunner::class)
class NewsApiTest {
    @get:Rule
    val news = NewsStandIn()

    @Test
    fun fetchesTheNewestHomeNewsAsManyAsAsked() = runBlocking {
        val api = ApiService.ApiServiceFactory().create()

        val first = api.getNewsForWidget(10).contents!!
        val second = api.getNewsForWidget(2).contents!!

        assertEquals(10, first.size)
        assertEquals("Local elections: turnout", first[0].title)
        // zipWithNext pairs each item with the next one, so every date must be no older than the
        // one after it: newest first.
        assertTrue(first.zipWithNext().all { (a, b) -> a.publicationDate!! >= b.publicationDate!! })
        // With a limit of 2, only the two newest remain: ids 1011, then 1010.
        assertEquals(listOf(1011, 1010), second.map { it.id })
    }

    @Test(expected = HttpException::class)
    fun anUnknownContentIsAnHttpError(): Unit = runBlocking {
        ApiService.ApiServiceFactory().create().getContentDetail("/stream/content/999999.json/support/phone")
        // The function declares Unit, so the block ends on Unit rather than on the call's result.
        Unit
    }
}
