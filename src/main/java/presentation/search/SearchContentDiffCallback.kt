/*
 * Tells ListAdapter how search rows changed: row identity is full equality, and only content rows
 * can count as unchanged.
 */
package presentation.search

import androidx.recyclerview.widget.DiffUtil
import presentation.search.SearchContentUiModel.ContentSearchItem

class SearchContentDiffCallback : DiffUtil.ItemCallback<SearchContentUiModel>() {
    override fun areItemsTheSame(
        oldItem: SearchContentUiModel,
        newItem: SearchContentUiModel
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: SearchContentUiModel,
        newItem: SearchContentUiModel
    ): Boolean {
        // Any other equal pair, such as two PlaceholderItem rows, returns false, so DiffUtil
        // reports it as changed and rebinds it.
        return if (oldItem is ContentSearchItem && newItem is ContentSearchItem) {
            oldItem.content == newItem.content
        } else {
            false
        }
    }
}
