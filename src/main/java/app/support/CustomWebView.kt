/*
 * Shows a web page in Compose, with a centered progress spinner while a page loads and an error
 * text in place of the page after a main-frame failure. Three remembered states (loading,
 * hasError, errorMessage) are handed to CustomWebViewClient, which writes them from WebView
 * callbacks. Each write recomposes this function and picks the branch to draw. The private
 * extension properties at the end are named getters and setters on each state's value.
 */
package app.support

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.theme.GalaxyTheme

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun CustomWebView(modifier: Modifier = Modifier, url: String) {
    val context = LocalContext.current
    val webView = remember { mutableStateOf(WebView(context)) }
    // Starts true so the spinner shows before the first onPageStarted callback arrives.
    val loading = remember { mutableStateOf(true) }
    val hasError = remember { mutableStateOf(false) }
    // Stays empty until the client stores a message on a main-frame error.
    val errorMessage = remember { mutableStateOf("") }


    // The Box uses a fresh Modifier; the caller's modifier is applied only to the AndroidView.
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // Reading the state here subscribes this composition to it, so the client's writes show or
        // hide the spinner.
        if (loading.loading) {
            CircularProgressIndicator(
                color = GalaxyTheme.colors.primary
            )
        }
        // Once the client sets hasError, the AndroidView leaves composition and the error text
        // takes its place.
        if (!hasError.hasError) {

            AndroidView(
                factory = { ctx ->

                    WebView(ctx).apply {
                        webViewClient = WebViewClient()
                        settings.javaScriptEnabled =
                            true // this will enable the javascript settings
                        // The client receives the same state objects that the branches above read.
                        webViewClient = CustomWebViewClient(errorMessage,context,loading,hasError)
                        // The first load happens when the view is created; the update block also
                        // calls loadUrl.
                        loadUrl(url)

                    }
                },
                modifier = modifier,
                update = { view ->
                    view.loadUrl(url)
                    // when ever url changes the webview will load with the updated url
                }
            )
        } else {
            // The text comes from the string resource that the client stores on a main-frame
            // error.
            Text(
                text = errorMessage.errorMessage,
                color = GalaxyTheme.colors.primary,
                textAlign = TextAlign.Center,
                style = GalaxyTheme.typography.body16Regular
            )

        }
    }
}

/**
 * Reads and writes go through value, so a read during composition still registers for
 * recomposition.
 */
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
