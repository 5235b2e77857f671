/*
 * Shows a sticky radio mini-player that appears once the playback state reaches 3 and can be
 * dragged vertically between two anchors. The player's measured height goes into containerHeight,
 * which with bottomBarMargin yields endPadding. That rebuilds the anchors, which SideEffect pushes
 * into one long-lived AnchoredDraggableState whose offset positions the Box. Visibility latches:
 * playback turns it on, and only onClose turns it off.
 */
package presentation.main

import androidx.compose.animation.core.tween
import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.playback3.ControlsDto
import app.playback3.PlayerState
import app.radio.ui.GalaxyStickyRadioPlayer
import app.ui.theme.GalaxyTheme
import fr.telrobex.apps.info.R
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MainRadioStickyPlayer(
    modifier: Modifier = Modifier,
    state: PlayerState,
    height: Float,
    bottomBarMargin: Int?,
    openRadioBottomSheet: (() -> Unit),
    actionButton: ControlsDto.ActionButton?,
    playRadio: () -> Unit,
    stopRadio: () -> Unit,
) {
    GalaxyTheme {
        val visibleState: MutableState<Boolean> = remember { mutableStateOf(false) }
        val density = LocalDensity.current
        // Pixel height of the player, 0 until the first layout pass reports it.
        var containerHeight by remember { mutableIntStateOf(0) }
        // Int when a bottom bar margin is given, otherwise 0f
        val endPadding by remember(bottomBarMargin, containerHeight) {
            // For example, a margin of 200 and a measured height of 80 put the End anchor at 120
            // px.
            derivedStateOf {
                bottomBarMargin?.minus(
                    containerHeight
                ) ?: 0f
            }
        }
        // Rebuilt when endPadding changes; Start stays fixed at 70 dp in pixels.
        val anchor = remember(endPadding) {
            DraggableAnchors {
                DragAnchors.Start at with(density) { 70.dp.toPx() }
                DragAnchors.End at endPadding.toFloat()
            }
        }
        // Remembered without keys so the drag position survives recomposition; it settles to the
        // anchor past half the distance, or follows a fling faster than 120 dp per second.
        val anchoredState = remember {
            AnchoredDraggableState(
                initialValue = DragAnchors.End,
                positionalThreshold = { distance: Float -> distance * 0.5f },
                velocityThreshold = { with(density) { 120.dp.toPx() } },
                snapAnimationSpec = tween(durationMillis = 300),
                decayAnimationSpec = splineBasedDecay(density)
            )
        }

        // The state is never re-created, so each composition pushes the current anchors into it;
        // otherwise End would keep its value from before the height was measured.
        SideEffect { anchoredState.updateAnchors(anchor) }

        // Recomputed only when the state value changes, so after onClose the player reappears only
        // once the state leaves 3 and returns; 1 and 2 leave visibility unchanged.
        val isPlaying = remember(state.playerState?.state) {
            when (state.playerState?.state ?: 0) {
                1, 2 -> false

                // PlaybackStateCompat.STATE_PLAYING shows the player
                3 -> {
                    visibleState.value = true
                    true
                }

                else -> false
            }
        }

        // Only Stop and StopAlt get the stop icon; any other or null action shows pause.
        val buttonIcon = if (actionButton == ControlsDto.ActionButton.Pause ||
            actionButton == ControlsDto.ActionButton.PauseAlt
        ) {
            R.drawable.ic_pause_white
        } else if (actionButton == ControlsDto.ActionButton.Stop ||
            actionButton == ControlsDto.ActionButton.StopAlt
        ) {
            R.drawable.ic_stop_black
        } else {
            R.drawable.ic_pause_white
        }

        if (visibleState.value) Box(
            modifier = modifier
                .fillMaxWidth()
                .offset {
                    // Read during placement so dragging moves the player without recomposing;
                    // requireOffset depends on the anchors set above.
                    IntOffset(
                        x = 0,
                        y = anchoredState.requireOffset().roundToInt()
                    )
                },
        ) {
            // Closing stops playback before hiding the player.
            GalaxyStickyRadioPlayer(
                modifier = Modifier
                    .anchoredDraggable(
                        state = anchoredState,
                        orientation = Orientation.Vertical
                    )
                    .onGloballyPositioned { coordinates ->
                        containerHeight = coordinates.size.height
                    },
                height = height,
                image = state.image,
                title = state.title,
                subTitle = state.subTitle,
                isPlaying = isPlaying,
                iconRes = buttonIcon,
                onOpen = { openRadioBottomSheet() },
                onPlay = { playRadio() },
                onStop = { stopRadio() },
                onClose = {
                    stopRadio()
                    visibleState.value = false
                }
            )
        }
    }
}

private enum class DragAnchors { Start, End }
