/*
 * Loads the general notification topics. It uses the same recovery chain as the sport variant:
 * failures other than cancellation are logged and turned into a successful empty list.
 */
package app.notifications

import app.notification.NotificationTopicDto
import app.settings.NotificationsSettingsRepository
import app.utils2.Logger
import java.util.concurrent.CancellationException

class GetNotificationsTopicsUseCase(private val notificationsSettingsRepository: NotificationsSettingsRepository) {

    suspend fun execute(): Result<List<NotificationTopicDto>> {
        // Rethrowing cancellation first keeps coroutine cancellation working. Without it,
        // recoverCatching would absorb the cancellation and return an empty list instead.
        return runCatching { notificationsSettingsRepository.loadNotificationTopics() }
                .onFailure { throwable ->
                    if (throwable is CancellationException) throw throwable
                }
                .recoverCatching { throwable ->
                    Logger.warn(GetNotificationsTopicsUseCase::class.java.simpleName, "Failed to retrieve notification topics " + throwable.message)
                    // A failed load looks to callers like a successful load with no topics.
                    listOf()
                }
                .onFailure { throwable ->
                    if (throwable is CancellationException) throw throwable
                }
    }
}
