/*
 * Keeps a history of up to three chosen cities in a preference string and fetches weather for
 * cities through the API service. removeItems writes that history as a JSON array of
 * "name&&location&&zipCode" strings, and getItems reads it back into City objects. saveItems,
 * getItem and getItemsByKey call the network and turn the responses into models through the mapper
 * extensions. Failures come back as Result.Error with the exception attached, while coroutine
 * cancellation is rethrown rather than wrapped.
 */
package meteo

import android.util.Log
import com.google.gson.JsonSyntaxException
import content.ContentDataSource
import fr.telrobex.apps.info.data.api.ApiService
import java.io.IOException
import json.JsonConverter
import app.prefs2.PreferenceStore
import app.result.Result
import kotlinx.coroutines.CancellationException

class MeteoDataRepository(
    private val apiService: ApiService,
    private val sharedPreferencesManager: PreferenceStore
) : ContentDataSource {

    /**
     * Holds the results of the latest saveItems call. The same list instance is returned inside
     * the Success, and it is cleared when saveItems runs again.
     */
    private var cityWeathers: ArrayList<CityWeather> = arrayListOf()

    companion object {
        private val tag = MeteoDataRepository::class.java.simpleName
    }

    // Loads last 3 entries from history
    override suspend fun getItems(): Result<List<City>> = try {
        val cities: ArrayList<City> = arrayListOf()
        getHistoryEntries().forEach {
            // Each entry must have three "&&"-separated parts. A shorter entry raises an index
            // error that the generic catch turns into Result.Error, so the whole history is lost
            // for that call.
            val items = it.split("&&")
            cities.add(
                City(
                    name = items[0],
                    slug = "",
                    location = items[1],
                    zipCode = items[2]
                )
            )
        }
        Result.Success(cities)
    } catch (e: JsonSyntaxException) {
        Log.e(tag, e.toString())
        Result.Error("", null, e)
    } catch (exception: Exception) {
        Log.e(tag, exception.toString())
        Result.Error("", null, exception)
    }

    // Fetch all data for each City and store them
    override suspend fun saveItems(items: List<City>): Result<List<CityWeather>> {
        cityWeathers.clear()
        return try {
            // Weather is fetched one city at a time, in list order, with the city name used as the
            // lookup key.
            items.forEach {
                val weatherCityResponse = apiService.getCityWeather(it.name)
                cityWeathers.add(
                    weatherCityResponse.toCityWeather(it.location, it.zipCode)
                )
            }
            Result.Success(cityWeathers)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Partial results are kept. If two of three cities succeed before the third fails, the
            // Success holds those two. Only a failure before any city succeeds gives Error.
            if (cityWeathers.isEmpty()) Result.Error("", null, e)
            else Result.Success(cityWeathers)
        }
    }

    override suspend fun getItemsByKey(key: String): Result<List<City>> = try {
        val citiesResponse = apiService.searchCity(key)
        val items: List<City> = citiesResponse.mapSearchCities()
        Result.Success(items)
    } catch (e: IOException) {
        Log.e(tag, e.toString())
        Result.Error("", null, e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e(tag, e.toString())
        Result.Error("", null, e)
    }

    override suspend fun getItem(
        cityName: String,
        cityKey: String,
        zipCode: String
    ): Result<CityWeather> = try {
        // Unlike saveItems, the lookup uses cityKey, while cityName only labels the result.
        val weatherCityResponse = apiService.getCityWeather(cityKey)
        val item = weatherCityResponse.toCityWeather(cityName, zipCode)
        Result.Success(item)
    } catch (e: IOException) {
        Log.e(tag, e.toString())
        Result.Error("", null, e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e(tag, e.toString())
        Result.Error("", null, e)
    }

    /**
     * Records the city as the most recent history entry. An existing entry is moved to the front
     * and a new one is added there, and the list is then capped at three. Example: history [A, B,
     * C] with B gives [B, A, C]; with a new D it gives [D, A, B, C] and then drops C.
     */
    override fun removeItems(cityName: String, location: String, zipCode: String) {
        val citiesHistory = getHistoryEntries().toMutableList()
        val currentHistoryItem = "$cityName&&$location&&$zipCode"
        with(citiesHistory) {
            if (isEmpty() || !remove(currentHistoryItem)) {
                add(0, currentHistoryItem)
            } else {
                add(0, currentHistoryItem)
            }
            if (size > 3) {
                removeLast()
            }
        }
        sharedPreferencesManager.storeString(
            "meteo_city_history_list",
            JsonConverter.toJson(citiesHistory)
        )
    }

    private fun getHistoryEntries(): List<String> {
        // An absent or empty value yields an empty history without attempting to parse.
        val jsonData = sharedPreferencesManager.readString("meteo_city_history_list", "")
        return if (!jsonData.isNullOrEmpty()) {
            JsonConverter.fromJson(jsonData, Array<String>::class.java).toList()
        } else arrayListOf()
    }
}
