package myspace.articles

import bookmark.Bookmark

internal sealed class BookmarkMySpaceUiModel {

    data class BookmarkMySpaceItem(
        val bookmark: Bookmark
    ) : BookmarkMySpaceUiModel()

    /**
     * One shared instance backs every placeholder row.
     */
    object BookmarkMySpacePlaceholderItem : BookmarkMySpaceUiModel()
}
