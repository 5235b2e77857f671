/*
 * Shows a list of ContentListItem in a RecyclerView. The item's class picks a layout id, and that
 * id picks which holder is created. Each bind hands the holder its position, its item and the two
 * listeners given to the constructor. Items are diffed by plain equality.
 */
package app.contents

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.bookmarks.ItemClickDispatcher
import app.ui.clicks.ContentClickListener
import contentitem.ContentListItem
import feed.items.CardContentViewHolder
import feed.items.ContentViewHolder
import feed.items.ListContentViewHolder
import fr.telrobex.apps.info.R

/**
 * The contents list of ContentsFragment: a highlighted item (the first of the first page on
 * phones) as a large card, every other item as a card row.
 */
class ContentsAdapter(
    private val clickItemListener: ContentClickListener,
    private val bookmarkClickListener: ItemClickDispatcher,
) : ListAdapter<ContentListItem, ContentViewHolder>(ContentListItemDiff) {

    /**
     * The layout resource id also serves as the view type, so onCreateViewHolder can compare it
     * directly. Every item that is not a HighlightContentItem gets the bulk layout.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ContentListItem.HighlightContentItem -> R.layout.item_highlight_content
        else -> R.layout.item_bulk_content
    }

    /**
     * Only item_highlight_content selects ListContentViewHolder. Any other view type falls through
     * to CardContentViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder =
        (if (viewType == R.layout.item_highlight_content) ListContentViewHolder.createViewHolder(parent)
        else CardContentViewHolder.createViewHolder(parent)) as ContentViewHolder

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        holder.bindData(position, getItem(position), clickItemListener, bookmarkClickListener)
    }

    private object ContentListItemDiff : DiffUtil.ItemCallback<ContentListItem>() {
        /**
         * Identity here is full equality. An item whose fields changed therefore counts as a
         * different item, and DiffUtil treats it as a removal plus an insertion rather than a
         * change.
         */
        override fun areItemsTheSame(oldItem: ContentListItem, newItem: ContentListItem) = oldItem == newItem

        override fun areContentsTheSame(oldItem: ContentListItem, newItem: ContentListItem) = oldItem == newItem
    }
}
