/*
 * Wraps each topic DTO in a TopicItem, keeping order and count, so an empty list maps to an empty
 * list.
 */
package fr.telrobex.apps.info.presentation.settings.notifications

import app.notification.NotificationTopicDto

object TopicItemMapper {

    fun toTopicItems(topicsDtos: List<NotificationTopicDto>): List<NotificationTopicUiModel.TopicItem> =
        topicsDtos.map { topic ->
            NotificationTopicUiModel.TopicItem(
                topicsDto = topic,
            )
        }
}
