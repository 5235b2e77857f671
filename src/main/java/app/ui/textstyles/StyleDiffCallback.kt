package app.ui.textstyles

import androidx.recyclerview.widget.DiffUtil

/**
 * Callback for calculating the diff between two non-null items in a list.
 *
 * Used by RecyclerView's [ListAdapter].
 *
 */
class StyleDiffCallback : DiffUtil.ItemCallback<TextStylesUiModel>() {
    /**
     * Row identity is the name alone, so two models with the same name count as the same row.
     */
    override fun areItemsTheSame(oldItem: TextStylesUiModel, newItem: TextStylesUiModel): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(
        oldItem: TextStylesUiModel,
        newItem: TextStylesUiModel
    ): Boolean {
        // Data class equality compares all four fields, isSelected included.
        return oldItem == newItem
    }
}
