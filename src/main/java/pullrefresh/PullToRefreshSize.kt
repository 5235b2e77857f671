package pullrefresh

import androidx.compose.ui.unit.Dp

/**
 * Height and Icon Size for Pull to Refresh Indicator
 */
data class PullToRefreshSize(
    val height: Int,
    val topSpacing: Dp,
    val bottomSpacing: Dp,
    val iconSize: Dp
)
