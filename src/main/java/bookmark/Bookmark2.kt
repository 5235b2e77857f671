package bookmark

/**
 * A bookmarked content as the screens and use cases handle it; the database keeps it as
 * fr.telrobex.info.data.model.bookmark.Bookmark (see toBookMarkEntity / toBookmark).
 */
data class Bookmark2(
    val contentId: Int,
    val timeStamp: Long,
    val title: String?,
    val thumbnailPath: String?,
    val contentType: String,
    val detailUrl: String,
    val isInternal: Boolean,
    var isRead: Boolean,
    val date: Long?
)
