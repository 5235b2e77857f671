/*
 * Passes the given city list to the data source's saveItems and returns its Result holding a
 * weather entry list, unchanged.
 */
package app.meteo

import content.ContentDataSource
import meteo.City
import meteo.CityWeather
import app.result.Result

class MeteoForecastLoader (private val meteoRepository: ContentDataSource){
 suspend operator fun invoke(cities: List<City>): Result<List<CityWeather>> {
     return meteoRepository.saveItems(cities)
 }
}
