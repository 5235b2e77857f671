/*
 * Hosts a WebView with JavaScript and DOM storage enabled inside Compose, with a spinner drawn
 * beneath it. The caller passes a height in pixels. After layout, the measured pixel height is
 * reported back together with the URL, so the caller can keep it and pass it in as height on later
 * compositions.
 */
package app.content4

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.theme.GalaxyTheme
import app.ui.extensions.conditional

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun IFrameContent(
    modifier: Modifier = Modifier,
    frameUrl: String,
    height: Int,
    onHeightCalculated: (url: String, height: Int) -> Unit
) {
    val url = remember(frameUrl) { frameUrl }
    val context = LocalContext.current
    val density = LocalDensity.current
    // A new WebView is created only when frameUrl changes. The effect below is keyed on this
    // instance, so it then destroys the previous one.
    val webView = remember(frameUrl) {
        WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
        }
    }
    DisposableEffect(webView) {
        onDispose { webView.destroy() }
    }
    Box {
        // Loader drawn beneath the web view
        Box(
            modifier = Modifier
                .height(200.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = GalaxyTheme.colors.loader)
        }
        val heightDp = with(density) { height.toDp() }
        // height is in pixels. Zero skips the fixed height and lets the box size itself. Any
        // positive measured height is reported, so a 900 px layout calls
        // onHeightCalculated(frameUrl, 900), possibly on every layout pass.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .conditional(height != 0, { this.height(heightDp) }, { wrapContentWidth() })
                .onGloballyPositioned { coordinates ->
                    if (coordinates.size.height > 0) onHeightCalculated(
                        frameUrl,
                        coordinates.size.height
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // Keying on the WebView makes AndroidView run its factory again for a new instance.
            // That factory is the only place loadUrl is called, so this is how a changed URL gets
            // loaded.
            key(webView) {
                AndroidView(
                    factory = {
                        webView.loadUrl(url)
                        return@AndroidView webView
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
