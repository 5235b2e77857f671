/*
 * Row model for the days-weather list: a forecast row wrapping a DailyForecast, or one shared
 * placeholder object.
 */
package app.weather

import meteo.DailyForecast

sealed class DaysWeatherItem {
    data class DailyWeatherItem(val dailyWeather: DailyForecast): DaysWeatherItem()
    object PlaceholderItem : DaysWeatherItem()
}
