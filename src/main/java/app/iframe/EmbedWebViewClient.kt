/*
 * Link navigations in the embed WebView go to UrlOpener instead of loading in place.
 */
package app.iframe

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.utils2.UrlOpener

class EmbedWebViewClient(private val webView: WebView) : WebViewClient() {
    // Gérer les URL à l’intérieur de la WebView
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        // Returning true cancels the WebView load; only a null request or URL falls back to the
        // default.
        request?.url?.let { uri ->
            UrlOpener.open(uri.toString(), webView.context)
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
