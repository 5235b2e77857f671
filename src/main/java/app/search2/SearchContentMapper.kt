/*
 * Turns a search API response into content entities for the search list: a null contents list
 * gives an empty list, and each item is either mapped or skipped.
 */
package app.search2

import app.content.ContentEntity
import app.content.Thumbnail
import app.links.isTruthy
import datetime.DateFormats
import fr.telrobex.apps.info.data.entity.SearchContentItem
import fr.telrobex.apps.info.data.entity.SearchContentResponse
import fr.telrobex.info.domain.model.content.ContentType

/**
 * The search API's results as the search screen lists them; a result without id, title or url is
 * dropped.
 */
object SearchContentMapper {

    fun map(response: SearchContentResponse): List<ContentEntity> =
        response.contents.orEmpty().mapNotNull { it.toContentEntity() }

    /**
     * Each required field uses return null inside the constructor call, so the first missing id,
     * title or url ends the mapping and mapNotNull drops the item. Every result starts
     * unbookmarked and unseen, only the first thumbnail's url is kept, and the description also
     * serves as the content description.
     */
    private fun SearchContentItem.toContentEntity(): ContentEntity? {
        return ContentEntity(
            id = id ?: return null,
            title = title ?: return null,
            description = description,
            type = ContentType.fromType(type),
            contentDescription = description,
            creationDate = publicationDate?.let(DateFormats::toDate),
            editionDate = editionDate?.let(DateFormats::toDate),
            detailUrl = url ?: return null,
            thumbnail = Thumbnail(thumbnails?.firstOrNull()?.url),
            isBookmarked = false,
            isSeen = false,
            titleHighlight = titleHighlight,
            sharedUrl = sharedUrl,
            isInternalLink = isTruthy(internal),
        )
    }
}
