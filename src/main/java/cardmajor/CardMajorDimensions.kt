package cardmajor

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.ScreenType

/** The sizes of the major article card (and of its loading skeleton) for one window size. */
data class CardMajorDimensions(
    val spacing: Dp,
    val widthFraction: Float,
    val footerHeight: Dp,
    val iconSize: Dp,
    val dividerSpacing: Dp,
)

fun cardMajorDimensions(screenType: ScreenType.WindowSize): CardMajorDimensions = when (screenType) {
    is ScreenType.WindowSize.Compact -> CardMajorDimensions(16.dp, 1f, 44.dp, 24.dp, 16.dp)
    is ScreenType.WindowSize.Expanded -> CardMajorDimensions(24.dp, 0.896f, 40.dp, 28.dp, 24.dp)
    is ScreenType.WindowSize.Medium -> CardMajorDimensions(32.dp, 0.763f, 40.dp, 28.dp, 32.dp)
}
