/*
 * Renders an article card as a full-width column on the theme background, with the main article
 * block from galaxyQuateBex first and every headline field and callback passed through unchanged.
 * Related headlines follow only when associatedArticles has entries; they come with a divider
 * above and a gap below. With an empty list, the card ends right after the article block.
 */
package app.cards.unavoidablearticle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import badge.BadgeGalaxyViewData
import app.cards.relatedheadline.CardRelatedContentHeadlineViewData
import app.media2.MediaType2
import app.res.R
import app.ui.theme.GalaxyTheme
import app.ui.theme.rememberScreenInfo
import quatebex.galaxyQuateBex
import galaxy.cards.relatedheadline.RelatedHeadlineList

/**
 * When the caller omits associatedArticlesTitle, it defaults to a string resource resolved during
 * composition.
 */
@Composable
fun UnavoidableArticleCard(
    modifier: Modifier = Modifier,
    title: String,
    isSponsored: Boolean = false,
    subTitle: String? = null,
    badge: BadgeGalaxyViewData?,
    timeStamp: String?,
    media: MediaType2? = null,
    mediaCaption: String? = null,
    timerReadingText: String,
    isShareEnabled: Boolean,
    isBookmarkEnabled: Boolean,
    associatedArticlesTitle: String = stringResource(R.string.associated_articles_title),
    associatedArticles: List<CardRelatedContentHeadlineViewData>,
    onShare: () -> Unit,
    onBookmark: () -> Unit,
    onArticleClicked: () -> Unit,
    onAssociatedClicked: (Int) -> Unit
) {
    // cardInfo comes from the current screen size info and is used here only for the divider
    // width.
    val cardInfo = cardUnavoidableArticleInfo(rememberScreenInfo().sizeInfo)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(GalaxyTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        galaxyQuateBex(
            title = title,
            isSponsored = isSponsored,
            subTitle = subTitle,
            badge = badge,
            timeStamp = timeStamp,
            media = media,
            mediaCaption = mediaCaption,
            timerReadingText = timerReadingText,
            isShareEnabled = isShareEnabled,
            isBookmarkEnabled = isBookmarkEnabled,
            onShare = onShare,
            onBookmark = onBookmark,
            onArticleClicked = onArticleClicked,
        )
        if (associatedArticles.isNotEmpty()) {
            // fillMaxWidth takes a fraction, so cardInfo.width is a share of the column width. A
            // value of 0.9 gives a divider 90% wide, centred by the column's horizontal alignment.
            Divider(
                modifier = Modifier
                    .fillMaxWidth(cardInfo.width),
                color = GalaxyTheme.colors.divider,
                thickness = 1.dp
            )
            // onAssociatedClicked is handed straight to the list, so the Int it receives is
            // whatever RelatedHeadlineList reports for the clicked headline.
            RelatedHeadlineList(
                relatedHeadlinesViewData = associatedArticles,
                relatedHeadlinesTitle = associatedArticlesTitle,
                onRelatedHeadlineClicked = onAssociatedClicked,
            )

            // The bottom gap is half the spacing dimension3 (size8). For example, a dimension3 of 8 gives a 4 dp
            // gap.
            Spacer(modifier = Modifier.height((GalaxyTheme.spacing.dimension3 / 2).dp))
        }
    }
}
