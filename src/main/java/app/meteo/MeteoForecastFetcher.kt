/*
 * Fetches one city's weather by passing its name, location and zip code to the data source's
 * getItem and returning that Result unchanged.
 */
package app.meteo

import content.ContentDataSource
import meteo.CityWeather
import app.result.Result

class MeteoForecastFetcher (private val meteoRepository: ContentDataSource){

    suspend operator fun invoke(cityName: String, location: String,zipCode: String ): Result<CityWeather> {
        return this.meteoRepository.getItem(cityName,location,zipCode)
    }
}
