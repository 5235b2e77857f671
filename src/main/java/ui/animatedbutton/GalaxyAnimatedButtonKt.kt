/*
 * Draws a button that folds bursts of taps into one onClick call: each tap sets isClickable, which
 * shows a loader and marks the button selected, and bumps a counter that a flow watches. Compact
 * windows get a vertical button, others a tertiary one.
 */
package ui.animatedbutton

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.res.DrawableResources
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo
import buttons.GalaxyButtons
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter

@Composable
internal fun animatedButton(
    modifier: Modifier = Modifier,
    state: AnimatedButtonState,
    onClick: () -> Unit,
) {
    val screenInfo = rememberScreenInfo()
    val isCompact = screenInfo.sizeInfo is ScreenType.WindowSize.Compact

    // Starts at 0, which the filter below skips so nothing fires on first composition.
    var clickCount by remember { mutableStateOf(0) }
    var isClickable by remember { mutableStateOf(false) }

    // Fires onClick once the clicks have settled for a second
    LaunchedEffect(Unit) {
        // snapshotFlow emits each new clickCount; debounce passes a value only after 1000 ms with
        // no newer one, so taps at 0, 400 and 800 ms give one onClick near 1800 ms.
        snapshotFlow { clickCount }
            .filter { it != 0 }
            .debounce(1000L)
            .collectLatest {
                onClick()
            }
    }

    LaunchedEffect(state.isActive) {
        // Runs on first composition and whenever state.isActive changes, ending the loader so the
        // icon follows the new state.
        isClickable = false
    }

    when (isCompact) {
        true -> {
            GalaxyButtons.Vertical(
                modifier = modifier,
                text = state.text,
                icon = painterResource(
                    id = if (!isClickable) {
                        // While isClickable is false the icon follows state.isActive; after a tap
                        // the loader stays until isActive changes.
                        when (state.isActive) {
                            true -> state.finalIcon
                            else -> state.initialIcon
                        }
                    } else {
                        DrawableResources.ic_loader
                    }
                ),
                selected = isClickable,
                onClick = {
                    if (!isClickable) isClickable = true
                    clickCount = clickCount + 1
                }
            )
        }

        false -> {
            // Same icon and tap logic as the compact branch, in the tertiary style.
            GalaxyButtons.Tertiary(
                modifier = modifier,
                text = state.text,
                painter = painterResource(
                    id = if (!isClickable) {
                        when (state.isActive) {
                            true -> state.finalIcon
                            else -> state.initialIcon
                        }
                    } else {
                        DrawableResources.ic_loader
                    }
                ),
                selected = isClickable,
                onClick = {
                    if (!isClickable) isClickable = true
                    clickCount = clickCount + 1
                }
            )
        }
    }
}
