/*
 * Wraps each HistoryUi in a list row, keeping order, so an empty list maps to an empty list.
 */
package history2

import history3.HistoryUi

object HistoryUiMapper {
    fun mapToItems(historyList: List<HistoryUi>): List<HistoryMySpaceUiModel> {
        return historyList.map { HistoryMySpaceUiModel.HistoryMySpaceItem(it) }
    }
}
