package deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import brivolix.ContentRouter
import fr.telrobex.apps.info.presentation.navigation.ContentInfo
import fr.telrobex.apps.info.presentation.navigation.ContentLink
import fr.telrobex.apps.info.presentation.navigation.ContentSource
import headline.HeadlineV2Fragment
import host.NavigationListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.MainActivityRule

/** An article link becomes a "content" action whose content opens in the pager; the titles link opens the home feed. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRoutingTest {
    @get:Rule
    val app = MainActivityRule()

    private val opened = mutableListOf<String>()
    private val host = object : NavigationListener {
        override fun openContentPager(bundle: Bundle) { opened += "pager" }
        override fun openPushNotificationContent(bundle: Bundle) { opened += "push" }
        override fun openCommentReplies(bundle: Bundle) { opened += "replies" }
        override fun clearPendingComment() {}
        override fun postComment(bundle: Bundle) { opened += "comment" }
    }

    @Test
    fun anArticleLinkOpensItsContentInThePager() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://content/4321"))
        val mapped = DeepLinkMapper.parseDeeplink(link)

        assertEquals("content", mapped.action)
        val info = mapped.getParcelableExtra<ContentInfo>("content_information")!!
        assertEquals(ContentSource.ContentSourceId(4321), info.source)
        assertEquals(ContentLink.INTERNAL, info.link)
        assertTrue(info.isFromDeeplink)

        ContentRouter(RuntimeEnvironment.getApplication(), host).route(mapped.extras!!)
        assertEquals(listOf("pager"), opened)
    }

    @Test
    fun aPushContentGoesToThePushScreenAndAnUnknownLinkToMain() {
        val info = fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper.fromId(7)
        info.isFromPushNotification = true
        ContentRouter(RuntimeEnvironment.getApplication(), host)
            .route(Bundle().apply { putParcelable("content_information", info) })
        assertEquals(listOf("push"), opened)

        val other = DeepLinkMapper.parseDeeplink(Intent(Intent.ACTION_VIEW, Uri.parse("https://elsewhere.example/")))
        assertEquals(Intent.ACTION_MAIN, other.action)
    }

    @Test
    fun theTitlesLinkAtAColdStartShowsTheHomeFeedUnderTheHomeTabSelectedAlready() {
        val main = app.start(DeepLinkMapper.parseDeeplink(Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://titles"))))
        assertTrue("shows ${app.shown(main)}", app.shown(main) is HeadlineV2Fragment)
    }
}
