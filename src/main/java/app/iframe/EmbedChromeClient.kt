/*
 * Lets a web page's fullscreen video cover the whole activity: onShowCustomView attaches the
 * page's view to the window's decor view and sets the shared isFullscreen state, and
 * onHideCustomView detaches it and clears that state.
 */
package app.iframe

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState

class EmbedChromeClient(
    private val isFullscreen: MutableState<Boolean>,
    private val activity: Activity
    )
    : WebChromeClient() {
    /**
     * Currently attached fullscreen view; null when none.
     */
    private var customView: View? = null

    override fun onHideCustomView() {
        super.onHideCustomView()
        isFullscreen.value = false
        val decor = activity.window.decorView as FrameLayout
        customView?.let { decor.removeView(it) }
        customView = null
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        super.onShowCustomView(view, callback)

        isFullscreen.value = true

        // Gestion du double appel
        if (customView != null) {
            // A show while a view is already attached removes that view and leaves isFullscreen
            // false, without attaching the new one.
            onHideCustomView()
            return
        }

        customView = view

        val decor = activity.window.decorView as FrameLayout
        decor.addView(
            view, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }
}
