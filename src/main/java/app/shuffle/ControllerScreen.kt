/*
 * Renders a short's controls from three MutableStates owned by the caller: visibility decides
 * whether anything is drawn, playbackState picks the centre button's label and zenModeEnabled
 * picks the sound button's label. The screen only reads these states and reports taps through
 * callbacks, so the caller must update the states for the labels or the visibility to change.
 */
package app.shuffle

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fr.telrobex.apps.info.R

/**
 * The controls drawn over a short: its place in the list, date, title, author and description,
 * play / pause and the sound button. A tap outside the buttons hides them until the page is
 * tapped again.
 */
@Composable
fun ControllerScreen(
    dateLabel: String,
    title: String,
    description: String,
    author: String,
    position: String,
    visibility: MutableState<ShufflePageState>,
    playbackState: MutableState<PlaybackState>,
    onPausePlayClick: () -> Unit,
    onControllerHidden: () -> Unit,
    onQuitZenModeClick: () -> Unit,
    zenModeEnabled: MutableState<Boolean>
) {
    // Returning before any layout removes the whole overlay, including its tap-catching
    // background, while the controls are hidden.
    if (visibility.value == ShufflePageState.HIDDEN) return
    // The translucent black full-size box dims the video and takes every tap outside the buttons,
    // which calls onControllerHidden; the buttons handle their own taps first.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color(0x66000000))
            .clickable { onControllerHidden() }
    ) {
        // The play label shows only when paused, so any other playback state offers pause.
        Button(onClick = onPausePlayClick, modifier = Modifier.align(Alignment.Center)) {
            Text(stringResource(if (playbackState.value == PlaybackState.PAUSED) R.string.shuffle_play else R.string.shuffle_pause))
        }
        Column(
            Modifier
                .align(Alignment.BottomStart)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(position, color = Color.White)
                Text(dateLabel, color = Color.White)
            }
            Text(title, color = Color.White, fontWeight = FontWeight.Bold)
            Text(author, color = Color.White)
            Text(description, color = Color.White)
            // The label reads unmute while zenModeEnabled is true and mute otherwise, and the
            // click goes to onQuitZenModeClick in both cases.
            Button(onClick = onQuitZenModeClick) {
                Text(stringResource(if (zenModeEnabled.value) R.string.shuffle_unmute else R.string.shuffle_mute))
            }
        }
    }
}
