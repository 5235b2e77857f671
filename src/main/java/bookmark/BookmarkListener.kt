package bookmark

import app.content.ContentEntity

/** A bookmark tapped on a content card; the callback gets whether the content is now bookmarked. */
interface BookmarkListener {
    fun onBookmarkClick(content: ContentEntity, callback: ((Boolean) -> Unit)?)
}
