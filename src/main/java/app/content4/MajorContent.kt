package app.content4

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import badge.PlayMode
import cardmajor.QuateBexMajor
import content2.ContentItemUiModel
import content2.PageItem
import mapper.toAppMediaType

@Composable
fun MajorContent(
    modifier: Modifier = Modifier,
    component: PageItem.MajorContentItem,
    onClick: (Int) -> Unit,
    onShare: (String, String) -> Unit,
    onBookmark: (ContentItemUiModel) -> Unit,
) {
    // The reading-time text is passed as duration only for internal links, and other items get an
    // empty string. A related click looks up the shown related contents by position, so related
    // items must keep their order and count.
    QuateBexMajor(
        modifier = modifier,
        title = component.content.title,
        description = component.content.description,
        imageUrl = component.content.thumbnail,
        date = "",
        duration = component.content.readingTime.takeIf { component.content.isInternalLink } ?: "",
        isSeen = component.content.isSeen,
        isFavorite = component.content.isBookmarked,
        badge = PlayMode.parse(component.content.badge, component.content.type.type),
        mediaType = component.content.type.toAppMediaType(),
        relatedItems = toRelatedItems(component.relatedContents),
        onShare = { onShare(component.content.sharedUrl ?: "", component.content.title) },
        onFavoritesClick = { onBookmark(component.content) },
        onClick = { onClick(component.content.id) },
        onIndexChange = { onClick(shownRelatedContents(component.relatedContents)[it].id) }
    )
}
