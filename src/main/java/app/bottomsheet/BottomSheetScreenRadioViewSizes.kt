package app.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.ScreenType

/**
 * Sizes of the radio player sheet for a window size class: side padding, the widest the sheet's
 * content may grow, and the largest cover.
 */
data class BottomSheetScreenRadioViewSizes(
    val horizontalPadding: Dp,
    val maxWidth: Dp,
    val maxImageSize: Dp,
)

@Composable
fun rememberBottomSheetScreenRadioViewSizes(sizes: ScreenType.WindowSize): BottomSheetScreenRadioViewSizes =
    remember(sizes) {
        when (sizes) {
            is ScreenType.WindowSize.Compact -> BottomSheetScreenRadioViewSizes(16.dp, 600.dp, 240.dp)
            is ScreenType.WindowSize.Medium -> BottomSheetScreenRadioViewSizes(32.dp, 640.dp, 320.dp)
            else -> BottomSheetScreenRadioViewSizes(24.dp, 640.dp, 280.dp)
        }
    }
