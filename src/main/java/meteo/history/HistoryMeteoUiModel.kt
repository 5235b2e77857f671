/*
 * Row types for weather history: a city entry or placeholder.
 */
package meteo.history

import meteo.CityWeather

sealed class HistoryMeteoUiModel {
  data class HistoryItem(val meteo : CityWeather) : HistoryMeteoUiModel()

  object Placeholder : HistoryMeteoUiModel()

}
