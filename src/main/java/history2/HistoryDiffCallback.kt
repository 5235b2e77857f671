/*
 * Tells ListAdapter how history rows changed: real items match by contentId, and their contents
 * match by data-class equality.
 */
package history2

import androidx.recyclerview.widget.DiffUtil

class HistoryDiffCallback : DiffUtil.ItemCallback<HistoryMySpaceUiModel>() {
    override fun areContentsTheSame(
        oldItem: HistoryMySpaceUiModel,
        newItem: HistoryMySpaceUiModel
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: HistoryMySpaceUiModel,
        newItem: HistoryMySpaceUiModel
    ): Boolean {
        return if (newItem is HistoryMySpaceUiModel.HistoryMySpaceItem
            && oldItem is HistoryMySpaceUiModel.HistoryMySpaceItem
        ) {
            oldItem.historyUi.contentId == newItem.historyUi.contentId
        } else {
            // A placeholder never matches anything, so moving between placeholder and real lists
            // removes and inserts rows instead of updating them.
            false
        }
    }
}
