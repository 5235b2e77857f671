/*
 * Displays the date list of the notifications screen in a RecyclerView, starting with seven
 * Separator placeholders until real items are submitted. getItemViewType maps each item to a
 * layout id. onCreateViewHolder uses that id as the viewType to create either a
 * DateNotificationViewHolder or a placeholder ContentViewHolder. Only date holders are bound, each
 * receiving the item's DateNotification, the current selectedDate and the click listener.
 */
package presentation.notifications.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.notifications2.DateNotificationViewHolder
import app.notifications2.NotificationListItem
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.entity.DateNotification
import notifications.DateNotificationListener
import ui.content.list.ContentViewHolder

internal class DateNotificationAdapter internal constructor(
           dateClickListener: DateNotificationListener,
) : ListAdapter<NotificationListItem, RecyclerView.ViewHolder>(DateNotificationDiffCallback()) {
    private val dateClickListener: DateNotificationListener
    /**
     * Read only when a row is bound. Assigning a new value does not notify the adapter, so rows
     * already on screen keep the old selection until they are bound again.
     */
    var selectedDate: String = "aujourd'hui"
    // Placeholders shown until the real dates are submitted
    private val dates: List<NotificationListItem> =
        listOf(
            NotificationListItem.Separator,
            NotificationListItem.Separator,
            NotificationListItem.Separator,
            NotificationListItem.Separator,
            NotificationListItem.Separator,
            NotificationListItem.Separator,
            NotificationListItem.Separator
        )

    init {
        this.dateClickListener = dateClickListener
        // The placeholders appear as soon as the adapter exists. Separators never count as the
        // same item in the diff callback, so a later submitList removes them and inserts the new
        // rows instead of updating them.
        submitList(dates)
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is NotificationListItem.Separator) {
            R.layout.layout_placeholder_date_notification
        } else {
            R.layout.item_date_notification
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DateNotificationViewHolder) {
            // Every non-Separator item is assumed to be a DateNotificationItem. Any other item type fails this
            // cast.
            val updatedItem = getItem(position) as NotificationListItem.DateNotificationItem
            val date: DateNotification = updatedItem.date
            holder.bind(date, selectedDate, dateClickListener)
        } else if (holder is ContentViewHolder) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Layout ids serve as view types, so these branches must match the values returned by
            // getItemViewType. Any other value throws.
            R.layout.item_date_notification -> DateNotificationViewHolder.create(parent)
            R.layout.layout_placeholder_date_notification -> ContentViewHolder.createViewHolder(
                parent,
                viewType
            )
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }
}
