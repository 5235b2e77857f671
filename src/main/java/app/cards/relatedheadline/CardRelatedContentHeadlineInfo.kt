package app.cards.relatedheadline

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import badge.ShuffleSize

/**
 * Per-window-size layout values; width is a Modifier chained before the caller's modifier.
 */
data class CardRelatedContentHeadlineInfo(
    val width: Modifier,
    val iconSize: Dp,
    val badgeSize: ShuffleSize,
    val badgeMarginStart: Dp,
    val badgeBottomSpacer: Dp,
)
