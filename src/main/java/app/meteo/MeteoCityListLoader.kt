/*
 * Loads the city list by returning the content data source's getItems result unchanged, as a
 * suspend call.
 */
package app.meteo

import content.ContentDataSource
import meteo.City
import app.result.Result

class MeteoCityListLoader (private val meteoRepository: ContentDataSource) {
    suspend operator fun invoke(): Result<List<City>> {
        return this.meteoRepository.getItems()
    }
}
