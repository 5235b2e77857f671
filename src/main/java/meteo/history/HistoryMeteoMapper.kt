/*
 * Wraps every CityWeather in a HistoryItem, keeping list order.
 */
package meteo.history

import meteo.CityWeather

object HistoryMeteoMapper {

  fun toUiModels(meteos: List<CityWeather>): List<HistoryMeteoUiModel> {
    return meteos.map { HistoryMeteoUiModel.HistoryItem(it) }
  }
}
