package app.content4

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import badge.PlayModeMapper
import galaxy.articles.IncontournableArticleCard
import app.state3.toTypologyIcon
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
    // contentName is always empty. trackingId is empty unless the content is an internal link, and
    // a null sharedUrl is shared as an empty string.
    IncontournableArticleCard(
        modifier,
        title = component.content.title,
        subtitle = component.content.description,
        typologyName = PlayModeMapper.map(component.content.badge, component.content.mediaType.type),
        typologyUrl = component.content.thumbnail,
        typologyIcon = component.content.mediaType.toTypologyIcon(),
        contentName = "",
        trackingId = component.content.internalLink.takeIf { component.content.isInternalLink } ?: "",
        hasBeenListened = component.content.isSeen,
        saved = component.content.isBookmarked,
        relatedContents = toRelatedItems(component.relatedContents),
        onShare = { onShare.invoke(component.content.sharedUrl ?: "", component.content.title) },
        onBookmark = { onBookmark.invoke(component.content) },
        onContent = { onClick(component.content.id) }) { onRelatedContent ->
        onClick(component.relatedContents[onRelatedContent].id)
    }
}

/**
 * Related items with an empty title are dropped, so this list can be shorter than the input.
 */
fun toRelatedItems(relatedContents: List<ContentItemUiModel>): List<CardRelatedContentHeadlineViewData> = relatedContents
    .filter { it.title.isNotEmpty() }
    .map { CardRelatedContentHeadlineViewData(it.title, PlayModeMapper.map(it.badge, it.mediaType.type), it.isSeen) }
