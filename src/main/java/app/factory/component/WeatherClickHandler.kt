/*
 * Wraps a CityWeather callback; onWeatherClick passes the weather to it unchanged.
 */
package app.factory.component

import meteo.CityWeather

class WeatherClickHandler(private val clickListener: (CityWeather) -> Unit) {

    fun onWeatherClick(weather: CityWeather) {
        clickListener(weather)
    }
}
