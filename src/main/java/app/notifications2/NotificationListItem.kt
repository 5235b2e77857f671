/*
 * Row types for the notification list: a data-less separator, or one wrapped date notification.
 */
package app.notifications2

import fr.telrobex.apps.info.data.entity.DateNotification

sealed class NotificationListItem {

    object Separator : NotificationListItem()

    data class DateNotificationItem (val date: DateNotification) : NotificationListItem()
}
