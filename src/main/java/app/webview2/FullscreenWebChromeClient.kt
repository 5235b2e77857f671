/*
 * Lets a WebView play video fullscreen. When the page asks for a custom view, the view is moved
 * into a separate container, the WebView and navigation bar are hidden, and the shared
 * FullscreenManager is entered. On hide, the WebView and bottom bar are restored and the manager
 * is exited. customView and customViewCallback hold the single active view between the two calls.
 * Enter and exit both depend on that stored view, so FullscreenManager enter and exit stay paired.
 */
package app.webview2

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import app.core.BaseActivity
import app.utils2.Logger
import fr.telrobex.apps.info.R
import fullscreen.FullscreenManager
import host.BottomBarState
import host.HostListener

open class FullscreenWebChromeClient constructor(
    private val navigationViewsVisibilityListener: HostListener,
    private val videoContainer: ViewGroup?,
    private val fragmentActivity: FragmentActivity,
    private val webView: WebView
) : WebChromeClient() {

    private var customViewCallback: CustomViewCallback? = null
    private var customView: View? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        enterFullscreen(view, callback)
    }

    override fun onHideCustomView() {
        exitFullscreen()
    }

    override fun getVideoLoadingProgressView() =
        ProgressBar(fragmentActivity)

    /**
     * Falls back to the round launcher icon when the platform returns no default poster.
     */
    override fun getDefaultVideoPoster(): Bitmap =
        super.getDefaultVideoPoster() ?: fragmentActivity.let {
            BitmapFactory.decodeResource(
                fragmentActivity.resources,
                R.mipmap.ic_launcher_round
            )
        }

    private fun enterFullscreen(view: View, customViewCallback: CustomViewCallback) {
        Logger.logDebugWithTag("showCustomView", "showCustomView  ")
        // if a custom view has already been provided then call onCustomViewHidden on the new view
        if (customView != null) {
            customViewCallback.onCustomViewHidden()
            return
        }

        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // With no container, nothing is stored or shown, so a later onHideCustomView does nothing.
        videoContainer?.let { videoContainer ->
            FullscreenManager.instance.enter()

            this.customView = view
            this.customViewCallback = customViewCallback

            webView.visibility = View.GONE

            videoContainer.addView(view)
            videoContainer.visibility = View.VISIBLE

            // Hides the system navigation bar while the video covers the screen.
            videoContainer.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

            if (fragmentActivity is BaseActivity) {
                navigationViewsVisibilityListener.setBottomBarState(BottomBarState.HIDE)
            }
        }
    }

    @SuppressLint("NewApi")
    private fun exitFullscreen() {

        // customView is set only when videoContainer is non-null, and videoContainer is a val, so
        // the inner branch always runs here.
        customView?.let { customView ->
            customView.visibility = View.GONE

            webView.visibility = View.VISIBLE

            videoContainer?.let { videoContainer ->
                videoContainer.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

                // Hide the custom view.
                this.customView?.let { videoContainer.removeView(it) }
                this.customView = null
                videoContainer.visibility = View.GONE

                // Tells the WebView the custom view is gone, only after it has been removed from
                // the container.
                customViewCallback?.onCustomViewHidden()

                // The bottom bar hidden on enter is shown again.
                if (fragmentActivity is BaseActivity) {
                    navigationViewsVisibilityListener.setBottomBarState(BottomBarState.SHOW)
                }
            }

            FullscreenManager.instance.exit()
        }
    }
}
