/*
 * Picks the preset indicator dimensions for the current window size class. The when has no else
 * branch, so it must cover every WindowSize subtype.
 */
package pullrefresh

import androidx.compose.runtime.Composable
import app.ui.theme.ScreenType

@Composable
fun pullToRefreshSizeInfo(screenInfo: ScreenType.WindowSize): PullToRefreshSize {
    return when (screenInfo) {
        is ScreenType.WindowSize.Compact -> PullToRefreshSizeDefaults.compact()
        is ScreenType.WindowSize.Medium -> PullToRefreshSizeDefaults.medium()
        is ScreenType.WindowSize.Expanded -> PullToRefreshSizeDefaults.expanded()
    }
}
