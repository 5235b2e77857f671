/*
 * Feeds the inner grid of one category. Each view type is a layout resource id, so
 * onCreateViewHolder maps it straight to the matching holder. Only ColorsContentModel and
 * ColorsTitleModel are accepted; any other item, such as a ColorListByCategory, makes
 * getItemViewType throw.
 */
package galaxy.demo.colors

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.AppLayouts

class ColorItemsAdapter :
    ListAdapter<ColorsListItem, RecyclerView.ViewHolder>(DiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ColorsContentModel -> AppLayouts.colors_item
            is ColorsTitleModel -> AppLayouts.colors_title_category
            else -> throw IllegalArgumentException("Unknown viewType $this")
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The holder's class picks the cast, so each item is cast to the model its holder was
        // created for in onCreateViewHolder.
        when (holder) {
            is ColorItemViewHolder -> holder.bind(getItem(position) as ColorsContentModel)
            is ColorsTitleViewHolder -> holder.bind(getItem(position) as ColorsTitleModel)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            AppLayouts.colors_item -> ColorItemViewHolder.create(parent)
            AppLayouts.colors_title_category -> ColorsTitleViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unknown viewType $viewType")
        }


    }

    class DiffCallback : DiffUtil.ItemCallback<ColorsListItem>() {

        override fun areItemsTheSame(
            oldItem: ColorsListItem,
            newItem: ColorsListItem
        ): Boolean {

            // Identity is full equality: for the data class ColorsContentModel, name and attrColor
            // must both match.
            return oldItem == newItem
        }


        /**
         * Only reached after areItemsTheSame is true. Two equal swatches count as unchanged; two
         * equal title items return false, so they are rebound.
         */
        override fun areContentsTheSame(
            oldItem: ColorsListItem,
            newItem: ColorsListItem
        ): Boolean = oldItem is ColorsContentModel && newItem is ColorsContentModel
                && oldItem.name == newItem.name

    }
}
