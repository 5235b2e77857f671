/*
 * Maps video items to video-typed content entities with bookmark and read flags applied. Here
 * toContent throws on bad input, and the list mapper catches that per item instead.
 */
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
    // An IllegalArgumentException from one item, including a non-numeric id, drops only that item;
    // a null list gives an empty mutable list.
    try {
        bindBookmarkAndReadState(it.toContent(), bookmarkDao, readContentDao)
    } catch (e: IllegalArgumentException) {
        Logger.instance.info("LatestVideoContentMapper", "Unknown json response ")
        null
    }
} ?: emptyList()).toMutableList()


/**
 * Throws IllegalArgumentException when id, title or url is null; the type is always VIDEO whatever
 * the item carries.
 */
fun VideoItem.toContent(): ContentEntity {
    return ContentEntity(
        id = requireNotNull(id).toInt(),
        type = ContentType.VIDEO,
        title = requireNotNull(title),
        description = description,
        contentDescription = null,
        creationDate = firstPublicationDate?.let { DateFormats.toDate(it) },
        editionDate = lastPublicationDate?.let { DateFormats.toDate(it) },
        detailUrl = requireNotNull(url),
        thumbnail = Thumbnail(url = medias.toThumbnailUrl()),
        isBookmarked = false,
        isSeen = false,
        isRead = false,
        titleHighlight = titleHighlight,
        sharedUrl = sharedUrl,
        isInternalLink = shouldOpenLightbox(url, id, internal, "news-site.example", "news-portal.example"))
}
