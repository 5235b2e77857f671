/*
 * Hosts CommentsFragment in a test activity with a hand-built view model. Comments come from the
 * API service while the NewsStandIn rule is active, and tracking goes through an in-memory Piano
 * repository with no user. The test waits for the list to fill, then checks the authors, the
 * replies and the first thread's message. It then taps the comment button and the sheet's continue
 * button and expects the host to record one post pointing at the article's comments.
 */
package comment2

import analytics.PianoBuilder
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.comments2.CommentDataRepository
import com.google.firebase.analytics.FirebaseAnalytics
import comment.CommentsUseCase
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.presentation.navigation.ContentInfo
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.login.core.data.model.User
import fr.telrobex.login.core.data.register.local.UserLocalRepository
import host.NavigationListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.NewsStandIn
import tracking.TrackEventUseCase
import tracking.piano.PianoInMemoryStorage
import tracking.piano.PianoTrackingRepository
import user.UserInfoRepository

/** An article's comments list the stand-in's threads; the comment button hands the article's comment page to the host. */
@RunWith(RobolectricTestRunner::class)
class CommentsFragmentTest {
    @get:Rule
    val news = NewsStandIn()

    /** The app's host as the comment sheet sees it: it records the comment it is asked to post. */
    class Host : FragmentActivity(), NavigationListener {
        // Each postComment appends the ContentInfo read from the bundle, or null when it is
        // absent.
        val posted = mutableListOf<ContentInfo?>()
        override fun openContentPager(bundle: Bundle) {}
        override fun openPushNotificationContent(bundle: Bundle) {}
        override fun openCommentReplies(bundle: Bundle) {}
        override fun clearPendingComment() {}
        override fun postComment(bundle: Bundle) { posted += bundle.getParcelable<ContentInfo>("content_information") }
    }

    @Test
    fun listsTheArticlesCommentsAndPostsANewOne() {
        val controller = Robolectric.buildActivity(Host::class.java)
        val activity = controller.get()
        // The theme is set before setup() runs onCreate, so the views inflate with AppTheme's
        // attributes.
        activity.setTheme(R.style.AppTheme)
        controller.setup()
        val noUser = object : UserLocalRepository {
            override fun saveUser(user: User) {}
            override fun getUser(): User? = null
        }
        val piano = PianoTrackingRepository(
            PianoBuilder(activity, 636628, "logs.example"), PianoInMemoryStorage,
            UserInfoRepository(noUser), FirebaseAnalytics.getInstance(activity)
        )
        // The final assertion looks for this URL's page with a #comments anchor in the posted
        // content.
        val article = ContentInfoMapper.fromId(1003).apply { sharedUrl = "https://www.news.example/articles/1003.html" }
        val fragment = CommentsFragment.newInstance(Bundle().apply { putParcelable("content_information", article) })
        // This is set before the fragment is added, so the fragment uses this factory whenever it
        // requests its view model. The factory returns a CommentViewModel for any requested class.
        fragment.viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = CommentViewModel(
                CommentsUseCase(CommentDataRepository(ApiService.ApiServiceFactory().create())), TrackEventUseCase(piano)
            ) as T
        }
        // commitNow runs the transaction synchronously, so the fragment's view exists on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.commentsRecyclerView)
        // Until the response is delivered, the adapter may be null or empty, and a null adapter
        // counts as 0.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }

        // Every row is cast to CommentItem, so a row of another kind fails the test with a
        // ClassCastException.
        val comments = (list.adapter as CommentAdapter).currentList.map { (it as CommentUiModel.CommentItem).comment }
        assertEquals(listOf("Alice", "Chloe"), comments.map { it.author.username })
        assertEquals(listOf("Bob"), comments[0].replies!!.map { it.author.username })
        val thread = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Same here.", thread.findViewById<View>(R.id.thread_first_user).findViewById<TextView>(R.id.thread_message).text.toString())

        view.findViewById<View>(R.id.commentBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Idling the looper first lets the sheet's fragment transaction run, so the sheet can be
        // found by its tag.
        val sheet = activity.supportFragmentManager.findFragmentByTag(BaseCommentDialog.TAG) as CommentSheetDialog
        sheet.requireView().findViewById<View>(R.id.continueBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.posted.size)
        assertTrue(activity.posted[0].toString().contains("1003.html#comments"))
    }

    /** Runs the main looper while the comments request runs on OkHttp's thread. */
    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to ten seconds of wall-clock time. Each round idles the main looper so
        // results posted from the request's thread are delivered, then sleeps 50 ms.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the comments did not load")
    }
}
