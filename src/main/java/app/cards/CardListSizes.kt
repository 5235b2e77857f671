package app.cards

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.ScreenType

/**
 * Sizes of a list card's loading placeholder (cardradio's CardRadioListShimmer). width is the share
 * of the parent's width that the column takes.
 */
data class CardListSizes(
    val width: Float,
    val cardWidth: Dp,
    val imageHeight: Dp,
    val itemSpacing: Dp,
    val spacerWidth: Dp,
    val spacerSize: Dp,
    val rowHeight: Dp,
    val iconSize: Dp,
    val spacerHeight: Dp,
)

/** The radio list card's placeholder sizes for a window size. */
fun cardRadioItem(sizeset: ScreenType.WindowSize): CardListSizes = when (sizeset) {
    ScreenType.WindowSize.Compact -> CardListSizes(1f, 160.dp, 90.dp, 8.dp, 0.dp, 8.dp, 24.dp, 16.dp, 8.dp)
    ScreenType.WindowSize.Medium -> CardListSizes(0.9f, 240.dp, 135.dp, 12.dp, 0.dp, 12.dp, 28.dp, 20.dp, 12.dp)
    ScreenType.WindowSize.Expanded -> CardListSizes(0.9f, 200.dp, 112.dp, 8.dp, 0.dp, 8.dp, 24.dp, 16.dp, 8.dp)
}
