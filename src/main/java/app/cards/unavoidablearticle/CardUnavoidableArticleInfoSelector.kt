package app.cards.unavoidablearticle

import androidx.compose.runtime.Composable
import app.ui.theme.ScreenType

/**
 * Picks the BadgeType preset matching the window size: compact, expanded or medium.
 */
@Composable
fun cardUnavoidableArticleInfo(
    screenInfo: ScreenType.WindowSize
) =
    when(screenInfo) {
        is ScreenType.WindowSize.Compact -> BadgeType.compact()
        is ScreenType.WindowSize.Expanded -> BadgeType.expanded()
        is ScreenType.WindowSize.Medium -> BadgeType.medium()

}
