/*
 * Tells DiffUtil how to match weather history rows. Identity uses plain equality, and content
 * equality compares city names.
 */
package meteo.history

import androidx.recyclerview.widget.DiffUtil

class HistoryMeteoDiffCallback : DiffUtil.ItemCallback<HistoryMeteoUiModel>() {

  override fun areItemsTheSame(
    oldItem: HistoryMeteoUiModel,
    newItem: HistoryMeteoUiModel
  ): Boolean {
    // Any two placeholders are equal. HistoryItem compares by data-class equality.
    return oldItem == newItem
  }

  override fun areContentsTheSame(
    oldItem: HistoryMeteoUiModel,
    newItem: HistoryMeteoUiModel
  ): Boolean {
    // Any pair involving a Placeholder reports changed contents.
    return if (newItem is HistoryMeteoUiModel.HistoryItem && oldItem is HistoryMeteoUiModel.HistoryItem) {
      oldItem.meteo.currentForecast.cityName == newItem.meteo.currentForecast.cityName
    } else {
      false
    }
  }
}
