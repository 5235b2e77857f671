/*
 * One row of the topics list: either a Placeholder shown before topics load, or a TopicItem
 * wrapping one topic DTO.
 */
package fr.telrobex.apps.info.presentation.settings.notifications

import app.notification.NotificationTopicDto

sealed class NotificationTopicUiModel {
    object Placeholder : NotificationTopicUiModel()
    data class TopicItem(val topicsDto: NotificationTopicDto) : NotificationTopicUiModel()
}
