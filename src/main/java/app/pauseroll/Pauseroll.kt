/*
 * Draws the pause ad from its image URL and the caller's flags, sending taps and state changes
 * back through callbacks. Two effects run beside the layout: one keyed on image preloads it, one
 * keyed on visible reports hides. The layout appears only while visible is true and the image is
 * non-empty.
 */
package app.pauseroll

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.cynovik.PauserollFullscreen
import app.cynovik.PauserollGradient
import app.cynovik.PauserollLabel
import app.cynovik.PauserollPlayButton
import coil.compose.AsyncImage
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * The pauseroll that FtvUiManager composes while the video is paused: the ad image (a tap opens
 * its click-through), its label, the fullscreen toggle and the play button. The image is loaded
 * ahead as soon as its URL is known, and the result reported; onHidden follows each hide.
 */
@Composable
fun Pauseroll(
    image: String?,
    fullscreenAvailable: Boolean,
    visible: Boolean,
    isFullscreen: Boolean,
    showLabel: Boolean,
    onPlay: () -> Unit,
    onFullscreen: () -> Unit,
    onClick: () -> Unit,
    onPreloadError: () -> Unit,
    onPreloadSuccess: () -> Unit,
    onHidden: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed on image, the preload restarts when the URL changes and is cancelled if it changes
    // again first. A null or empty URL reports neither success nor error.
    LaunchedEffect(image) {
        if (!image.isNullOrEmpty()) {
            // execute suspends until Coil finishes; any result other than SuccessResult, such as
            // an error result, calls onPreloadError.
            val result = context.imageLoader.execute(ImageRequest.Builder(context).data(image).build())
            if (result is SuccessResult) onPreloadSuccess() else onPreloadError()
        }
    }
    // Holds the last visible value that the effect saw, so a hide is reported only on a
    // true-to-false change.
    var shown by remember { mutableStateOf(false) }
    LaunchedEffect(visible) {
        // Example: visible going true then false calls onHidden once. A first composition with
        // visible false calls nothing, since shown starts false.
        if (shown && !visible) onHidden()
        shown = visible
    }
    // Returning here, after both effects, keeps them registered even while nothing is drawn.
    if (!visible || image.isNullOrEmpty()) return
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().clickable(onClick = onClick),
            contentScale = ContentScale.Fit,
        )
        PauserollGradient(height = 80.dp, topGradientColor = Color.Black.copy(alpha = 0.6f))
        if (showLabel) PauserollLabel(Modifier.align(Alignment.TopStart).padding(12.dp))
        PauserollFullscreen(
            Modifier.align(Alignment.TopEnd).padding(4.dp).size(48.dp),
            isFullscreen,
            fullscreenAvailable,
            onFullscreen,
        )
        PauserollPlayButton(Modifier.align(Alignment.BottomCenter).padding(16.dp), onPlay)
    }
}
