/*
 * Turns content item responses into content entities and stamps each with bookmark and read flags
 * from the local stores. The list mapper maps each item, skips rejected ones, then queries both
 * stores by entity id; the video mapper reuses bindBookmarkAndReadState.
 */
package content.mapping

import app.content.ContentEntity
import app.content.Thumbnail
import app.data.local.BookmarkDao
import app.data.local.ReadContentDao
import app.links.shouldOpenLightbox
import app.utils2.Logger
import datetime.DateFormats
import fr.telrobex.apps.info.data.entity.templateContent.ContentItemResponse
import fr.telrobex.apps.info.data.entity.templateContent.ThumbnailContentResponse
import fr.telrobex.info.domain.model.content.ContentType

/**
 * Mutates and returns the same entity; both lookups use the entity id, so it must already be set.
 */
fun bindBookmarkAndReadState(
    entity: ContentEntity,
    bookmarkDao: BookmarkDao,
    readContentDao: ReadContentDao
): ContentEntity = entity.apply {
    isBookmarked = bookmarkDao.isBookmarked(id)
    setRead(readContentDao.isRead(id))
}

fun List<ContentItemResponse>?.toContents(
    bookmarkDao: BookmarkDao,
    readContentDao: ReadContentDao,
) = mutableListOf<ContentEntity>().apply {
    // A null list yields an empty mutable list, and items that map to null are dropped, so output
    // can be shorter.
    this@toContents?.forEach { item ->
        val entity: ContentEntity? = item.toContent()?.let {
            bindBookmarkAndReadState(entity = it, bookmarkDao, readContentDao)
        }
        entity?.let {
            add(it)
        }
    }
}

/**
 * A null id, title or url makes requireNotNull throw, and a non-numeric id throws
 * NumberFormatException, a subclass, so all these return null.
 */
fun ContentItemResponse.toContent(): ContentEntity? = try {
    ContentEntity(
        id = requireNotNull(id).toInt(),
        type = ContentType.fromType(type),
        title = requireNotNull(title),
        description = description,
        contentDescription = null,
        creationDate = publicationDate?.let { DateFormats.toDate(it) },
        editionDate = editionDate?.let { DateFormats.toDate(it) },
        detailUrl = requireNotNull(url),
        thumbnail = Thumbnail(url = thumbnails.toThumbnailUrl()),
        isBookmarked = false,
        isSeen = false,
        isRead = false,
        titleHighlight = titleHighlight,
        sharedUrl = sharedUrl,
        isInternalLink = shouldOpenLightbox(url, id, internal, "news-site.example", "news-portal.example")
    )
} catch (e: IllegalArgumentException) {
    Logger.instance.info("HeadLineMapper", "Unknown json response ")
    null
}
