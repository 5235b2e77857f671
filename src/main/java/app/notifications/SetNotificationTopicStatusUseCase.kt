/*
 * Turns a topic on or off by passing it and the flag to the repository's sport tag update.
 */
package app.notifications

import app.settings.NotificationsSettingsRepository

class SetNotificationTopicStatusUseCase(private val notificationsSettingsRepository: NotificationsSettingsRepository) {

    suspend operator fun invoke(topic: String, activated: Boolean) {
        notificationsSettingsRepository.updateNotificationSportTag(topic, activated)
    }
}
