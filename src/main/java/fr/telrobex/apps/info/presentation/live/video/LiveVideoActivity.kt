/*
 * Plays a live video URL inside a WebView. createIntent puts the URL in the "video_url" extra.
 * onCreate inflates the layout, sets the ViewHelper as the WebView's chrome client, applies
 * configure, then loads that extra, showing an error toast if the intent, the extra or its value
 * is missing. Pause, resume and destroy are passed on to the WebView, and both the back button and
 * a back press hide any custom view before leaving.
 */
package fr.telrobex.apps.info.presentation.live.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import fr.telrobex.apps.info.R
import app.resources.configureWebView as configure
import base.BaseActivity
import pl.ViewHelper
import player.action.EventType
import app.player6.PlayerListener

class LiveVideoActivity : BaseActivity(), PlayerListener {

    private val container by lazy { findViewById<ViewGroup>(R.id.container) }
    private val liveVideoWebView by lazy { findViewById<WebView>(R.id.liveVideoWebView) }
    private val liveVideoBackButton by lazy { findViewById<View>(R.id.liveVideoBackButton) }

    /**
     * Lazy, so container and the WebView are looked up on first access in setupWebView, which runs
     * only after setContentView has inflated the layout.
     */
    private val viewHelper by lazy {
        ViewHelper(
            this,
            container,
            this,
            liveVideoWebView
        )
    }

    companion object {
        fun createIntent(context: Context, url: String): Intent {
            val intent = Intent(context, LiveVideoActivity::class.java)
            intent.putExtra("video_url", url)
            return intent
        }
    }

    private fun loadVideoFromIntent() {
        intent?.let {
            when {
                // getStringExtra yields null when the extra is not a String, so loadVideoUrl still
                // checks for null and shows the error in that case.
                it.hasExtra("video_url") -> loadVideoUrl(it.getStringExtra("video_url"))
                else -> showLoadError()
            }
        } ?: showLoadError()
    }

    private fun loadVideoUrl(url: String?) {
        url?.let {
            liveVideoWebView.loadUrl(it)
        } ?: showLoadError()
    }

    fun closeVideo(@Suppress("UNUSED_PARAMETER") view: View) {
        viewHelper.onHideCustomView()
        finish()
    }

    private fun showLoadError() {
        Toast.makeText(this, getString(R.string.error_handled), Toast.LENGTH_LONG).show()
    }

    private fun setupWebView() {
        liveVideoWebView.webChromeClient = viewHelper
        liveVideoWebView.configure()
    }

    override fun onBackPressed() {
        viewHelper.onHideCustomView()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_video)

        // The chrome client and WebView settings are applied before loadVideoFromIntent so that
        // they govern the very first page load.
        setupWebView()
        loadVideoFromIntent()
        liveVideoBackButton.setOnClickListener { closeVideo(it) }
    }

    override fun onPause() {
        super.onPause()
        liveVideoWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        liveVideoWebView.onResume()
    }

    override fun onDestroy() {
        liveVideoWebView.destroy()
        super.onDestroy()
    }

    override fun onEvent(type: EventType) {
        // Nothing to do
    }
}
