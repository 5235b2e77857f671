/*
 * Maps API program items to content entities, skipping any item that fails to map, and prefixes
 * site-relative paths with the stream host.
 */
package data.program

import app.content.ContentEntity
import app.content.Thumbnail
import datetime.DateFormats
import fr.telrobex.apps.info.data.entity.ProgramItem
import fr.telrobex.info.domain.model.content.ContentType

fun String?.toAbsoluteUrl(): String {
    return if (this != null && this.startsWith("/")) "https://stream.news.example$this" else this.toString()
}

fun List<ProgramItem>?.toContents(isFromJt: Boolean = false): List<ContentEntity> {
    val contents = mutableListOf<ContentEntity>()
    if (this != null) {
        for (it in this) {
            // An item with a missing id, title or URL throws and is dropped, so the result can be
            // shorter than the input, and a null list gives an empty one.
            try { contents.add(it.toContent(isFromJt)) } catch (ignore: Exception) {}
        }
    }
    return contents
}

fun ProgramItem.toContent(isFromJt: Boolean): ContentEntity {
    // Only the first thumbnail is used, and a null or empty list gives an empty URL.
    val thumbnailUrl = thumbnails?.takeIf { it.isNotEmpty() }?.let { it[0].url.toAbsoluteUrl() } ?: ""
    val id = requireNotNull(id?.toInt())
    val contentType = ContentType.Companion.fromType(type)
    val normalizedTitle = requireNotNull(title)
    return ContentEntity(
        id = id,
        title = normalizedTitle,
        type = contentType,
        contentDescription = description,
        creationDate = publicationDate?.let { DateFormats.toDate(it) },
        editionDate = editionDate?.let { DateFormats.toDate(it) },
        detailUrl = requireNotNull(url),
        thumbnail = Thumbnail(thumbnailUrl),
        titleHighlight = titleHighlight,
        sharedUrl = sharedUrl,
        isBookmarked = false,
        isSeen = false,
        isInternalLink = internal == 1,
        isJt = isFromJt,
    )
}
