/*
 * RecyclerView adapter for the topic toggles. It starts with six placeholder rows and shows topic
 * rows once a list of TopicItem is submitted. Each view type is a layout id. Placeholders get a
 * ContentViewHolder and are never bound, while topics get a TopicViewHolder. showSwitches applies
 * to every row at once.
 */
package fr.telrobex.apps.info.presentation.settings.notifications

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import presentation.settings.notifications.TopicClickHandler
import fr.telrobex.apps.info.R
import ui.content.list.ContentViewHolder

class TopicsAdapter(
    private val itemSwitchClickListener: TopicClickHandler,
    private var showSwitches: Boolean
) : ListAdapter<NotificationTopicUiModel,
        RecyclerView.ViewHolder>(TopicDiffCallback()) {


    // initialisation with placeholder items to show placeholder at init of fragment
    private val items: List<NotificationTopicUiModel> = List(6) { NotificationTopicUiModel.Placeholder }
    /**
     * Submitted at construction, so the list shows placeholders before any topics arrive.
     */
    init {
        submitList(items)

    }

    /**
     * The layout id doubles as the view type, and onCreateViewHolder maps it back to a holder.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is NotificationTopicUiModel.Placeholder -> R.layout.layout_placeholder_notification_item
            is NotificationTopicUiModel.TopicItem -> R.layout.push_alert_topic_item
        }

    fun setSwitchesEnabled(enabled: Boolean) {
        showSwitches = enabled
        // A full rebind is needed because the flag is not part of any item, so a diff would see no
        // change.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TopicViewHolder -> {
                // The cast holds because TopicViewHolder is created only for the TopicItem view
                // type.
                val item = getItem(position) as NotificationTopicUiModel.TopicItem
                holder.bind(item.topicsDto, itemSwitchClickListener, showSwitches)
            }
            is ContentViewHolder -> { }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.layout_placeholder_notification_item -> ContentViewHolder.createViewHolder(
                parent,
                viewType
            )
            R.layout.push_alert_topic_item -> TopicViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }

    class TopicDiffCallback : DiffUtil.ItemCallback<NotificationTopicUiModel>() {
        /**
         * Uses full equality, so a TopicItem whose DTO changes counts as a different item and is
         * removed and inserted rather than updated. The single Placeholder object always equals
         * itself.
         */
        override fun areItemsTheSame(
            oldItem: NotificationTopicUiModel,
            newItem: NotificationTopicUiModel
        ): Boolean = oldItem == newItem

        /**
         * Two Placeholders are never reported as the same contents, so matching placeholder rows
         * are treated as changed.
         */
        override fun areContentsTheSame(
            oldItem: NotificationTopicUiModel,
            newItem: NotificationTopicUiModel
        ): Boolean =
            oldItem is NotificationTopicUiModel.TopicItem &&
                    newItem is NotificationTopicUiModel.TopicItem &&
                    oldItem.topicsDto == newItem.topicsDto
    }

}
