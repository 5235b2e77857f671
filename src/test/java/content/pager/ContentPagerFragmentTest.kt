/*
 * Hosts ContentPagerFragment in a bare FragmentActivity whose MainCallbacks is a
 * java.lang.reflect.Proxy, so each navigation request lands in the shared calls list instead of
 * opening a screen. The first test waits for the Compose page to show the article's title and
 * finds the comments button through its semantics. It then hands the body's router link to the
 * WebView client and opens SlideshowActivity with the bundle that was recorded, before clicking
 * the comments button. The second test drives ContentLinkWebViewClient directly with a listener
 * that records what it opens. The nodes, texts and roots helpers walk every Compose root under the
 * decor view to read semantics text and click actions.
 */
package content.pager

import testing.ArticleWebView.request
import testing.ArticleWebView.webView
import testing.NewsStandIn
import testing.RadioServiceBinding
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import callbacks.MainCallbacks
import comment2.CommentsFragment
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.media.MediaBrowserServiceCompat
import androidx.recyclerview.widget.RecyclerView
import contentdetail3.ContentDetailFragment
import contentdetail3.ContentDetailListener
import app.webview.ContentLinkWebViewClient
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.content.slideshow.SlideshowActivity
import fr.telrobex.apps.info.presentation.content.slideshow.SlideshowFragment
import fr.telrobex.apps.info.data.content.InlineLinkReplacer
import fr.telrobex.apps.info.data.entity.contentdetail.response.LinkResponse
import fr.telrobex.apps.info.presentation.navigation.ContentInfo
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ContentSource
import fr.telrobex.apps.info.presentation.navigation.ContentRoute
import fr.telrobex.info.radioplayer.service.AudioPlayerService
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ComposeDispatcherReset

/**
 * MainActivity's bundle opens the article in the pager, whose page shows the stand-in's detail (view models from the app's
 * graph); the slideshow link of its body opens the slideshow, its comments button the article's comments.
 */
@RunWith(RobolectricTestRunner::class)
class ContentPagerFragmentTest {
    /**
     * The rule serves the article, slideshow and comments that the page loads.
     */
    @get:Rule
    val news = NewsStandIn()

    /**
     * Runs before each test, so every page is built after the Compose dispatcher reset and with
     * the radio service binding registered.
     */
    @Before
    fun start() {
        ComposeDispatcherReset.afterEarlierTests()
        RadioServiceBinding.register()
    }

    /** The main screen's navigation, as MainActivity takes it: each call is kept. */
    class HostActivity : FragmentActivity(), MainCallbacks by (Proxy.newProxyInstance(MainCallbacks::class.java.classLoader,
        arrayOf(MainCallbacks::class.java), { _, method, args -> calls += method.name to args?.firstOrNull(); null }) as MainCallbacks)

    /**
     * The list lives in the companion because the delegate proxy in HostActivity's header cannot
     * reach instance members; it is shared by every HostActivity and every test.
     */
    companion object {
        val calls = mutableListOf<Pair<String, Any?>>()
    }

    @Test
    fun opensTheArticleAndShowsItsDetail() {
        // Cleared first because the companion list keeps calls from earlier tests.
        calls.clear()
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        // get() returns the activity before onCreate, so the theme applies to every view that
        // setup inflates.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // As MainActivity.openArticle builds it for an article's page id.
        val bundle = Bundle().apply { putParcelable("content_information", ContentInfoMapper.fromTarget(ContentRoute.ArticleRoute(1003))) }
        // newInstance takes the same bundle that MainActivity passes.
        val pager = ContentPagerFragment.newInstance(bundle)
        // commitNow attaches the pager at once, so its child fragment exists when the loop below
        // starts checking texts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, pager).commitNow()

        // Waits for up to 15 seconds, advancing the main looper's clock 50 ms per round and
        // sleeping so background loads can finish.
        val end = System.currentTimeMillis() + 15_000
        while ("Film festival opens" !in texts(activity) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertTrue("the page shows the detail: ${texts(activity)}", "Film festival opens" in texts(activity))
        // single() fails unless the pager holds exactly one child fragment.
        assertTrue(pager.childFragmentManager.fragments.single() is ContentDetailFragment)
        // The button is found before the slideshow opens, by having a click action and a text
        // containing "commentaire".
        val commentsButton = nodes(activity).first { node -> SemanticsActions.OnClick in node.config &&
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { "commentaire" in it.text } }

        // The body's slideshow link, as the article's WebView would follow it when tapped.
        val body = webView(activity.window.decorView)!!
        val link = Regex("router://\\d+").find(shadowOf(body).lastLoadDataWithBaseURL.data)!!.value
        // Calling the client directly plays the tap; the client reports the link through
        // MainCallbacks, which the proxy records.
        shadowOf(body).webViewClient.shouldOverrideUrlLoading(body, request(link))
        // single fails unless exactly one openSlideshow call was recorded; its first argument is
        // the bundle.
        val slideshowBundle = calls.single { it.first == "openSlideshow" }.second as Bundle
        // MainActivity.openSlideshow starts SlideshowActivity with that bundle.
        val intent = Intent(RuntimeEnvironment.getApplication(), SlideshowActivity::class.java).putExtras(slideshowBundle)
        // setup drives the activity through its lifecycle so that its fragment has a view.
        val slideshow = Robolectric.buildActivity(SlideshowActivity::class.java, intent).setup().get()
        // findFragmentByTag returns null when the fragment is missing, so the !! fails the test
        // there.
        val standard = slideshow.supportFragmentManager.findFragmentByTag(SlideshowFragment.fragmentTag)!!.requireView()
        assertEquals("Film festival opens", standard.findViewById<TextView>(R.id.title).text.toString())
        // "1/3" means the slideshow starts at its first of three pages.
        assertEquals("1/3", standard.findViewById<TextView>(R.id.pageIndex).text.toString())

        // The comments button opens the article's comments over the pager.
        commentsButton.config[SemanticsActions.OnClick].action!!.invoke()
        // The click only schedules a transaction; executing it is what replaces the pager in
        // android.R.id.content.
        activity.supportFragmentManager.executePendingTransactions()
        // findFragmentById returns the fragment most recently added to the container, which must
        // now be the comments.
        val comments = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!
        assertTrue(comments is CommentsFragment)
        val list = comments.requireView().findViewById<RecyclerView>(R.id.commentsRecyclerView)
        val until = System.currentTimeMillis() + 10_000
        // The comments list fills asynchronously, so this loop waits for up to 10 seconds for at
        // least one item.
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertTrue((list.adapter?.itemCount ?: 0) > 0)
    }

    /** The body's links as its web view hands them over: a media link with a trailing query opens that media, a content link that content. */
    @Test
    fun bodyLinksOpenWhatTheyName() {
        // Collects what the listener receives: an Int for a selected id, a Bundle for selected
        // content or a taxonomy.
        val opened = mutableListOf<Any>()
        val client = ContentLinkWebViewClient(object : ContentDetailListener {
            override fun onContentIdSelected(contentId: Int) { opened += contentId }
            override fun onContentSelected(bundle: Bundle) { opened += bundle }
            override fun onTaxonomySelected(bundle: Bundle) { opened += bundle }
        })
        // The query is dropped and only the id 3005 reaches onContentIdSelected.
        client.shouldOverrideUrlLoading(null, request("router://3005?autoplay=1"))
        assertEquals(listOf<Any>(3005), opened)
        // A link to another article, as InlineLinkReplacer writes it into the body, opens that article, not a web page.
        val body = InlineLinkReplacer.replaceLinksInHtmlBody("[link1]Summit[/link1]", listOf(LinkResponse(1, "https://stream.example/stream/content/1004.json", 1)))
        // Follows the href that InlineLinkReplacer wrote; the expected source 1004 is the number
        // in the LinkResponse URL.
        client.shouldOverrideUrlLoading(null, request(Regex("href=\"([^\"]+)\"").find(body)!!.groupValues[1]))
        assertEquals(ContentSource.ContentSourceId(1004), (opened.last() as Bundle).getParcelable<ContentInfo>("content_information")!!.source)
    }

    /**
     * Collects nodes depth first, each node before its children, over every Compose root under the
     * view.
     */
    private fun nodes(activity: FragmentActivity): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { all += node; node.children.forEach(::walk) }
        roots(activity.window.decorView).forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return all
    }

    /**
     * Each node's Text property is a list, so the lists are flattened into one list of plain
     * strings.
     */
    private fun texts(activity: FragmentActivity): List<String> =
        nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.text }

    /**
     * Stops at a ViewRootForTest without descending into it; views that are neither a root nor a
     * group yield nothing.
     */
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
