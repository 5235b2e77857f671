/*
 * Converts backend notification topic responses into stored topic entities, and stored entities
 * into topic DTOs. Each item in a topic list goes through toTopicEntity, which drops items that
 * lack a label or vocal text. The caller's cached entities decide each topic's activation state,
 * so choices made on the device survive a refresh.
 */
package app.notification.mapper

import app.notification.NotificationTopicDto
import app.utils2.Logger
import fr.telrobex.apps.info.data.entity.settings.NotificationSportTopicEntity
import fr.telrobex.apps.info.data.entity.settings.NotificationTopicEntity
import fr.telrobex.apps.info.data.entity.settings.NotificationTopicItemResponse
import fr.telrobex.apps.info.data.entity.settings.NotificationTopicsResponse
import fr.telrobex.apps.info.data.entity.settings.SportTopicsResponse

fun NotificationTopicsResponse.toNotificationTopicEntities(cachedLocalNotificationTopics: List<NotificationTopicEntity>): List<NotificationTopicEntity> {
    // A null topics list gives an empty list rather than null, and items that fail to map are left
    // out.
    return topics?.mapNotNull { topicItemResponse ->
        // Keep the locally cached activation state; otherwise use the backend value, defaulting to true.
        val isActivated = cachedLocalNotificationTopics.find { it.tag == topicItemResponse.urlComplete }?.activated
            ?: topicItemResponse.isActivated ?: true
        topicItemResponse.toTopicEntity(isActivated)
    } ?: emptyList()
}

fun SportTopicsResponse.toSportTopicEntity() = NotificationSportTopicEntity(
    tag = this.pushTag,
    label = this.title,
    vocal = this.accessibilityLabel,
    activated = this.isActivated
)

/**
 * Returns null instead of throwing when label or vocal is null, because requireNotNull raises an
 * IllegalArgumentException that is caught here.
 */
fun NotificationTopicItemResponse.toTopicEntity(isActivated: Boolean): NotificationTopicEntity? {
    return try {
        NotificationTopicEntity(
            tag = urlComplete,
            label = requireNotNull(label),
            vocal = requireNotNull(vocal),
            activated = isActivated,
            description = description
        )
    } catch (exception: IllegalArgumentException) {
        Logger.warn("NotificationTopicsMapper", "Unknown json response")
        null
    }
}

fun List<NotificationTopicEntity>.toTopicItems() = map { NotificationTopicDto(it.label, it.tag, it.vocal, it.activated, it.description) }

/**
 * Unlike the list mapping above, this passes no description argument.
 */
fun NotificationSportTopicEntity.toTopicItem() = NotificationTopicDto(label, tag, vocal, activated)
