/*
 * Rows of a content list: a plain item, a highlighted item with related contents and a mutable
 * expanded flag, or an empty placeholder.
 */
package contentitem

import app.content.ContentEntity

sealed class ContentListItem {
    data class ContentItem(val content: ContentEntity) : ContentListItem()
    data class HighlightContentItem(
        val content: ContentEntity,
        val relatedContents: List<ContentEntity>,
        var isExpanded: Boolean = false
    ) : ContentListItem()
    object EmptyContentItem : ContentListItem()
}
