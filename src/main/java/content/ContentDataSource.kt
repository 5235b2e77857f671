package content

import app.result.Result
import meteo.City
import meteo.CityWeather

/**
 * The weather's cities: the search history, the forecasts of several cities, the city search and
 * one city's forecast (MeteoDataRepository).
 */
interface ContentDataSource {

    /**
     * Result of the list is the reading city list.
     */
    suspend fun getItems(): Result<List<City>>

    suspend fun saveItems(cities: List<City>): Result<List<CityWeather>>

    suspend fun getItemsByKey(key: String): Result<List<City>>

    suspend fun getItem(id: String, latitude: String, longitude: String): Result<CityWeather>

    /**
     * removeItems alone returns nothing, so the caller gets nothing back from it.
     */
    fun removeItems(id: String, latitude: String, longitude: String)
}
