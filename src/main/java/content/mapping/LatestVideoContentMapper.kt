package content.mapping

import app.content.ContentEntity
import app.content.Thumbnail
import app.data.local.BookmarkDao
import app.data.local.ReadContentDao
import app.links.shouldOpenLightbox
import app.utils2.Logger
import datetime.DateFormats
import fr.telrobex.apps.info.data.entity.templateContent.VideoItem
import fr.telrobex.info.domain.model.content.ContentType

fun List<VideoItem>?.toContents(
    bookmarkDao: BookmarkDao,
    readContentDao: ReadContentDao,
): MutableList<ContentEntity> = (this?.mapNotNull {
    try {
        bindBookmarkAndReadState(it.toContent(), bookmarkDao, readContentDao)
    } catch (e: IllegalArgumentException) {
        Logger.instance.info("LatestVideoContentMapper", "Unknown json response ")
        null
    }
} ?: emptyList()).toMutableList()


/**
 * This throws IllegalArgumentException when id, title or url is missing, so callers must catch it.
 * The type is always VIDEO, and description goes into caption, not text.
 */
fun VideoItem.toContent(): ContentEntity {
    return ContentEntity(
        id = requireNotNull(id).toInt(),
        contentType = ContentType.VIDEO,
        title = requireNotNull(title),
        caption = description,
        date = firstPublicationDate?.let { DateFormats.instance.toDate(it) },
        editionDate = lastPublicationDate?.let { DateFormats.instance.toDate(it) },
        url = requireNotNull(url),
        thumbnail = Thumbnail(url = medias.toThumbnailUrl()),
        bookmarked = false,
        isRead = false,
        titleHighlight = titleHighlight,
        sharedUrl = sharedUrl,
        isLightBoxLink = shouldOpenLightbox(url, id, internal, "news-site.example", "news-portal.example"))
}
