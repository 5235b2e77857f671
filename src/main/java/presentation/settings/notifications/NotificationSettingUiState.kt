/*
 * Snapshot the settings view model posts once topics load, with the elections-us topic and the
 * sports main flag held apart from the other topics.
 */
package presentation.settings.notifications

import app.notification.NotificationTopicDto

data class NotificationSettingUiState(
    val notificationElectionUSTopic: NotificationTopicDto?,
    val notificationTopics: List<NotificationTopicDto>,
    val notificationSportTopics: List<NotificationTopicDto>,
    val isSportMainTopicActive: Boolean,
    val isNotificationEnabled: Boolean
)
