/*
 * Wraps each DailyForecast in a DailyWeatherItem, keeping list order; an empty input gives an
 * empty list.
 */
package app.weather

import meteo.DailyForecast

object DailyWeatherMapper {
    fun map(dailyWeatherList: List<DailyForecast>): List<DaysWeatherItem> =
        dailyWeatherList.map { dailyWeather ->
            DaysWeatherItem.DailyWeatherItem(dailyWeather)
        }
}
