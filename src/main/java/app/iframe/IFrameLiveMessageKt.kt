/*
 * Shows an embedded post or web page in a WebView inside Compose, over a loading spinner, in a
 * column sized by window class. The WebView is created once with EmbedWebViewClient and
 * EmbedChromeClient, and its update block either loads the URL directly or wraps it in generated
 * HTML. buildEmbedHtml and platformBaseUrl test the same substrings in the same order, so the
 * markup and its base URL agree.
 */
package app.iframe

import android.app.Activity
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.isSystemInDarkTheme
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo
import app.utils2.SocialUrlParser

@Composable
fun IFrameLiveMessage(frameUrl: String) {
    // Keyed on frameUrl, so a new frameUrl replaces the remembered value.
    val url = remember(frameUrl) { frameUrl } // Prendre en compte un nouvel url
    val isCompact = rememberScreenInfo().sizeInfo is ScreenType.WindowSize.Compact
    val isDark = isSystemInDarkTheme()

    // Non-compact windows get a fixed 445 dp width; compact ones fill the width.
    val modifier = if (!isCompact) {
                        Modifier.width(445.dp).wrapContentHeight()
                   } else Modifier.fillMaxWidth().wrapContentHeight()

    Column(
        modifier = Modifier.wrapContentHeight().fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.size(if (isCompact) 16.dp else 24.dp))
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Laid out before the WebView in the same Box, so the transparent WebView sits over
            // the spinner.
            Box(modifier = Modifier.padding(top = GalaxyTheme.spacing.dimension7.dp).fillMaxWidth().height(GalaxyTheme.spacing.dimension11.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier.size(GalaxyTheme.spacing.dimension11.dp),
                    color = GalaxyTheme.colors.loader,
                    strokeWidth = GalaxyTheme.spacing.dimension1.dp
                )
            }
            // The cast throws ClassCastException unless the view's context is an Activity itself.
            val activity = LocalView.current.context as Activity
            // Remembered across recompositions; EmbedChromeClient sets it while a fullscreen view
            // shows.
            val isFullscreen = remember { mutableStateOf(false) }
            AndroidView(
                modifier = Modifier.wrapContentWidth().align(Alignment.Center),
                factory = { context ->
                    WebView(context).apply {
                        setBackgroundColor(Color.Transparent.toArgb())
                        // Needed for the embed scripts in the generated HTML to run.
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        webViewClient = EmbedWebViewClient(this)
                        webChromeClient = EmbedChromeClient(isFullscreen, activity)
                    }
                },
                update = { webView ->
                    val embedUrl = if (url.startsWith("//")) "https:$url" else url

                    if (embedUrl.contains("/sondage/")) {
                        webView.loadUrl(embedUrl)
                    } else {
                        val iFrameHtml = buildEmbedHtml(embedUrl, isDark)
                        val baseUrl = platformBaseUrl(embedUrl)

                        // The #divtiktok rule pins the TikTok wrapper div from buildEmbedHtml to
                        // 322 px wide.
                        val html = "<html><head><style>      #divtiktok { width: 322px; }    </style></head>  <body><center>$iFrameHtml</center></body></html>"

                        // The platform base URL gives the document that platform's origin for its
                        // scripts and relative URLs.
                        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null)
                    }
                }
            )
        }
    }
}

/**
 * Plain substring tests anywhere in the URL, and the first match wins: a twitter link whose query
 * contains youtube gets the YouTube iframe.
 */
private fun buildEmbedHtml(url: String, isDark: Boolean): String {
    return when {
        // The extracted video id goes into an autoplaying embed URL, in a 355 by 200 px player.
        url.contains("youtube") -> {
            "<iframe id=\"ytplayer\" type=\"text/html\" \nheight=\"200px\"width=\"355px\"background=\"transparent\"  src=\"https://www.youtube.com/embed/${SocialUrlParser.getYouTubeVideoId(url)}?autoplay=1\"\n  frameborder=\"0\" allowfullscreen></iframe>"
        }
        // widgets.js replaces the blockquote with the tweet; data-theme follows isDark.
        url.contains("twitter") -> {
            """
                <blockquote class="twitter-tweet" data-theme=${if (isDark) "dark" else "light"} data-conversation="none">
                <a href="https://twitter.com/_/status/${SocialUrlParser.getTwitterId(url)}">
                </a>
                </blockquote> 
                <script async src="https://platform.twitter.com/widgets.js" charset="utf-8"></script>
            """.trimIndent()
        }
        url.contains("instagram") -> {
            "<blockquote class=\"instagram-media\"><a href=\"https://www.instagram.com/p/${SocialUrlParser.getInstagramId(url)}\"></a></blockquote><script async defer src=\"https://platform.instagram.com/fr_FR/embeds.js\"></script>"
        }
        url.contains("tiktok")  -> {
            // The pair gives the username and id for the cite URL; the id also fills
            // data-video-id.
            val (tiktokUsername, tiktokVideoId) = SocialUrlParser.parseTikTokIds(url)
            "<div id = \"divtiktok\"><blockquote class=\"tiktok-embed\" cite=\"https://www.tiktok.com/$tiktokUsername/video/$tiktokVideoId\" data-video-id=\"$tiktokVideoId\"><section></section></blockquote></div><script async src=\"https://www.tiktok.com/embed.js\"></script>"
        }
        else -> {
            // L'url est échappée pour ne pas sortir de l'attribut src
            val safeUrl = url.replace("&", "&amp;").replace("\"", "&quot;")
            """
                <iframe src="$safeUrl" width="100%" height="350px" frameborder="0" scrolling="yes" allowfullscreen></iframe>
            """.trimIndent()
        }
    }
}

/**
 * Mirrors buildEmbedHtml's tests and their order, so each platform's markup loads under that
 * platform's base URL.
 */
private fun platformBaseUrl(url: String): String {
    return when {
        url.contains("youtube") -> "https://www.youtube.com/"
        url.contains("twitter") -> "https://www.twitter.com/"
        url.contains("instagram") -> "https://www.instagram.com/"
        url.contains("tiktok") -> "https://www.tiktok.com/"
        else -> ""
    }
}
