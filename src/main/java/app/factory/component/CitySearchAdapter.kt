/*
 * Feeds a RecyclerView with SearchCityUiModel lists, using each item's layout resource id as its
 * view type: getItemViewType picks the id, onCreateViewHolder maps it back to a holder, and
 * onBindViewHolder fills that holder from the same item. The show methods replace the whole list
 * with a single state, and ListAdapter diffs each new list against the old one through
 * CityDiffCallback. Placeholders are submitted during construction, so the list starts as ten
 * loading rows.
 */
package app.factory.component

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.viewholder.RetryViewHolder
import app.support.RetryAction
import fr.telrobex.apps.info.R
import search.city.CityItemViewHolder
import search.city.EmptyStateCityViewHolder
import search.city.NoResultCityViewHolder
import ui.content.list.ContentViewHolder

class CitySearchAdapter(
    private val cityClickListener: CityClickHandler,
    private val retryClickListener: RetryAction
) : ListAdapter<SearchCityUiModel, RecyclerView.ViewHolder>(CityDiffCallback()) {

    /**
     * Ten references to the same Placeholder object, built once and reused by every
     * showPlaceholders call.
     */
    private val placeholderItems = List(10) { SearchCityUiModel.Placeholder }
    private val errorItems = listOf(SearchCityUiModel.NetworkError)
    private val emptyItems = listOf(SearchCityUiModel.EmptyState)

    init {
        // Runs during construction, so placeholders are the first content before any caller
        // submits results.
        showPlaceholders()
    }

    /**
     * The returned layout id must also appear in onCreateViewHolder, or view creation throws for
     * that type.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is SearchCityUiModel.Placeholder -> R.layout.layout_placeholder_search_item
            is SearchCityUiModel.NetworkError -> R.layout.error_network_search
            is SearchCityUiModel.CitySearchItem -> R.layout.item_search_city
            is SearchCityUiModel.EmptyState -> R.layout.layout_empty_state_search_city
            is SearchCityUiModel.NoResultForEntry -> R.layout.layout_no_result_search_city
            else -> throw IllegalArgumentException("Unknown viewType")
        }

    fun showEmptyState() {
        submitList(emptyItems)
    }

    fun showNoResult(entrySearch: String) {
        submitList(listOf(SearchCityUiModel.NoResultForEntry(entrySearch)))
    }

    fun showPlaceholders() {
        submitList(placeholderItems)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CityItemViewHolder -> {
                // The cast holds because CityItemViewHolder is created only for item_search_city,
                // which getItemViewType gives only to CitySearchItem.
                val city = (getItem(position) as SearchCityUiModel.CitySearchItem).city
                holder.bind(city, cityClickListener)
            }
            is NoResultCityViewHolder -> {
                val item = getItem(position) as SearchCityUiModel.NoResultForEntry
                holder.bind(item.entrySearch)
            }
            is RetryViewHolder -> holder.bindRetryListener(retryClickListener)
            is ContentViewHolder,
            is EmptyStateCityViewHolder -> Unit // Nothing to do
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.item_search_city -> CityItemViewHolder.create(parent)
            R.layout.layout_empty_state_search_city -> EmptyStateCityViewHolder.create(parent)
            R.layout.layout_no_result_search_city -> NoResultCityViewHolder.create(parent)
            R.layout.error_network_search -> RetryViewHolder.create(parent)
            R.layout.layout_placeholder_search_item -> ContentViewHolder.createViewHolder(parent, viewType)
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
}
