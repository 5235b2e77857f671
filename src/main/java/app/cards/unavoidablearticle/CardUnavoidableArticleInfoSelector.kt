package app.cards.unavoidablearticle

import androidx.compose.runtime.Composable
import app.ui.theme.ScreenType

/**
 * Picks the CardUnavoidableArticleInfo preset matching the window size: compact, expanded or medium.
 */
@Composable
fun cardUnavoidableArticleInfo(
    screenInfo: ScreenType.WindowSize
) =
    when(screenInfo) {
        is ScreenType.WindowSize.Compact -> CardUnavoidableArticleInfo.compact()
        is ScreenType.WindowSize.Expanded -> CardUnavoidableArticleInfo.expanded()
        is ScreenType.WindowSize.Medium -> CardUnavoidableArticleInfo.medium()

}
