package notifications2

import app.core.CheckState
import app.result.Result
import fr.telrobex.apps.info.data.entity.NotificationsEnvelope

/**
 * The notification centre's contents (NotificationsDataRepository), and the count of articles read
 * that decides when the app asks again for the notification permission.
 */
interface NotificationsService {
    suspend fun getNotifications(limit: Int, offset: Int): Result<NotificationsEnvelope>

    suspend fun getStatus(): CheckState

    suspend fun getConfig()
}
