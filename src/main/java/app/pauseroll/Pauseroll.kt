package app.pauseroll

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import resources.R

/**
 * The pauseroll: the ad image shown over a paused video (app/player/resources/FtvUiManager composes
 * it). The image is loaded as soon as its URL is known, so that it shows at once when the video is
 * paused; the play button resumes the video and the fullscreen button is offered outside fullscreen.
 */
@Composable
fun Pauseroll(
    imageUrl: String?,
    fullscreenAvailable: Boolean,
    visible: Boolean,
    fullscreenEnabled: Boolean,
    playEnabled: Boolean,
    onPlay: () -> Unit,
    onFullscreen: () -> Unit,
    onImageClick: () -> Unit,
    onPreloadError: () -> Unit,
    onPreloadSuccess: () -> Unit,
    onHidden: () -> Unit,
) {
    if (imageUrl.isNullOrEmpty()) return
    var shown by remember { mutableStateOf(false) }
    LaunchedEffect(visible) {
        if (shown && !visible) onHidden()
        shown = visible
    }
    Box(Modifier.fillMaxSize().alpha(if (visible) 1f else 0f)) {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center).clickable(enabled = visible, onClick = onImageClick),
            onSuccess = { onPreloadSuccess() },
            onError = { onPreloadError() },
        )
        if (visible && playEnabled) {
            Button(onClick = onPlay, modifier = Modifier.align(Alignment.BottomStart).padding(8.dp)) {
                Text(stringResource(R.string.ftv_player_desc_play))
            }
        }
        if (visible && fullscreenEnabled && fullscreenAvailable) {
            Button(onClick = onFullscreen, modifier = Modifier.align(Alignment.BottomEnd).padding(8.dp)) {
                Text(stringResource(R.string.ftv_player_desc_fullscreen))
            }
        }
    }
}
