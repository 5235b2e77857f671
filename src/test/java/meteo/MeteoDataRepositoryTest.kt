/*
 * Calls MeteoDataRepository directly, with the API service from ApiServiceFactory and the app's
 * PreferenceStore, to cover city search, one city's forecast, the search history and the forecasts
 * of several saved cities.
 */
package meteo

import app.prefs2.PreferenceStore
import app.result.Result
import fr.telrobex.apps.info.data.api.ApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.NewsStandIn

/** The weather: city search, a city's forecast and the search history, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MeteoDataRepositoryTest {
    @get:Rule
    val news = NewsStandIn()

    @Test
    fun searchesACityFetchesItsForecastAndKeepsTheLastThree() = runBlocking {
        val repository = MeteoDataRepository(ApiService.ApiServiceFactory().create(), PreferenceStore(RuntimeEnvironment.getApplication()))
        val found = (repository.getItemsByKey("pa") as Result.Success).data
        val weather = (repository.getItem("Paris", "Paris", "75001") as Result.Success).data
        // Paris, Pau, Lyon and then Paris again go through removeItems; the history keeps the last
        // three distinct cities, most recent first, so the repeated Paris moves to the front:
        // Paris, Lyon, Pau.
        listOf("Paris", "Pau", "Lyon", "Paris").forEach { repository.removeItems(it, "$it, 00", "00000") }

        assertEquals(listOf("Paris", "Pau"), found.map { it.name })
        assertEquals(12, weather.currentForecast.temperature)
        // Hour gaps are taken modulo 24 so that midnight counts as one hour: 23 followed by 0
        // gives (0 - 23 + 24) % 24 = 1, and two gaps of 1 mean three consecutive hours.
        assertEquals(listOf(1, 1), weather.hourlyForecast.map { it.dateTime.toInt() }.zipWithNext { a, b -> (b - a + 24) % 24 })
        assertEquals(listOf("Paris", "Lyon", "Pau"), (repository.getItems() as Result.Success).data.map { it.name })
    }

    /** The forecasts of the cities searched before: a city that the weather service doesn't answer (Pau) leaves the others', and alone it is an error. */
    @Test
    fun aCityWithNoForecastLeavesTheOthersForecasts() = runBlocking {
        val repository = MeteoDataRepository(ApiService.ApiServiceFactory().create(), PreferenceStore(RuntimeEnvironment.getApplication()))
        val pau = City("Pau", "", "Pau, 64", "64000")
        // The forecast's cityName is checked against the third City argument, "Paris, 75".
        val forecasts = repository.saveItems(listOf(City("Paris", "", "Paris, 75", "75001"), pau))
        assertEquals(listOf("Paris, 75"), (forecasts as Result.Success).data.map { it.currentForecast.cityName })
        assertTrue(repository.saveItems(listOf(pau)) is Result.Error)
    }
}
