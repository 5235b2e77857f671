/*
 * Row types for a notification list: one wrapping a notification, or a divider.
 */
package app.notifications3

import fr.telrobex.apps.info.data.entity.NotificationEntity

sealed class NotificationListItem {
    data class NotificationItem(val notification: NotificationEntity) : NotificationListItem()
    object Divider : NotificationListItem()
}
