/*
 * Loads the sport notification topics. Any failure other than cancellation is logged and replaced
 * by an empty list, so the caller gets a Success even when loading fails.
 */
package app.notifications

import app.notification.NotificationTopicDto
import app.settings.NotificationsSettingsRepository
import app.utils2.Logger
import java.util.concurrent.CancellationException

class GetNotificationsSportTopicsUseCase(private val notificationsSettingsRepository: NotificationsSettingsRepository) {

    suspend fun execute(): Result<List<NotificationTopicDto>> {
        // Cancellation is rethrown before recoverCatching so it is not turned into an empty list.
        // The trailing onFailure repeats that check for a failure raised inside the recovery.
        return runCatching { notificationsSettingsRepository.loadSportNotificationTopics() }
            .onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
            }
            .recoverCatching { throwable ->
                Logger.warn(GetNotificationsSportTopicsUseCase::class.java.simpleName, "Failed to retrieve sport notification topics " + throwable.message)
                // An empty list stands for "no sport topics available" when loading fails.
                listOf()
            }
            .onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
            }
    }
}
