/*
 * Shows a titled, horizontally scrolling row of article cards built with Compose. At most six
 * articles are kept in remembered state, and that capped list drives the cards, the "see all"
 * button and the size reported to accessibility services. Card taps send the article id (and its
 * position, for the main tap) to the lambdas the caller passes in, so navigation and bookmarking
 * happen outside this code. Spacing and heights come from the passed sizes objects, and colours
 * and text styles come from the theme.
 */
package quatebex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.nornenix.design.galaxy.cards.quatebex.QuateBexItem
import app.ui.theme.GalaxyTheme
import app.res.R
import buttons.ButtonSizes
import buttons.GalaxyButtons
import cardevent.ArticleItemContent

@Composable
fun ArticleCarrousel(
    modifier: Modifier = Modifier,
    sizes: QuateBexCarrouselSizes,
    buttonSizes: ButtonSizes,
    title: String,
    articles: List<QuateBexItem>,
    onSeeAllClick: () -> Unit,
    onArticleIndexedClick: (id: Int, index: Int) -> Unit,
    onArticleSecondaryClick: (id: Int) -> Unit,
    onArticleClick: (id: Int) -> Unit,
) {
    // Only the first six articles are shown in the carousel
    val visibleArticles by remember(articles) {
        // The result is kept across recompositions and rebuilt only when a different articles list
        // is passed. For example, 10 articles give 6 visible items, 4 give all 4, and an empty
        // list gives no cards.
        mutableStateOf(articles.take(6).toList())
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(GalaxyTheme.colors.background)
            .padding(
                top = sizes.contentTopPadding
            )
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = sizes.topSectionPaddingStart,
                    end = sizes.topSectionPaddingEnd
                )
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight lets the title fill whatever width the button leaves, so the button
                // keeps its own width. Long titles wrap and are cut off after two lines.
                Text(
                    modifier = Modifier.weight(1f),
                    text = title,
                    style = GalaxyTheme.typography.headlineTitle2,
                    color = GalaxyTheme.colors.textPrimary,
                    maxLines = 2
                )

                // The button appears only when the cap actually dropped items. With 8 articles, 8
                // > 6, so it shows. With 6 or fewer, the sizes are equal and it is hidden.
                if (articles.size > visibleArticles.size) {
                    GalaxyButtons.Tertiary(
                        modifier = Modifier.wrapContentWidth(),
                        text = stringResource(R.string.see_all_articles),
                        onClick = onSeeAllClick,
                        sizes = buttonSizes,
                    )
                }
            }
        }
        // This gap between the header and the list is fixed at 24dp rather than taken from sizes.
        Spacer(modifier = Modifier.height(24.dp))

        // The list area gets the fixed height from sizes.bottomSectionHeight no matter how tall
        // the cards are, and the row sits at the start, centred vertically.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(sizes.bottomSectionHeight),
            contentAlignment = Alignment.CenterStart
        ) {
            // The list is described to accessibility services as one row whose column count equals
            // the number of visible cards. The start padding matches the header's start padding,
            // so the first card lines up with the title.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.CenterStart)
                    .semantics { collectionInfo = CollectionInfo(1, visibleArticles.size) },
                contentPadding = PaddingValues(
                    start = sizes.topSectionPaddingStart,
                    end = sizes.listContentSpacing
                ),
                horizontalArrangement = Arrangement.spacedBy(sizes.listContentSpacing)
            ) {
                // The index is the card's position in the capped list, so it runs from 0 to 5.
                // This same index is passed to onArticleIndexedClick.
                itemsIndexed(visibleArticles) { index, article ->
                    ArticleItemContent.Default(
                        index = index,
                        title = article.title,
                        timerReadingText = article.timerReadingText,
                        badge = article.badge,
                        imageContentDescription = "",
                        imageUrl = article.imageUrl,
                        bookmarked = article.isBookmarked,
                        imageArticle = article.imageArticle,
                        articleType = article.articleType,
                        onShare = { onArticleClick(article.id) },
                        onBookmark = { onArticleSecondaryClick(article.id) },
                        onClick = { onArticleIndexedClick(article.id, index) },
                    )
                }
            }
        }
    }
}
