/*
 * Triggers the service's config fetch and ignores its result.
 */
package notifications3

import notifications2.NotificationsService

class NotificationsRefresher(
    private val repository: NotificationsService
) {
    suspend fun refresh() {
        repository.getConfig()
    }
}
