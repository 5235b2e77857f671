package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

data class ScreenType(
    val screenWidthInfo: WindowSize,
    val screenHeightInfo: WindowSize,
    val sizeInfo: WindowSize,
    val orientation: ScreenOrientation,
) {

    /**
     * WindowSize is sealed with three objects, so a when over it needs no else branch.
     * rememberScreenInfo gives Expanded to 600 to 840 dp and Medium to 840 dp and up, the widest.
     */
    sealed class WindowSize {
        object Compact : WindowSize()
        object Medium : WindowSize()
        object Expanded : WindowSize()
    }
}

/**
 * Builds a ScreenType from the current configuration. Its third field is the width class in
 * Portrait and the height class in Landscape.
 */
@Composable
fun rememberScreenInfo(): ScreenType {
    val configuration = LocalConfiguration.current
    // The remembered state is rebuilt when the configuration changes, so the stored width does
    // not lag behind a rotation or resize.
    val widthDp = remember(configuration) { mutableStateOf(configuration.screenWidthDp) }
    // The second value checks the configuration again in its own slot.
    val heightDp = remember(configuration) { mutableStateOf(configuration.screenHeightDp) }
    // This reads the configuration directly rather than the remembered state. A square screen
    // counts as Portrait.
    val screenOrientation = if (configuration.screenWidthDp > configuration.screenHeightDp) {
        ScreenOrientation.Landscape
    } else {
        ScreenOrientation.Portrait
    }

    val widthType = when {
        widthDp.value < 600 -> ScreenType.WindowSize.Compact
        widthDp.value < 840 -> ScreenType.WindowSize.Expanded
        else -> ScreenType.WindowSize.Medium
    }

    val heightType = when {
        heightDp.value < 480 -> ScreenType.WindowSize.Compact
        heightDp.value < 600 -> ScreenType.WindowSize.Expanded
        else -> ScreenType.WindowSize.Medium
    }

    // In either orientation this picks the class of the shorter side.
    val sizeInfo = when (screenOrientation) {
        ScreenOrientation.Portrait -> widthType
        ScreenOrientation.Landscape -> heightType
    }

    return ScreenType(widthType, heightType, sizeInfo, screenOrientation)
}
