/*
 * Searches cities by passing the query string to the data source's getItemsByKey and returning its
 * Result as is.
 */
package app.meteo

import content.ContentDataSource
import meteo.City
import app.result.Result

class MeteoCitySearcher (private val meteoRepository: ContentDataSource){
    suspend operator fun invoke(query: String): Result<List<City>> {
        return this.meteoRepository.getItemsByKey(query)
    }
}
