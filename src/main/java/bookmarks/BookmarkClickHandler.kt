/*
 * Wraps a lambda so that bookmark-button taps reach it with their bookmark.
 */
package bookmarks

import bookmark.Bookmark2

class BookmarkClickHandler(val clickListener: (bookmark: Bookmark2) -> Unit) {

    fun onClick(bookmark: Bookmark2) = clickListener(bookmark)
}
