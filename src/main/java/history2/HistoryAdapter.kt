/*
 * Shows browsing-history rows in a RecyclerView, starting with six skeleton rows until a real list
 * is submitted. getItemViewType maps each kind of HistoryMySpaceUiModel to a layout id.
 * onCreateViewHolder turns that id back into a HistoryViewHolder or a placeholder
 * ContentViewHolder, and onBindViewHolder binds only the former. Row taps go through both content
 * mappers to clickListener, while bookmark taps go straight from the holder to bookmarkClick.
 */
package history2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.ContentClickListener
import brivolix.ContentMapper
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.navigation.ContentMapper as NavigationContentMapper
import history3.HistoryUi
import ui.content.list.ContentViewHolder

class HistoryAdapter(
    private val clickListener: ContentClickListener,
    private val bookmarkClick : (HistoryUi, Int) -> Unit
) : ListAdapter<HistoryMySpaceUiModel, RecyclerView.ViewHolder>(HistoryDiffCallback()) {

    /**
     * Six references to the same placeholder object. The diff callback never treats placeholders
     * as the same item, so each submission replaces these rows rather than reusing them.
     */
    private val placeholders = listOf(
        HistoryMySpaceUiModel.HistoryPlaceholderItem,
        HistoryMySpaceUiModel.HistoryPlaceholderItem,
        HistoryMySpaceUiModel.HistoryPlaceholderItem,
        HistoryMySpaceUiModel.HistoryPlaceholderItem,
        HistoryMySpaceUiModel.HistoryPlaceholderItem,
        HistoryMySpaceUiModel.HistoryPlaceholderItem
    )

    init {
        submitPlaceholders()
    }

    /**
     * Rebinds the tapped row, then converts its HistoryUi through the navigation mapper and
     * ContentMapper before passing it to clickListener with the position.
     */
    private fun onItemClicked(position: Int, item: HistoryMySpaceUiModel.HistoryMySpaceItem, view: View) {
        notifyItemChanged(position)
        val contentItem = NavigationContentMapper.fromHistory(item.historyUi)
        clickListener.onClick(position, ContentMapper.toContentItem(contentItem))
    }

    /**
     * The layout id doubles as the view type, so every id returned here must have a matching case
     * in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is HistoryMySpaceUiModel.HistoryPlaceholderItem -> R.layout.layout_placeholder_article_my_space
            is HistoryMySpaceUiModel.HistoryMySpaceItem -> R.layout.item_article_my_space
            else -> throw IllegalArgumentException("Unknown viewType")
        }
    }

    fun submitPlaceholders() {
        submitList(placeholders)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HistoryViewHolder -> {
                // The cast holds because HistoryViewHolder is created only for the
                // item_article_my_space view type, and only HistoryMySpaceItem maps to that type.
                val item = getItem(position) as HistoryMySpaceUiModel.HistoryMySpaceItem
                // The listener keeps the item from bind time and reads the position at tap time.
                holder.itemView.setOnClickListener { view ->
                    val current = holder.adapterPosition
                    // NO_POSITION means the row is no longer in the adapter, so the tap is
                    // dropped.
                    if (current != RecyclerView.NO_POSITION) onItemClicked(current, item, view)
                }
                holder.bind(item.historyUi) { history, index -> bookmarkClick(history, index) }
            }
            is ContentViewHolder -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_article_my_space -> HistoryViewHolder.create(parent)
            R.layout.layout_placeholder_article_my_space -> ContentViewHolder.createViewHolder(
                parent,
                viewType
            )

            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }
}
