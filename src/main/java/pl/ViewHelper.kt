package pl

import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.player6.PlayerListener
import app.webview2.FullscreenWebChromeClient
import host.BottomBarState
import host.HostListener

/**
 * LiveVideoActivity's web chrome client: the page's video fills [container] in full screen
 * (FullscreenWebChromeClient). The activity has no bottom bar to hide.
 */
class ViewHelper(
    activity: FragmentActivity,
    container: ViewGroup,
    @Suppress("UNUSED_PARAMETER") listener: PlayerListener,
    webView: WebView,
) : FullscreenWebChromeClient(NoBottomBar, container, activity, webView) {

    private object NoBottomBar : HostListener {
        override fun setState(state: BottomBarState) = Unit

        override fun setBottomBarState(state: BottomBarState) = Unit
    }
}
