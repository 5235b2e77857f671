/*
 * Displays notifications in a RecyclerView, starting with ten Divider placeholders submitted in
 * init until the real list arrives. getItemViewType returns a layout id for each item.
 * onCreateViewHolder turns that id into a PublishDateViewHolder for notifications or a placeholder
 * ContentViewHolder for Dividers. Each notification row is bound with its position, the
 * notification's ContentEntity and both click listeners. NotificationDiffCallback decides which
 * rows change when a new list is submitted.
 */
package presentation.notifications.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bookmarks.ItemClickDispatcher
import app.content.ContentEntity
import app.notifications2.PublishDateViewHolder
import app.notifications3.NotificationListItem
import app.ui.clicks.ContentClickListener
import fr.telrobex.apps.info.R
import ui.content.list.ContentViewHolder

internal class NotificationAdapter internal constructor(
           contentListener: ContentClickListener,
           bookmarkListener: ItemClickDispatcher) :
    ListAdapter<NotificationListItem, RecyclerView.ViewHolder>(NotificationDiffCallback()) {
    private val contentListener: ContentClickListener
    private val bookmarkListener: ItemClickDispatcher
    // Placeholders shown until the real notifications are submitted
    val notifications: List<NotificationListItem> =
        listOf(
            NotificationListItem.Divider,
            NotificationListItem.Divider,
            NotificationListItem.Divider,
            NotificationListItem.Divider,
            NotificationListItem.Divider,
            NotificationListItem.Divider,
            NotificationListItem.Divider,
            NotificationListItem.Divider,
            NotificationListItem.Divider,
            NotificationListItem.Divider
        )

    init {
        this.contentListener = contentListener
        this.bookmarkListener = bookmarkListener
        // Dividers never count as the same item in NotificationDiffCallback, so the first real
        // submitList removes all placeholders and inserts the new rows.
        submitList(notifications)
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is NotificationListItem.Divider) {
            R.layout.layout_placeholder_notification_item
        } else {
            R.layout.item_notification
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PublishDateViewHolder) {
            // Every non-Divider item is assumed to be a NotificationItem. Any other item type fails
            // this cast.
            val updatedItem = getItem(position) as NotificationListItem.NotificationItem
            val content: ContentEntity? = updatedItem.notification.content
            // A notification without content is left unbound. Its row is hidden so that nothing a
            // recycled view last showed stays visible or clickable.
            if (content != null) {
                holder.itemView.visibility = View.VISIBLE
                holder.bind(position, content, contentListener, bookmarkListener)
            } else {
                holder.itemView.visibility = View.INVISIBLE
            }
        } else if (holder is ContentViewHolder) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Layout ids serve as view types. Any id that getItemViewType does not return throws
            // IllegalArgumentException.
            R.layout.item_notification -> PublishDateViewHolder.create(parent)
            R.layout.layout_placeholder_notification_item -> ContentViewHolder.createViewHolder(
                parent,
                viewType
            )
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }
}
