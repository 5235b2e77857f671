/*
 * Renders an event section: an optional badge, a title row with an optional "see all" button, then
 * a fixed-height box in which a horizontally scrolling row of article cards is drawn over a
 * backdrop image. The window size class from rememberScreenInfo is read once per composition and
 * picks the badge size, the panel dimensions and the button sizes. The only state is a remembered
 * list of at most six articles, and it drives both the cards and whether the "see all" button
 * appears. Card taps, bookmarks and shares are passed to the caller's callbacks along with the
 * item's id, title, share URL or position.
 */
package cardevent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.res.DrawableResources
import app.res.StringResources
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType.WindowSize
import app.ui.theme.rememberScreenInfo
import badge.BadgeGalaxy
import badge.BadgeGalaxyViewData
import badge.ShuffleSize
import buttons.GalaxyButtons
import buttons.GalaxyButtonsSizes
import coil.compose.AsyncImage
import com.nornenix.design.galaxy.cards.cardEvent.CardEventItem

object GalaxyCardEventCarrousel {

    /**
     * Stateless apart from the remembered sublist, so the caller owns bookmark state and must pass
     * an updated articleList for card changes to show.
     */
    @Composable
    fun Default(
        modifier: Modifier = Modifier,
        badge: BadgeGalaxyViewData?,
        sectionTile: String,
        imageUrl: String,
        imageContentDescription: String,
        articleList: List<CardEventItem>,
        onSeeAllArticles: () -> Unit,
        onArticleClicked: (articleId: Int, indexArticle: Int) -> Unit,
        onArticleBookmark: (articleId: Int) -> Unit,
        onArticleShare: (shareUrl: String, title: String) -> Unit,
    ) {
        /* Remember */
        val itemsOnList by remember(key1 = articleList) {
            // Keyed on articleList, so a new list recomputes the cap while recompositions with the
            // same list reuse it. With 10 articles, 6 are shown. With 4 articles, all 4 are shown.
            // An empty list yields no cards but still renders the header and image.
            mutableStateOf(articleList.take(6).toList())
        }

        /* Window */
        val windowType = rememberScreenInfo().sizeInfo
        // Used as an expression, so the when must be exhaustive without an else, which means
        // WindowSize has exactly these three cases. Medium maps to LARGE and Expanded maps to
        // MEDIUM.
        val shuffleSize = when (windowType) {
            WindowSize.Compact -> ShuffleSize.SMALL
            WindowSize.Medium -> ShuffleSize.LARGE
            WindowSize.Expanded -> ShuffleSize.MEDIUM
        }
        // One size class supplies every dimension used below: paddings, badge spacing, box height,
        // image size, and the leading and between-card gaps.
        val panelSize = when (windowType) {
            WindowSize.Compact -> PanelSizes.small
            WindowSize.Medium -> PanelSizes.large
            WindowSize.Expanded -> PanelSizes.medium
        }
        // Compact and Expanded share medium buttons, and only Medium uses large ones.
        val buttonsLeftRightSizes = when (windowType) {
            WindowSize.Compact -> GalaxyButtonsSizes.medium()
            WindowSize.Medium -> GalaxyButtonsSizes.large()
            WindowSize.Expanded -> GalaxyButtonsSizes.medium()
        }

        /* Render */
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(GalaxyTheme.colors.background)
                .padding(top = panelSize.topPadding),
        ) {
            // Only the header is padded horizontally here. The image box below sits outside this
            // column, so it spans the full width.
            Column(
                modifier = Modifier.padding(
                    start = panelSize.startPadding,
                    end = panelSize.endPadding,
                ),
            ) {

                /** Badge Live **/
                badge?.let {
                    // Inside let, the smart-cast badge is passed, so the badge is not drawn when
                    // it is null.
                    BadgeGalaxy(
                        viewData = badge,
                        badgeSize = shuffleSize,
                    )
                }
                // This spacer is emitted even without a badge, so the title keeps the same
                // vertical offset either way.
                Spacer(modifier = Modifier.height(panelSize.badgeSpacing))

                /** Title **/
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = sectionTile,
                        modifier = Modifier.wrapContentWidth(),
                        color = GalaxyTheme.colors.textPrimary,
                        style = GalaxyTheme.typography.cardTitle2,
                    )

                    /** Button All articles right **/
                    if (articleList.size > itemsOnList.size) {
                        GalaxyButtons.Tertiary(
                            modifier = Modifier.wrapContentWidth(),
                            text = stringResource(StringResources.see_all_articles),
                            sizes = buttonsLeftRightSizes,
                            onClick = onSeeAllArticles,
                        )
                    }
                }
            }

            /** Spacer **/
            Spacer(modifier = Modifier.height(24.dp))

            // The fixed height bounds both children. The image is pinned to the bottom-left, and
            // the LazyRow is declared after it, so the cards draw on top of the image from the top
            // edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(panelSize.height),
            ) {
                /** Image **/
                AsyncImage(
                    model = imageUrl,
                    contentDescription = imageContentDescription,
                    modifier = Modifier
                        .size(panelSize.imageWidth, panelSize.imageHeight)
                        .align(Alignment.BottomStart),
                    placeholder = painterResource(DrawableResources.fallback_image_live_post),
                    error = painterResource(DrawableResources.fallback_image_live_post),
                    contentScale = ContentScale.Crop,
                )

                /** LazyRow Articles **/
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.TopStart)
                        .semantics {
                            // The column count is the number of articles only. The leading and
                            // trailing spacer items are not counted, and neither are the gaps
                            // between cards.
                            collectionInfo = CollectionInfo(
                                rowCount = 1,
                                columnCount = itemsOnList.size,
                            )
                        },
                ) {

                    /** Padding start **/
                    item {
                        // The leading inset is a lazy item, not row padding, so it scrolls away
                        // with the cards rather than staying fixed.
                        Spacer(modifier = Modifier.width(panelSize.leading))
                    }

                    /** Articles already filtered **/
                    itemsIndexed(itemsOnList) { index, item ->
                        if (index != 0) {
                            // A gap is drawn before every card except the first, so n cards get
                            // n−1 internal gaps. For example, 3 cards give 2 spacers.
                            Spacer(modifier = Modifier.width(panelSize.spacing))
                        }
                        // The index here is the position within the capped list, and onClick
                        // reports it with the article id. Each card gets an empty image
                        // description.
                        ArticleItemContent.Default(
                            index = index,
                            title = item.title,
                            timerReadingText = item.timerReadingText,
                            badge = item.badge,
                            imageContentDescription = "",
                            imageUrl = item.imageUrl,
                            bookmarked = item.isBookmarked,
                            articleType = item.articleType,
                            imageArticle = item.imageArticle,
                            onShare = { onArticleShare(item.shareUrl, item.title) },
                            onBookmark = { onArticleBookmark(item.id) },
                            onClick = { onArticleClicked(item.id, index) },
                        )
                    }

                    /** Padding End **/
                    item {
                        // The trailing inset reuses the between-card spacing value rather than the
                        // leading value.
                        Spacer(modifier = Modifier.width(panelSize.spacing))
                    }
                }
            }
        }
    }
}
