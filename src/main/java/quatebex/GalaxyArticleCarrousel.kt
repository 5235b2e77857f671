/*
 * Chooses carousel spacing and button sizes from the current window size class, then passes them
 * to ArticleCarrousel together with the caller's title, articles and callbacks.
 */
package quatebex

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.ScreenType.WindowSize
import app.ui.theme.rememberScreenInfo
import buttons.GalaxyButtonsSizes
import com.nornenix.design.galaxy.cards.quatebex.QuateBexItem

public object GalaxyArticleCarrousel {
    @Composable
    public fun Default(
        modifier: Modifier = Modifier,
        sectionTile: String,
        articleList: List<QuateBexItem>,
        onSeeAllArticles: () -> Unit,
        onArticleClicked: (Int, Int) -> Unit,
        onArticleBookmark: (Int) -> Unit,
        onArticleShare: (Int) -> Unit,
    ) {
        // Both when expressions below have no else branch, so they compile only while they cover
        // every WindowSize case, and a new case must be added to each.
        val screenType = rememberScreenInfo().sizeInfo
        // This uses the same crossed mapping as QuateBexSizeInfo, with Expanded to medium and
        // Medium to large. Keep the two in step.
        val carrouselSizes = when (screenType) {
            WindowSize.Compact -> QuateBexSizes.compact
            WindowSize.Expanded -> QuateBexSizes.medium
            WindowSize.Medium -> QuateBexSizes.large
        }

        // Compact and Expanded share medium buttons, and only Medium gets large.
        val buttonSizes = when (screenType) {
            WindowSize.Compact -> GalaxyButtonsSizes.medium()
            WindowSize.Expanded -> GalaxyButtonsSizes.medium()
            WindowSize.Medium -> GalaxyButtonsSizes.large()
        }

        // Bookmark is passed as the secondary click and share as onArticleClick, so swapping these
        // names changes which action a tap fires.
        ArticleCarrousel(
            modifier = modifier,
            sizes = carrouselSizes,
            buttonSizes = buttonSizes,
            title = sectionTile,
            articles = articleList,
            onSeeAllClick = onSeeAllArticles,
            onArticleIndexedClick = onArticleClicked,
            onArticleSecondaryClick = onArticleBookmark,
            onArticleClick = onArticleShare
        )
    }
}
