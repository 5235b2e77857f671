/*
 * Maps each window size class to a fixed set of headline layout values for the headline
 * composable.
 */
package app.cards.relatedheadline

import androidx.compose.runtime.Composable
import app.ui.theme.ScreenType

/**
 * Picks the headline size info matching the given window size.
 */
@Composable
fun CardRelatedContentHeadlineSizeInfo(screenInfo: ScreenType.WindowSize): CardRelatedContentHeadlineInfo {
    // There is no else branch, so a new WindowSize subtype needs its own branch here before this
    // compiles.
    return when (screenInfo) {
        is ScreenType.WindowSize.Compact -> CardRelatedContentHeadlineInfo.compactSizeInfo()
        is ScreenType.WindowSize.Expanded -> CardRelatedContentHeadlineInfo.mediumSizeInfo()
        is ScreenType.WindowSize.Medium -> CardRelatedContentHeadlineInfo.expandedSizeInfo()
    }
}
