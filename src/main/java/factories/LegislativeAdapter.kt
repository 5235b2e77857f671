/*
 * Turns each screen state (empty, placeholders, error, no result, or towns under level titles)
 * into a list of LegislativeUiItem values that submitList hands to DiffUtil. getItemViewType maps
 * each item to a layout resource ID, and onCreateViewHolder maps that same ID back to a holder
 * class. onBindViewHolder then binds by holder class. All three must stay in step when an item
 * kind is added.
 */
package factories

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.telrobex.apps.info.R
import app.support.RetryAction
import app.viewholder.LayoutViewHolder
import app.viewholder.RetryViewHolder
import holders.NoResultViewHolder
import holders.TitleViewHolder
import holders.TownViewHolder
import ui.content.list.ContentViewHolder

internal class LegislativeAdapter(
    val retryClickListener: RetryAction,
    val townClickListener: TownClickHandler
) : ListAdapter<LegislativeUiItem, RecyclerView.ViewHolder>(LegislativeDiffCallback()) {

    /**
     * Ten identical SearchingItem rows fill the list as a loading skeleton while a remote search
     * runs.
     */
    val placeholderItems: List<LegislativeUiItem> = List(10) { LegislativeUiItem.SearchingItem }
    val errorItems: List<LegislativeUiItem> = listOf(LegislativeUiItem.ErrorItem)
    /**
     * The initial state and the short-query state use LoadingItem, which getItemViewType draws
     * with the empty-state layout.
     */
    val emptyStateItems: List<LegislativeUiItem> = listOf(LegislativeUiItem.LoadingItem)

    override fun getItemViewType(position: Int): Int {
        // Layout IDs double as view types, and the else branch covers LegislativeItem town rows.
        return when (getItem(position)) {
            is LegislativeUiItem.SearchingItem -> R.layout.layout_placeholder_legislative_item
            is LegislativeUiItem.LoadingItem -> R.layout.layout_empty_state_legislative
            is LegislativeUiItem.ErrorItem -> R.layout.error_network_search
            is LegislativeUiItem.NoResultForEntry -> R.layout.layout_no_result_legislative
            is LegislativeUiItem.TitleBlockItem -> R.layout.layout_title_legislative_item
            else -> R.layout.layout_town_legislative_item
        }
    }

    fun showEmptyState() {
        submitList(emptyStateItems)
    }

    fun showNoResult(entrySearch: String) {
        submitList(listOf(LegislativeUiItem.NoResultForEntry(entrySearch)))
    }

    fun showPlaceholders() {
        submitList(placeholderItems)
    }

    fun showError() {
        submitList(errorItems)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NoResultViewHolder -> {
                // The cast holds because NoResultViewHolder is created only for the no-result
                // layout, which only NoResultForEntry items get; the same pairing backs the title
                // and town casts below.
                val (entrySearch) = getItem(position) as LegislativeUiItem.NoResultForEntry
                holder.showNoResult(entrySearch)
            }

            is TitleViewHolder -> {
                val (title) = getItem(position) as LegislativeUiItem.TitleBlockItem
                holder.bindTitle(title)
            }

            is TownViewHolder -> {
                val (town) = getItem(position) as LegislativeUiItem.LegislativeItem
                holder.bind(town, townClickListener)
            }

            is RetryViewHolder -> {
                // The retry row carries no item data; it only needs the click action.
                holder.bindRetryListener(retryClickListener)
            }

            is LayoutViewHolder -> {
            }

            is ContentViewHolder -> {
            }
        }
    }

    /**
     * Any view type not produced by getItemViewType throws, so a new item kind needs a branch here
     * as well.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.error_network_search -> RetryViewHolder.create(parent)
            R.layout.layout_empty_state_legislative -> LayoutViewHolder.create(parent, viewType)
            R.layout.layout_no_result_legislative -> NoResultViewHolder.create(parent)
            R.layout.layout_placeholder_legislative_item -> ContentViewHolder.createViewHolder(parent, viewType)
            R.layout.layout_title_legislative_item -> TitleViewHolder.create(parent)
            R.layout.layout_town_legislative_item -> TownViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }
}
