/*
 * Wraps each date notification in a list item, in input order; an empty input gives an empty list.
 */
package app.notifications2

import fr.telrobex.apps.info.data.entity.DateNotification

object DateItemMapper {

    fun toItems(dates: List<DateNotification>): List<NotificationListItem> {
        val items = mutableListOf<NotificationListItem>()
        dates.forEach { date ->
            items.add(NotificationListItem.DateNotificationItem(date))
        }
        return items
    }
}
