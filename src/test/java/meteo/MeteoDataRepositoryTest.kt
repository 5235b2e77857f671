package meteo

import app.prefs2.PreferenceStore
import app.result.Result
import fr.telrobex.apps.info.data.api.ApiService
import java.io.File
import kotlinx.coroutines.runBlocking
import newsserver.NewsStandInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The weather: city search, a city's forecast and the search history, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MeteoDataRepositoryTest {

    @Test
    fun searchesACityFetchesItsForecastAndKeepsTheLastThree() = runBlocking {
        val server = NewsStandInServer.startForApp(File("stubs/newsserver/news.json"))
        val repository = MeteoDataRepository(ApiService.ApiServiceFactory().create(), PreferenceStore(RuntimeEnvironment.getApplication()))
        try {
            val found = (repository.getItemsByKey("pa") as Result.Success).data
            val weather = (repository.getItem("Paris", "Paris", "75001") as Result.Success).data
            listOf("Paris", "Pau", "Lyon", "Paris").forEach { repository.removeItems(it, "$it, 00", "00000") }

            assertEquals(listOf("Paris", "Pau"), found.map { it.name })
            assertEquals(12, weather.currentForecast.temperature)
            assertEquals(listOf(1, 1), weather.hourlyForecast.map { it.dateTime.toInt() }.zipWithNext { a, b -> (b - a + 24) % 24 })
            assertEquals(listOf("Paris", "Lyon", "Pau"), (repository.getItems() as Result.Success).data.map { it.name })
        } finally {
            server.stop()
        }
    }
}
