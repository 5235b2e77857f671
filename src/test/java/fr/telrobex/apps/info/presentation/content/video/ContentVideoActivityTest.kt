package fr.telrobex.apps.info.presentation.content.video

import testing.ArticleWebView.request
import testing.ArticleWebView.webView
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.player6.FtvPlayer
import contentdetail3.ContentDetailFragment
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.VideoPlayerView
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ContentRoute
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ComposeDispatcherReset
import testing.MeasurementCollector
import testing.NewsStandIn
import testing.RadioServiceBinding
import java.time.Duration
import testing.VideoGatewayStandIn

/**
 * An article's video: the video link of the article's text (router://<media id>) opens the content
 * video screen, whose player plays the video from the stand-in gateway to its end; a new user's play
 * (consent accepted, network up) reaches eStat, Nielsen and Piano's collector.
 */
@RunWith(RobolectricTestRunner::class)
class ContentVideoActivityTest {
    @get:Rule
    val news = NewsStandIn()
    @get:Rule
    val gateway = VideoGatewayStandIn()
    @get:Rule
    val measure = MeasurementCollector()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startServers() {
        ComposeDispatcherReset.afterEarlierTests()
        // Android would bind the radio's player service that the detail's audio controls connect to.
        RadioServiceBinding.register()
        measure.consentAndNetwork(context)
    }

    @Test
    fun anArticleVideoLinkPlaysTheVideo() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        val bundle = Bundle().apply { putParcelable("content_information", ContentInfoMapper.fromTarget(ContentRoute.ArticleRoute(1004))) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ContentDetailFragment.newInstance(bundle)).commitNow()
        var body: WebView? = null
        idleUntil { body = webView(host.window.decorView); body?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }

        // The body's video link, as the article's WebView would follow it when tapped.
        val link = Regex("router://\\d+").find(shadowOf(body).lastLoadDataWithBaseURL.data)!!.value
        shadowOf(body).webViewClient.shouldOverrideUrlLoading(body, request(link))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ContentVideoActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(ContentVideoActivity::class.java, intent).setup().get()
        val player = activity.findViewById<VideoPlayerView>(R.id.videoPlayerView).player as FtvPlayer
        val played = gateway.mediaEnded(player)
        val frame = gateway.firstFrame(player)
        idleUntil { frame() && played() != null && measure.videoStart("240000000001").all { it.value } }
        assertEquals("replay-journal-20h", played())
        assertEquals("the replay's start measured: ${measure.hits()}", mapOf("eStat" to true, "Nielsen" to true, "Piano" to true),
            measure.videoStart("240000000001"))
        // The marker's level1 and level2 (set at the build) stay beside its new levels (set at each playback state).
        val play = Uri.parse(measure.hits().first { it.startsWith("/estat?") && "serial=240000000001" in it && "state=PLAY" in it }.substringBefore(' '))
        assertEquals(mapOf("level1" to "info", "level2" to "journal", "new_level1" to "replay"),
            listOf("level1", "level2", "new_level1").associateWith { play.getQueryParameter(it) })
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
