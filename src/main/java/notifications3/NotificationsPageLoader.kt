/*
 * Fetches one page of notifications from the service using a fixed page size.
 */
package notifications3

import app.result.Result
import notifications2.NotificationsService
import fr.telrobex.apps.info.data.entity.NotificationsEnvelope

class NotificationsPageLoader(
    private val notificationsRepository: NotificationsService
) {
    companion object {
        /**
         * Every request asks for 50 items, and the page number is passed through unchanged.
         */
        private const val CARD_PAGE_SIZE = 50
    }

    suspend fun loadPage(page: Int): Result<NotificationsEnvelope> =
        notificationsRepository.getNotifications(CARD_PAGE_SIZE, page)
}
