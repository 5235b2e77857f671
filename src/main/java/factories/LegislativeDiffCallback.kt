/*
 * Treats equal items as the same row, and only town rows can report equal contents, so every other
 * pair, such as placeholder rows, is rebound on each submit.
 */
package factories

import androidx.recyclerview.widget.DiffUtil

internal class LegislativeDiffCallback : DiffUtil.ItemCallback<LegislativeUiItem>() {
    override fun areItemsTheSame(oldItem: LegislativeUiItem, newItem: LegislativeUiItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: LegislativeUiItem, newItem: LegislativeUiItem): Boolean {
        return oldItem is LegislativeUiItem.LegislativeItem && newItem is LegislativeUiItem.LegislativeItem &&
                oldItem == newItem
    }
}
