/*
 * Sealed message type whose only case carries a Bookmark2 for an undo-remove prompt.
 */
package app.bookmarks

import bookmark.Bookmark2

sealed class BookmarkMessage {
    data class ShowUndoRemoveBookmarkMessage(val bookmark: Bookmark2) : BookmarkMessage()
}
