/*
 * Drives the search results list: each show method replaces the whole list with one state. That
 * state is ten placeholder rows, a single empty-state, network-error or no-result row, or rows
 * supplied by the caller. getItemViewType returns a layout resource id as the view type,
 * onCreateViewHolder turns that id into a holder, and onBindViewHolder casts the row at that
 * position back to the model the holder expects, so these three mappings must stay in step.
 * SearchContentDiffCallback decides which rows changed between lists.
 */
package presentation.search

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.telrobex.apps.info.R
import app.bookmarks.ItemClickDispatcher
import app.support.RetryAction
import app.ui.clicks.ContentClickListener
import app.viewholder.ArticleViewHolder
import app.viewholder.LayoutViewHolder
import app.viewholder.NoResultViewHolder
import app.viewholder.RetryViewHolder
import app.viewholder.SuggestionViewHolder
import presentation.search.SearchContentUiModel.ContentSearchItem
import presentation.search.SearchContentUiModel.EmptyStateItem
import presentation.search.SearchContentUiModel.ErrorNetworkItem
import presentation.search.SearchContentUiModel.NoResultForEntry
import presentation.search.SearchContentUiModel.PlaceholderItem
import presentation.search.SearchContentUiModel.SuggestionSearchItem
import ui.content.list.ContentViewHolder

class SearchContentAdapter(
    private val contentListener: ContentClickListener,
    private val bookmarkListener: ItemClickDispatcher,
    private val suggestionListener: SuggestionClickHandler,
    private val retryClickListener: RetryAction
) :
    ListAdapter<SearchContentUiModel, RecyclerView.ViewHolder>(
        SearchContentDiffCallback()
    ) {
    /**
     * These lists are built once and reused, so submitting the same state again passes the
     * identical list instance, which ListAdapter skips without diffing.
     */
    private val placeholderItems = List(10) { PlaceholderItem }
    private val networkErrorItems = listOf(ErrorNetworkItem)
    private val emptyStateItems = listOf(EmptyStateItem)

    /**
     * The else branch covers ContentSearchItem, the only subtype not listed. Singleton objects are
     * matched by equality and data classes by type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            PlaceholderItem -> R.layout.layout_placeholder_search_item
            is SuggestionSearchItem -> R.layout.suggestion_search_item
            EmptyStateItem -> R.layout.layout_empty_state_search
            ErrorNetworkItem -> R.layout.error_network_search
            is NoResultForEntry -> R.layout.layout_no_result_search
            else -> R.layout.item_search
        }
    }

    fun showEmptyState() {
        submitList(emptyStateItems)
    }

    fun showNoResult(entrySearch: String) {
        submitList(listOf(NoResultForEntry(entrySearch)))
    }

    fun showPlaceholders() {
        submitList(placeholderItems)
    }

    fun showNetworkError() {
        submitList(networkErrorItems)
    }

    fun showItems(contents: List<SearchContentUiModel>) {
        submitList(contents)
    }

    /**
     * Runs after the property initializers above it, so placeholderItems is already set. Placed
     * above them, this block would submit a null list.
     */
    init {
        showPlaceholders()
    }

    /**
     * If a holder type does not match the row's model, the cast throws ClassCastException.
     * Placeholder and empty-state holders show static layouts.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ArticleViewHolder -> {
                val item = getItem(position) as ContentSearchItem
                holder.bind(position, item.content, contentListener, bookmarkListener)
            }

            is SuggestionViewHolder -> {
                val item = getItem(position) as SuggestionSearchItem
                holder.bind(item.suggestion, suggestionListener)
            }

            is NoResultViewHolder -> {
                val item = getItem(position) as NoResultForEntry
                holder.showNoResultFor(item.entrySearch)
            }

            is RetryViewHolder -> {
                holder.bindRetryListener(retryClickListener)
            }

            is ContentViewHolder -> {
                // Nothing to bind
            }

            is LayoutViewHolder -> {
                // Nothing to bind
            }
        }
    }

    /**
     * Any layout id that getItemViewType does not produce throws here, so a new row type needs a
     * branch in both methods.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.layout_placeholder_search_item -> ContentViewHolder.createViewHolder(parent, viewType)
            R.layout.layout_empty_state_search -> LayoutViewHolder.create(parent, viewType)
            R.layout.item_search -> ArticleViewHolder.create(parent)
            R.layout.error_network_search -> RetryViewHolder.create(parent)
            R.layout.layout_no_result_search -> NoResultViewHolder.create(parent)
            R.layout.suggestion_search_item -> SuggestionViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }
}
