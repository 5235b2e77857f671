package tv2

import androidx.recyclerview.widget.DiffUtil

class TvItemDiffCallback : DiffUtil.ItemCallback<TvUiModel>() {
    /**
     * Same item when the titles are equal, even if the content lists differ.
     */
    override fun areItemsTheSame(oldItem: TvUiModel, newItem: TvUiModel): Boolean {
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(oldItem: TvUiModel, newItem: TvUiModel): Boolean {
        return oldItem == newItem
    }
}
