/*
 * Tells ListAdapter how to diff date list items. Only DateNotificationItems with equal dates count
 * as the same item, so Separator placeholders never match one another, and contents are compared
 * by equality.
 */
package presentation.notifications.adapter

import androidx.recyclerview.widget.DiffUtil
import app.notifications2.NotificationListItem

class DateNotificationDiffCallback : DiffUtil.ItemCallback<NotificationListItem>() {
    override fun areContentsTheSame(oldItem: NotificationListItem, newItem: NotificationListItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: NotificationListItem, newItem: NotificationListItem): Boolean {
        return oldItem is NotificationListItem.DateNotificationItem &&
                newItem is NotificationListItem.DateNotificationItem &&
                oldItem.date == newItem.date
    }
}
