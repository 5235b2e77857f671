/*
 * Checks routing at three levels: DeepLinkMapper turns a view intent into MainActivity's intent,
 * ContentRouter picks a NavigationListener method from a content bundle, and MainActivity shows
 * the screen that a link names. Content links and web addresses must open the article with id
 * 1003. The titles link and a topic link must open a feed fragment. The topic test uses a running
 * activity that receives the link through newIntent instead of at launch.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.prefs2.PreferenceStore
import brivolix.ContentRouter
import fr.telrobex.apps.info.presentation.main.MainActivity
import headline.HeadlineV2Fragment
import host.NavigationListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.MainActivityRule

/** A content link and an article's web address open the article; a push content goes to the push screen; the titles link opens the home feed, a topic link its topic's. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRoutingTest {
    @get:Rule
    val app = MainActivityRule()

    /**
     * Records which NavigationListener method ContentRouter calls; clearPendingComment records
     * nothing.
     */
    private val opened = mutableListOf<String>()
    private val host = object : NavigationListener {
        override fun openContentPager(bundle: Bundle) { opened += "pager" }
        override fun openPushNotificationContent(bundle: Bundle) { opened += "push" }
        override fun openCommentReplies(bundle: Bundle) { opened += "replies" }
        override fun clearPendingComment() {}
        override fun postComment(bundle: Bundle) { opened += "comment" }
    }

    /** A link as the launcher hands it to MainActivity (SplashScreenActivity forwards DeepLinkMapper's intent). */
    private fun link(uri: String) = DeepLinkMapper.parseDeeplink(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))

    @Test
    fun aContentLinkOpensItsArticle() {
        // articleShown checks that the article with this title is the one shown.
        app.articleShown(app.start(link("newsapp://content/1003")), "Film festival opens")
    }

    @Test
    fun anArticlesWebAddressOpensIt() {
        // The address ends in _1003.html, the same id as the content link above, so the same
        // article is expected.
        app.articleShown(app.start(link("https://www.news-portal.example/culture/film-festival-opens_1003.html")), "Film festival opens")
    }

    @Test
    fun aPushContentGoesToThePushScreenAndAnUnknownLinkToMain() {
        // With isFromPushNotification set, the bundle must go to the push screen and never to the
        // pager.
        val info = fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper.fromId(7)
        info.isFromPushNotification = true
        ContentRouter(RuntimeEnvironment.getApplication(), host)
            .route(Bundle().apply { putParcelable("content_information", info) })
        assertEquals(listOf("push"), opened)

        // An address on an unknown host gives a plain ACTION_MAIN intent.
        val other = DeepLinkMapper.parseDeeplink(Intent(Intent.ACTION_VIEW, Uri.parse("https://elsewhere.example/")))
        assertEquals(Intent.ACTION_MAIN, other.action)
    }

    @Test
    fun theTitlesLinkAtAColdStartShowsTheHomeFeedUnderTheHomeTabSelectedAlready() {
        val main = app.start(DeepLinkMapper.parseDeeplink(Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://titles"))))
        assertTrue("shows ${app.shown(main)}", app.shown(main) is HeadlineV2Fragment)
    }

    @Test
    fun aTopicLinkWhenTheLiveTabIsTheStartPageShowsThatTopicsFeed() {
        // The reader's default home page is the live tab; the link comes while the app runs.
        PreferenceStore(RuntimeEnvironment.getApplication()).storeBoolean("liveLaunchDisplay", true)
        // Built directly, after the preference is stored, so that the live tab is the start page;
        // the link then arrives by newIntent, as it does while the app runs.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        app.pump()
        main.newIntent(link("newsapp://taxo/culture"))
        app.pump()
        // The topic feed's taxonomy_url argument must be the link's last path segment.
        assertEquals("culture", app.shown(main.get())?.arguments?.getString("taxonomy_url"))
    }
}
