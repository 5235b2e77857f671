/*
 * Loads one article's comments through CommentDataRepository, built on the app's own ApiService,
 * from the server that the NewsStandIn rule runs. It checks the first page, the page after cursor
 * "1", and an article id that the server doesn't know.
 */
package app.comments2

import app.result.Result
import fr.telrobex.apps.info.data.api.ApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.NewsStandIn

/** An article's comments, read from the stand-in's GraphQL endpoint page by page. */
@RunWith(RobolectricTestRunner::class)
class CommentDataRepositoryTest {
    /**
     * JUnit applies the rule around each test, so the server runs only while the test runs.
     */
    @get:Rule
    val news = NewsStandIn()

    @Test
    fun readsCommentsWithRepliesAndTheNextPage() = runBlocking {
        val repository = CommentDataRepository(ApiService.ApiServiceFactory().create())
        // A null cursor asks for the first page. The cast to Result.Success fails the test with a
        // ClassCastException on any error result.
        val all = (repository.loadComments("1003", null) as Result.Success).data
        val second = (repository.loadComments("1003", "1") as Result.Success).data

        // commentCount is 3 while only two top-level comments come back, so the count is not the
        // size of this list.
        assertEquals(3, all.commentCount)
        assertEquals(listOf("c1", "c3"), all.comments.map { it.id })
        assertEquals("Bob", all.comments[0].replies!!.single().author.username)
        assertEquals(listOf("c3"), second.comments.map { it.id })
        // An unknown article id ends in Result.Error, not in an exception or an empty page.
        assertTrue(repository.loadComments("999999", null) is Result.Error)
    }
}
