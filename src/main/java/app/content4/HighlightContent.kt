package app.content4

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import badge.PlayMode
import app.cards.unavoidablearticle.UnavoidableArticleCard
import mapper.toAppMediaType
import app.cards.relatedheadline.CardRelatedContentHeadlineViewData
import content2.ContentItemUiModel
import content2.PageItem

@Composable
internal fun HighlightContent(
    modifier: Modifier = Modifier,
    component: PageItem.HighlightContentItem, onClick: (Int) -> Unit,
    onShare: (url: String, title: String) -> Unit,
    onBookmark: (content: ContentItemUiModel) -> Unit,
) {
    // The reading time is empty unless the content is an internal link, and a null sharedUrl is
    // shared as an empty string.
    UnavoidableArticleCard(
        modifier,
        title = component.content.title,
        subTitle = component.content.description,
        badge = PlayMode.parse(component.content.badge, component.content.type.type),
        timeStamp = null,
        media = component.content.type.toAppMediaType(),
        timerReadingText = component.content.readingTime.takeIf { component.content.isInternalLink } ?: "",
        isShareEnabled = true,
        isBookmarkEnabled = component.content.isBookmarked,
        associatedArticles = toRelatedItems(component.relatedContents),
        onShare = { onShare.invoke(component.content.sharedUrl ?: "", component.content.title) },
        onBookmark = { onBookmark.invoke(component.content) },
        onArticleClicked = { onClick(component.content.id) }) { index ->
        onClick(shownRelatedContents(component.relatedContents)[index].id)
    }
}

/**
 * Related items with an empty title are dropped, so this list can be shorter than the input.
 */
fun toRelatedItems(relatedContents: List<ContentItemUiModel>): List<CardRelatedContentHeadlineViewData> = shownRelatedContents(relatedContents)
    .map { CardRelatedContentHeadlineViewData(it.title, PlayMode.parse(it.badge, it.type.type), it.isSeen) }

/**
 * The related contents that a card shows, those with a title; a related click's index counts in
 * this list.
 */
fun shownRelatedContents(relatedContents: List<ContentItemUiModel>) = relatedContents.filter { it.title.isNotEmpty() }
