/*
 * Row models for the bookmark list: either a real bookmark or a placeholder.
 */
package myspace.articles

import bookmark.Bookmark2

internal sealed class BookmarkMySpaceUiModel {

    data class BookmarkMySpaceItem(
        val bookmark: Bookmark2
    ) : BookmarkMySpaceUiModel()

    object BookmarkMySpacePlaceholderItem : BookmarkMySpaceUiModel()
}
