/*
 * Shows a carousel of content cards in a RecyclerView, fed a list of CarouselUiModel items that
 * CarouselDiffCallback diffs. Each item's layout resource id is also its view type:
 * getItemViewType picks the id, onCreateViewHolder builds the matching holder from it, and
 * onBindViewHolder fills only content holders with the item, its position and the two listeners
 * given at construction.
 */
package carousel

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bookmarks.ItemClickDispatcher
import app.ui.clicks.ContentClickListener
import ui.content.list.ContentViewHolder
import fr.telrobex.apps.info.R

open class CarouselAdapter(
    private val clickItemListener: ContentClickListener,
    private val bookmarkListener: ItemClickDispatcher
) : ListAdapter<CarouselUiModel, RecyclerView.ViewHolder>(CarouselDiffCallback()) {

    /**
     * Starts with three placeholder cells until a real list is submitted; placeholders never count
     * as the same item in the diff, so they are replaced rather than updated.
     */
    init {
        submitList(
            listOf(
                CarouselUiModel.PlaceholderItem,
                CarouselUiModel.PlaceholderItem,
                CarouselUiModel.PlaceholderItem
            )
        )
    }

    @LayoutRes
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CarouselUiModel.ContentItem -> {
                R.layout.item_carousel
            }
            is CarouselUiModel.PlaceholderItem -> {
                R.layout.item_placeholder_carousel
            }
            else -> R.layout.item_carousel
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder holders get no binding; a CarouselViewHolder only comes from the carousel
        // layout, which ContentItem maps to, so the cast holds.
        if (holder is CarouselViewHolder) {
            (getItem(position) as CarouselUiModel.ContentItem).let { item ->
                holder.bind(
                    position,
                    item.content,
                    clickItemListener,
                    bookmarkListener
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_carousel -> {
                CarouselViewHolder.Factory.create(parent)
            }
            R.layout.item_placeholder_carousel -> {
                ContentViewHolder.createViewHolder(parent, viewType)
            }
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }
    }
}
