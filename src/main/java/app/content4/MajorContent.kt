package app.content4

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.badge.Badge
import content2.ContentItemUiModel
import content2.PageItem
import app.state3.MediaTypeMapper

@Composable
fun MajorContent(
    modifier: Modifier = Modifier,
    component: PageItem.MajorContentItem,
    onClick: (Int) -> Unit,
    onShare: (String, String) -> Unit,
    onBookmark: (ContentItemUiModel) -> Unit,
) {
    // The reading-time text is passed as link only for internal links, and other items get an
    // empty string. A related click looks up relatedContents by position, so related items must
    // keep its order and count.
    ContentCard(
        modifier = modifier,
        title = component.content.title,
        description = component.content.description,
        thumbnailUrl = component.content.thumbnail,
        readText = "",
        link = component.content.readingTime.takeIf { component.content.isInternalLink } ?: "",
        isSeen = component.content.isSeen,
        isBookmarked = component.content.isBookmarked,
        badge = Badge.from(component.content.badge, component.content.type.type),
        type = MediaTypeMapper.map(component.content.type),
        relatedItems = toRelatedItems(component.relatedContents),
        onShare = { onShare(component.content.sharedUrl ?: "", component.content.title) },
        onBookmark = { onBookmark(component.content) },
        onClick = { onClick(component.content.id) },
        onRelatedClick = { onClick(component.relatedContents[it].id) }
    )
}
