package fr.telrobex.apps.info.presentation.live.video

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.webview2.FullscreenWebChromeClient
import fr.telrobex.apps.info.R
import host.BottomBarState
import host.HostListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The live video screen plays the page of its video_url in its web view; the page's video fills the
 * screen in full screen (FullscreenWebChromeClient), and back leaves it, then closes the screen,
 * whose web view is destroyed.
 */
@RunWith(RobolectricTestRunner::class)
class LiveVideoActivityTest {

    @Test
    fun theLivesPagePlaysAndItsVideoFillsTheScreen() {
        val url = "https://live.example/direct"
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveVideoActivity::class.java).putExtra("video_url", url)
        val controller = Robolectric.buildActivity(LiveVideoActivity::class.java, intent).setup()
        val activity = controller.get()
        val webView = activity.findViewById<WebView>(R.id.liveVideoWebView)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)

        // The page's video player asks for full screen: its view fills the container in place of the page.
        val video = View(activity)
        shadowOf(webView).webChromeClient.onShowCustomView(video, WebChromeClient.CustomViewCallback {})
        val container = activity.findViewById<ViewGroup>(R.id.container)
        assertEquals(video, container.getChildAt(0))
        assertEquals(View.GONE, webView.visibility)

        activity.onBackPressed()
        assertEquals(0, container.childCount)
        assertEquals(View.VISIBLE, webView.visibility)
        assertTrue(activity.isFinishing)
        // The closed screen's web view is destroyed with it.
        controller.pause().stop().destroy()
        assertTrue(shadowOf(webView).wasDestroyCalled())
    }

    @Test
    fun aHostsBottomBarHiddenForTheFullScreenVideoShowsAgainAfterIt() {
        val activity = Robolectric.buildActivity(LiveVideoActivity::class.java).setup().get()
        val states = mutableListOf<BottomBarState>()
        val host = object : HostListener {
            override fun setState(state: BottomBarState) = Unit
            override fun setBottomBarState(state: BottomBarState) { states += state }
        }
        val client = FullscreenWebChromeClient(host, activity.findViewById(R.id.container), activity, activity.findViewById(R.id.liveVideoWebView))
        client.onShowCustomView(View(activity), WebChromeClient.CustomViewCallback {})
        client.onHideCustomView()
        assertEquals(listOf(BottomBarState.HIDE, BottomBarState.SHOW), states)
    }
}
