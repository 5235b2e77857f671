/*
 * Exposes the notifications service's status check as one suspending call.
 */
package notifications3

import app.core.CheckState
import notifications2.NotificationsService

class NotificationsEnvelopeLoader(
    private val repository: NotificationsService
) {
    suspend fun loadEnvelope(): CheckState = repository.getStatus()
}
