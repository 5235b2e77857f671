/*
 * Row models for the hourly list: either a forecast hour or a placeholder.
 */
package weather.hours

import meteo.HourlyForecast

sealed class ForecastUiModel {
    data class HourlyWeatherItem(val hourlyWeather: HourlyForecast) : ForecastUiModel()
    object PlaceholderItem : ForecastUiModel()
}
