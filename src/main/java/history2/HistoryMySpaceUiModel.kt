/*
 * Row model, either a real history entry or a loading placeholder.
 */
package history2

import history3.HistoryUi

sealed class HistoryMySpaceUiModel {
    data class HistoryMySpaceItem(val historyUi: HistoryUi) : HistoryMySpaceUiModel()
    object HistoryPlaceholderItem : HistoryMySpaceUiModel()
}
