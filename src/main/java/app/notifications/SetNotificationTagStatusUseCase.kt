/*
 * Passes a topic, a tag and an enabled flag to the repository's tag update, with no checks or
 * error handling of its own.
 */
package app.notifications

import app.settings.NotificationsSettingsRepository

class SetNotificationTagStatusUseCase(private val notificationsSettingsRepository: NotificationsSettingsRepository) {

    suspend operator fun invoke(topic: String, tag: String, activated: Boolean) {
        notificationsSettingsRepository.updateNotificationTag(topic, tag, activated)
    }
}
