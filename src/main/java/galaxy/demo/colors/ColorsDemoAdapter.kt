/*
 * Feeds the top-level demo list with section titles and whole category blocks. View types are
 * layout resource ids, as in ColorItemsAdapter. Here a ColorsContentModel item has no view type
 * and makes getItemViewType throw; each single swatch is shown only inside a category's own grid.
 */
package galaxy.demo.colors

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.AppLayouts

class ColorsDemoAdapter :
    ListAdapter<ColorsListItem, RecyclerView.ViewHolder>(DiffCallback()) {
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is ColorListByCategory -> AppLayouts.colors_category
            is ColorsTitleModel -> AppLayouts.colors_title_category
            else -> throw IllegalArgumentException("Unknown viewType $this")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ColorCategoryViewHolder -> holder.bind(getItem(position) as ColorListByCategory)
            is ColorsTitleViewHolder -> holder.bind(getItem(position) as ColorsTitleModel)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =

        when (viewType) {
            AppLayouts.colors_category -> ColorCategoryViewHolder.create(parent)
            AppLayouts.colors_title_category -> ColorsTitleViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }

    class DiffCallback : DiffUtil.ItemCallback<ColorsListItem>() {

        override fun areItemsTheSame(
            oldItem: ColorsListItem,
            newItem: ColorsListItem
        ): Boolean {

            // A ColorListByCategory matches only when its name and its whole swatch list are
            // equal.
            return oldItem == newItem
        }

        /**
         * Two equal titles count as unchanged. Two equal categories return false, so they are
         * rebound, and ColorCategoryViewHolder.bind then builds a new inner adapter.
         */
        override fun areContentsTheSame(
            oldItem: ColorsListItem,
            newItem: ColorsListItem
        ): Boolean = oldItem is ColorsTitleModel && newItem is ColorsTitleModel
                && oldItem.title == newItem.title

    }
}
