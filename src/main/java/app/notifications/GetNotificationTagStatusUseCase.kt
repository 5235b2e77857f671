/*
 * Reads whether a notification tag is enabled. Any failure other than cancellation is logged and
 * replaced by a Success of false, so callers do not see an error for this read.
 */
package app.notifications

import app.settings.NotificationsSettingsRepository
import app.utils2.Logger
import java.util.concurrent.CancellationException

class GetNotificationTagStatusUseCase(private val repository: NotificationsSettingsRepository) {

    suspend fun execute(tag: String): Result<Boolean> {
        // The first onFailure rethrows cancellation so recovery does not swallow it into false.
        // The last onFailure checks again, in case the recovery step itself failed.
        return runCatching { repository.getNotificationTagStatus(tag) }
            .onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
            }
            .recoverCatching { throwable ->
                Logger.warn(GetNotificationsSportTopicsUseCase::class.java.simpleName, "Failed to retrieve notification tag status " + throwable.message)
                // A tag whose status cannot be read is reported as disabled.
                false
            }
            .onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
            }
    }
}
