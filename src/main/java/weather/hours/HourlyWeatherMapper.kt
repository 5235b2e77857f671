/*
 * Wraps each HourlyForecast in a HourlyWeatherItem, keeping order. An empty input gives an empty
 * list.
 */
package weather.hours

import meteo.HourlyForecast
import weather.hours.ForecastUiModel.HourlyWeatherItem

internal object HourlyWeatherMapper {
    fun toHourlyItems(hourlyWeatherList: List<HourlyForecast>): List<ForecastUiModel> {
        return hourlyWeatherList.mapTo(mutableListOf()) { HourlyWeatherItem(it)}
    }
}
