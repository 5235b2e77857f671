/*
 * A WebView client that writes page-load progress and main-frame failures into Compose state owned
 * by CustomWebView. onPageStarted sets loading and onPageFinished clears it. A main-frame error
 * sets hasError and stores a localized message. The private accessors at the end repeat the ones
 * in CustomWebView.kt, because those are private to that file.
 */
package app.support

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import fr.telrobex.apps.info.R

/**
 * Holds references to the composable's states, not copies, so every write here reaches the UI.
 */
class CustomWebViewClient(
    private var errorMessage: MutableState<String>,
    private val context: Context,
    private var loading: MutableState<Boolean>,
    private var hasError: MutableState<Boolean>,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Only loading is cleared here; an error already recorded is left in place.
        loading.loading = false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon) // by this the progress bar will start
        loading.loading = true
    }

    /**
     * This overload also fires for failed subresources, so only a main-frame failure switches the
     * whole view to the error text.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        // A null request also counts as not main-frame, because the comparison is against true.
        if (request?.isForMainFrame != true) return
        hasError.hasError = true
        // The message is looked up through the passed context each time an error occurs.
        context.getString(R.string.error_unknown_retry).let {
            errorMessage.errorMessage = it
        }
    }

    private var MutableState<Boolean>.loading: Boolean
        get() {
            return this.value
        }
        set(value) {
            this.value = value
        }

    private var MutableState<Boolean>.hasError: Boolean
        get() {
            return this.value
        }
        set(value) {
            this.value = value
        }

    private var MutableState<String>.errorMessage: String
        get() {
            return this.value
        }
        set(value) {
            this.value = value
        }
}
