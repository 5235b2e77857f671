package tv2

import androidx.recyclerview.widget.DiffUtil

class TvItemDiffCallback : DiffUtil.ItemCallback<TvUiModel>() {
    /**
     * Same item when the content lists are equal, even if the titles differ.
     */
    override fun areItemsTheSame(oldItem: TvUiModel, newItem: TvUiModel): Boolean {
        return oldItem.contents == newItem.contents
    }

    override fun areContentsTheSame(oldItem: TvUiModel, newItem: TvUiModel): Boolean {
        return oldItem == newItem
    }
}
