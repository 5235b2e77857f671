/*
 * Picks preset size values for a window size: each function switches on the Compact, Expanded and
 * Medium cases and returns the matching defaults, with no state kept between calls.
 */
package app.cards.articlespecial

import androidx.compose.runtime.Composable
import app.ui.theme.ScreenType

/**
 * The when has no else branch, so a new WindowSize subtype must get a branch here before this
 * compiles.
 */
@Composable
fun quateBexSpecialSizeInfo(screenInfo: ScreenType.WindowSize): QuateBexSpecialSize =
    when (screenInfo) {
        is ScreenType.WindowSize.Compact -> QuateBexSpecialSizeDefaults.compactSize()
        is ScreenType.WindowSize.Expanded -> QuateBexSpecialSizeDefaults.expandedSize()
        is ScreenType.WindowSize.Medium -> QuateBexSpecialSizeDefaults.mediumSize()
    }

/**
 * Maps each window size to list sizes the same way as quateBexSpecialSizeInfo. Keep both in
 * step.
 */
@Composable
fun cardSpecialListSizeInfo(screenInfo: ScreenType.WindowSize): CardSpecialListSize =
    when (screenInfo) {
        is ScreenType.WindowSize.Compact -> CardSpecialListSizeDefaults.compactListSize()
        is ScreenType.WindowSize.Expanded -> CardSpecialListSizeDefaults.expandedListSize()
        is ScreenType.WindowSize.Medium -> CardSpecialListSizeDefaults.mediumListSize()
    }
