package fr.telrobex.apps.info.presentation.content.video

import android.os.Looper
import android.webkit.WebView
import app.player.media.StopCause
import app.player6.FtvPlayer
import app.player6.PlayerListener
import app.webview.ContentLinkWebViewClient
import contentdetail3.ContentDetailListener
import contentvideo.ContentVideoUiModelMapper
import core.content.ContentRequest
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.VideoPlayerView
import fr.telrobex.apps.info.data.entity.contentdetail.media.MediaEntity
import fr.telrobex.player.webservice.service.gateway.K7WebService
import newsserver.NewsStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import videogateway.VideoGatewayStandInServer
import java.io.File
import java.time.Duration

/**
 * An article's video: its link in the article's text (router://<media id>) opens the content video
 * screen, whose player plays the video from the stand-in gateway.
 */
@RunWith(RobolectricTestRunner::class)
class ContentVideoActivityTest {
    private lateinit var news: NewsStandInServer
    private lateinit var gateway: VideoGatewayStandInServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startServers() {
        news = NewsStandInServer.startForApp(File("stubs/newsserver/news.json"))
        gateway = VideoGatewayStandInServer(File("stubs/videogateway/videos.json"), 0)
        K7WebService.baseUrl = gateway.url()
    }

    @After
    fun stop() {
        news.stop()
        gateway.stop()
    }

    @Test
    fun anArticleVideoLinkPlaysTheVideo() {
        val video = MediaEntity.MediaVideo(7, "Le journal", false, false, providerId = null, sourceId = "replay-journal-20h", thumbnailUrl = null)
        var opened: Int? = null
        val client = ContentLinkWebViewClient(object : ContentDetailListener {
            override fun onContentIdSelected(contentId: Int) { opened = contentId }
            override fun onContentSelected(bundle: android.os.Bundle) {}
            override fun onTaxonomySelected(bundle: android.os.Bundle) {}
        })
        client.shouldOverrideUrlLoading(WebView(context), request("router://7"))
        assertEquals(7, opened)

        val intent = ContentVideoActivity.createIntent(context, ContentVideoUiModelMapper.fromVideo(video, true, false))
        val activity = Robolectric.buildActivity(ContentVideoActivity::class.java, intent).setup().get()
        val view = activity.findViewById<VideoPlayerView>(R.id.videoPlayerView)
        val player = view.player as FtvPlayer
        var played: String? = null
        player.addListener(object : PlayerListener {
            override fun onPlayStateChanged(playback: ContentRequest?, playbackState: Int, cause: StopCause) {
                if (cause == StopCause.MediaEndReached) played = playback?.value
            }
        })
        idleUntil { played != null }
        assertEquals("replay-journal-20h", played)
    }

    private fun request(url: String) = object : android.webkit.WebResourceRequest {
        override fun getUrl() = android.net.Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
