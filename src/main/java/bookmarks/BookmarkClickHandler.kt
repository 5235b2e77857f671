package bookmarks

import bookmark.Bookmark

/**
 * Wraps the bookmark icon click callback so it can be handed to the adapter and holders.
 */
class BookmarkClickHandler(val clickListener: (bookmark: Bookmark) -> Unit) {

    fun onClick(bookmark: Bookmark) = clickListener(bookmark)
}
