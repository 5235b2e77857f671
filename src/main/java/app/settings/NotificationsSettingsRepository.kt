package app.settings

import app.notification.NotificationTopicDto

/**
 * The notification topics that the user can follow, kept on the device and as push tags.
 */
interface NotificationsSettingsRepository {
    suspend fun updateNotificationTag(group: String, tag: String, activated: Boolean)

    suspend fun getNotificationTagStatus(tag: String): Boolean

    suspend fun updateNotificationSportTag(tag: String, activated: Boolean)

    suspend fun loadNotificationTopics(): List<NotificationTopicDto>

    suspend fun loadSportNotificationTopics(): List<NotificationTopicDto>
}
