package pullrefresh

import androidx.compose.ui.unit.dp

/** The indicator's height (dp), spacings and icon size for each window size. */
object PullToRefreshSizeDefaults {
    fun compact() = PullToRefreshSize(height = 88, topSpacing = 16.dp, bottomSpacing = 8.dp, iconSize = 24.dp)

    fun medium() = PullToRefreshSize(height = 104, topSpacing = 24.dp, bottomSpacing = 12.dp, iconSize = 32.dp)

    fun expanded() = PullToRefreshSize(height = 104, topSpacing = 24.dp, bottomSpacing = 12.dp, iconSize = 32.dp)
}
