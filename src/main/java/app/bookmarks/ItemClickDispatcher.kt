/*
 * Forwards each item click, with its position and content, unchanged to the listener given at
 * construction.
 */
package app.bookmarks

import app.content.ContentEntity

class ItemClickDispatcher(private val clickListener: (position: Int, content: ContentEntity) -> Unit) {
    fun onItemClick(position: Int, content: ContentEntity) =
            clickListener.invoke(position, content)
}
