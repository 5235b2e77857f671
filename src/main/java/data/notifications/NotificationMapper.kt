/*
 * Converts a notifications API response into a NotificationsEnvelope. toEnvelope walks the
 * notification items and hands each one to toEntity, which builds a NotificationEntity wrapping a
 * ContentEntity. When an item lacks a required field, toEntity throws and toEnvelope drops that
 * item but keeps the rest. Bookmark and seen flags start as false here and are filled in later by
 * the repository.
 */
package data.notifications

import app.content.ContentEntity
import app.content.Thumbnail
import app.links.shouldOpenLightbox
import datetime.DateFormats
import fr.telrobex.apps.info.data.entity.NotificationEntity
import fr.telrobex.apps.info.data.entity.NotificationItemResponse
import fr.telrobex.apps.info.data.entity.NotificationsEnvelope
import fr.telrobex.apps.info.data.entity.NotificationsResponse
import fr.telrobex.info.domain.model.content.ContentType

fun toEnvelope(response: NotificationsResponse?): NotificationsEnvelope {
    // A null response and a missing reoptin value both give -1, and a null response or a null
    // notification list gives an empty entity list.
    val reoptin: Int = response?.reoptin ?: -1
    val entities = mutableListOf<NotificationEntity>()
    response?.notifications?.forEach {
        // Catching per item means one bad item, for example one with a null id, removes only that
        // notification instead of failing the whole page.
        try {
            entities.add(toEntity(it))
        }catch (e:Exception){
            // malformed notifications are skipped
        }
    }
    return NotificationsEnvelope(reoptin, entities)
}

fun toEntity(response: NotificationItemResponse): NotificationEntity{
    val contentValue = response.content ?: throw IllegalArgumentException("Unknown json response ")

    // Thumbnail taken from the first media, if any
    val finalUrl = if(contentValue.medias !=null && contentValue.medias!!.isNotEmpty()) "https://stream.example" + contentValue.medias!!.get(0).thumbnail else ""
    // Each requireNotNull throws IllegalArgumentException when its field is missing, and
    // toEnvelope catches that to skip the item.
    return NotificationEntity(
        requireNotNull(response.id),
        requireNotNull(response.date).toLong(),
        ContentEntity(
            requireNotNull(contentValue.id).toInt(),
            requireNotNull(contentValue.title),
            type = ContentType.fromType(contentValue.type),
            contentDescription = null,
            creationDate = contentValue.firstPublicationDate?.let { DateFormats.toDate(it) },
            editionDate = contentValue.lastPublicationDate?.let { DateFormats.toDate(it) },
            detailUrl = requireNotNull(contentValue.url),
            titleHighlight = contentValue.titleHighlight,
            thumbnail = Thumbnail(
                url = finalUrl
            ),
            isBookmarked = false,
            isSeen = false,
            sharedUrl = contentValue.sharedUrl,
            isInternalLink = shouldOpenLightbox(
                contentValue.url,
                contentValue.id,
                contentValue.internal,
                "portal.example",
                "news.example"
            )
        )
    )
}
