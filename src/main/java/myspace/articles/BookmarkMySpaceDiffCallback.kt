/*
 * Tells DiffUtil how to match rows. Bookmarks match by contentId, placeholders never match any
 * row, and contents are compared with equals.
 */
package myspace.articles

import androidx.recyclerview.widget.DiffUtil

internal class BookmarkMySpaceDiffCallback: DiffUtil.ItemCallback<BookmarkMySpaceUiModel>() {

    override fun areItemsTheSame(
        oldItem: BookmarkMySpaceUiModel,
        newItem: BookmarkMySpaceUiModel
    ): Boolean = when {
        // Because placeholders never match, replacing them with bookmarks is treated as removals
        // plus inserts.
        newItem !is BookmarkMySpaceUiModel.BookmarkMySpaceItem -> false
        oldItem !is BookmarkMySpaceUiModel.BookmarkMySpaceItem -> false
        else -> oldItem.bookmark.contentId == newItem.bookmark.contentId
    }

    override fun areContentsTheSame(
        oldItem: BookmarkMySpaceUiModel,
        newItem: BookmarkMySpaceUiModel
    ): Boolean = oldItem == newItem

}
