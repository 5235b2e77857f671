package app.cards.relatedheadline

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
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
) {
    /** Layout values by window size class: full width less the side margins on phones, fixed widths on larger windows. */
    companion object {
        fun compactSizeInfo() = CardRelatedContentHeadlineInfo(Modifier.fillMaxWidth(), 16.dp, ShuffleSize.SMALL, 8.dp, 4.dp)
        fun mediumSizeInfo() = CardRelatedContentHeadlineInfo(Modifier.width(560.dp), 20.dp, ShuffleSize.MEDIUM, 12.dp, 8.dp)
        fun expandedSizeInfo() = CardRelatedContentHeadlineInfo(Modifier.width(720.dp), 20.dp, ShuffleSize.MEDIUM, 12.dp, 8.dp)
    }
}
