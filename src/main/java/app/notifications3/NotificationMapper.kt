/*
 * Wraps each notification as a list row, in input order; no dividers are added.
 */
package app.notifications3

import fr.telrobex.apps.info.data.entity.NotificationEntity

object NotificationMapper {
    fun toNotificationItems(notifications: List<NotificationEntity>): List<NotificationListItem> {
        return notifications.map { NotificationListItem.NotificationItem(it) }
    }
}
