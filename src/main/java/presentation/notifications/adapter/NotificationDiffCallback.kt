package presentation.notifications.adapter

import androidx.recyclerview.widget.DiffUtil
import app.notifications3.NotificationListItem

/**
 * Placeholders are never the same item as anything, so swapping them for real rows is animated as
 * removals and insertions.
 */
class NotificationDiffCallback : DiffUtil.ItemCallback<NotificationListItem>() {
    override fun areContentsTheSame(oldItem: NotificationListItem, newItem: NotificationListItem): Boolean {
        return oldItem == newItem
    }

    /**
     * Only two NotificationItem items with equal notification are the same item. Divider placeholders
     * never match.
     */
    override fun areItemsTheSame(oldItem: NotificationListItem, newItem: NotificationListItem): Boolean {
        return oldItem is NotificationListItem.NotificationItem &&
                newItem is NotificationListItem.NotificationItem &&
                oldItem.notification == newItem.notification
    }
}
