package carousel

import androidx.recyclerview.widget.DiffUtil

class CarouselDiffCallback : DiffUtil.ItemCallback<CarouselUiModel>() {

    // Full equality of both models
    override fun areContentsTheSame(oldItem: CarouselUiModel, newItem: CarouselUiModel): Boolean {
        return oldItem == newItem
    }

    // Same content item when both carry a content with the same id
    override fun areItemsTheSame(oldItem: CarouselUiModel, newItem: CarouselUiModel): Boolean {
        // Placeholders never match anything, not even each other, so replacing them counts as
        // removals plus insertions.
        return oldItem is CarouselUiModel.ContentItem && newItem is CarouselUiModel.ContentItem &&
                oldItem.content.id == newItem.content.id
    }

}
