/*
 * Converts content list items into ContentEntity values, dropping any item that lacks an id, title
 * or url, and has bindBookmarkAndReadState attach bookmark and read state through the DAOs.
 */
package fr.telrobex.apps.info.data.content

import app.content.ContentEntity
import app.content.Thumbnail
import app.data.local.BookmarkDao
import app.data.local.ReadContentDao
import app.links.shouldOpenLightbox
import content.mapping.bindBookmarkAndReadState
import content.mapping.toThumbnailUrl
import app.utils2.Logger
import datetime.DateFormats
import fr.telrobex.apps.info.data.entity.templateContent.ContentItemResponse
import fr.telrobex.info.domain.model.content.ContentType

/**
 * Transform [ContentItemResponse] to [ContentEntity]
 */
fun List<ContentItemResponse>.toContentEntities(
    bookmarkDao: BookmarkDao,
    readContentDao: ReadContentDao,
): List<ContentEntity> = mapNotNull {
    // mapNotNull drops items that failed mapping, so the result can be shorter than the input;
    // state binding runs only on the entities that are kept.
    it.toContentEntity()?.let { entity -> bindBookmarkAndReadState(entity, bookmarkDao, readContentDao) }
}

fun ContentItemResponse.toContentEntity(): ContentEntity? {
    return try {
        // requireNotNull throws IllegalArgumentException on a null id, title or url, which is
        // caught below; the bookmark and seen flags start false and only the list mapper sets
        // their real values.
        ContentEntity(
            id = requireNotNull(id).toInt(),
            title = requireNotNull(title),
            description = description,
            type = ContentType.fromType(type),
            contentDescription = null,
            creationDate = publicationDate?.let(DateFormats::toDate),
            editionDate = editionDate?.let(DateFormats::toDate),
            detailUrl = requireNotNull(url),
            thumbnail = Thumbnail(thumbnails.toThumbnailUrl()),
            isBookmarked = false,
            isSeen = false,
            titleHighlight = titleHighlight,
            sharedUrl = sharedUrl,
            isInternalLink = shouldOpenLightbox(this.url, this.id, this.internal, "francetvinfo.fr", "franceinfo.fr")
        )
    } catch (e: IllegalArgumentException) {
        //Handle "require null exception"
        Logger.instance.info("HeadLineMapper", "Unknown json response ")
        // Only IllegalArgumentException becomes null here; any other exception type reaches the
        // caller.
        null
    }
}
