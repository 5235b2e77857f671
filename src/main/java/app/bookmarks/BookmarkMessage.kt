package app.bookmarks

import b00.Bookmark

sealed class BookmarkMessage {
    /**
     * Holds the removed bookmark so an undo action can restore it.
     */
    data class ShowUndoRemoveBookmarkMessage(val bookmark: Bookmark) : BookmarkMessage()
}
