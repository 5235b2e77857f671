/*
 * Renders an article card by handing every argument straight to UnavoidableArticleCard, with two
 * changes: isVideo is always false, and isSelected is passed on as isRead. The default for
 * associatedArticlesTitle calls stringResource, so it is looked up during composition and only
 * when the caller omits it.
 */
package galaxy.articles

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.cards.relatedheadline.CardRelatedContentHeadlineViewData
import app.cards.unavoidablearticle.UnavoidableArticleCard
import app.media2.MediaType2
import app.res.StringResources
import badge.BadgeGalaxyViewData

@Composable
fun GalaxyIncontournableArticleCard(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    badge: BadgeGalaxyViewData?,
    label: String?,
    mediaType: MediaType2? = null,
    footer: String? = null,
    timerReadingText: String,
    isCompact: Boolean,
    isSelected: Boolean,
    associatedArticlesTitle: String = stringResource(StringResources.associated_articles_title),
    associatedArticles: List<CardRelatedContentHeadlineViewData>,
    onShare: () -> Unit,
    onBookmark: () -> Unit,
    onArticleClicked: () -> Unit,
    onAssociatedClicked: (Int) -> Unit
) {
    // A caller that wants the card marked as read passes isSelected = true; there is no separate
    // isRead parameter here.
    UnavoidableArticleCard(
        modifier = modifier,
        title = title,
        isVideo = false,
        subtitle = subtitle,
        badge = badge,
        label = label,
        mediaType = mediaType,
        footer = footer,
        timerReadingText = timerReadingText,
        isCompact = isCompact,
        isRead = isSelected,
        associatedArticlesTitle = associatedArticlesTitle,
        associatedArticles = associatedArticles,
        onShare = onShare,
        onBookmark = onBookmark,
        onArticleClicked = onArticleClicked,
        onAssociatedClicked = onAssociatedClicked
    )
}
