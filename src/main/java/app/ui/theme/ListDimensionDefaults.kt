package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The paddings and gaps that the list and major cards (and their skeletons) share, whatever the window size. */
data class ListDimensionDefaults(
    val horizontalPadding: Dp = 16.dp,
    val iconPadding: Dp = 4.dp,
    val iconTextSpacing: Dp = 4.dp,
    val actionsSpacing: Dp = 8.dp,
    val spacingSmall: Dp = 8.dp,
    val spacingMedium: Dp = 16.dp,
    val textLineHeight: Dp = 16.dp,
)

val LocalDimensionDefaults = staticCompositionLocalOf { ListDimensionDefaults() }
