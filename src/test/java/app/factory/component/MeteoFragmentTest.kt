/*
 * Opens the weather screen through the "meteo" deep link, the way MainActivityRule starts the app,
 * and drives its search box, city list, forecast panel and history against the server the rule
 * runs. Search results, the forecast and the history arrive asynchronously, so every check polls
 * the laid-out view tree through waitFor. openTheScreen must set view before waitFor is used. The
 * history is read or written through a separate MeteoDataRepository on the application's
 * PreferenceStore, so it sees what the screen saved.
 */
package app.factory.component

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.meteo.MeteoCityUpdater
import app.prefs2.PreferenceStore
import app.result.Result
import deeplink.DeepLinkMapper
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.api.ApiService
import meteo.MeteoDataRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import testing.MainActivityRule

/** The weather screen that the "meteo" link opens, against the stand-in: a city searched, picked and its forecast shown; a search with no city; the cities searched before. */
@RunWith(RobolectricTestRunner::class)
class MeteoFragmentTest {
    @get:Rule
    val app = MainActivityRule()
    /**
     * The root view of the MeteoFragment shown. openTheScreen sets it, and waitFor lays it out.
     */
    private lateinit var view: View

    /** The app started on the weather link, as the launcher hands it on to MainActivity. */
    private fun openTheScreen() {
        val main = app.start(DeepLinkMapper.parseDeeplink(Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://meteo"))))
        // The cast fails the test if the link opened any other screen. requireView throws if the
        // fragment has no view yet.
        view = (app.shown(main) as MeteoFragment).requireView()
    }

    /**
     * Lays out view repeatedly for up to 8000 ms and stops at the first non-null value that read()
     * returns. On timeout it returns null, so callers either assert on the result or use !! to
     * fail right there.
     */
    private fun <T> waitFor(read: () -> T?): T? {
        var value: T? = null
        app.laidOutUntil(view, 8000) {
            // The value is kept outside the lambda so that the last read is the one returned.
            value = read()
            value != null
        }
        return value
    }

    @Test
    fun aCitySearchedAndPickedShowsItsForecast() {
        openTheScreen()
        // The query is set without submitting, so the results below come from the text change
        // alone.
        view.findViewById<SearchView>(R.id.searchEditText).setQuery("Par", false)
        val cities = view.findViewById<RecyclerView>(R.id.citiesRecyclerView)
        // Row 0 counts only once its holder has a cityName view, which skips any holder at that
        // position with another layout.
        val row = waitFor { cities.findViewHolderForAdapterPosition(0)?.takeIf { it.itemView.findViewById<TextView>(R.id.cityName) != null } }!!
        assertEquals("Paris", row.itemView.findViewById<TextView>(R.id.cityName).text.toString())

        // Clicking the row picks the city.
        row.itemView.performClick()
        val content = view.findViewById<View>(R.id.weatherContainer)
        val hours = content.findViewById<RecyclerView>(R.id.hoursWeatherRecycleView)
        // This waits until the panel is visible and the hour list holds 3 items. Its result is not
        // asserted here; if it times out, the lines below fail.
        waitFor { hours.adapter?.itemCount?.takeIf { content.visibility == View.VISIBLE && it == 3 } }
        assertEquals("Paris", content.findViewById<TextView>(R.id.cityName).text.toString())
        // The weather text is cut at its first comma, so "12°, x" compares as "12°".
        assertEquals("12°", content.findViewById<TextView>(R.id.weather).text.toString().substringBefore(","))
        // 3 hourly items, 3 daily pages, and the city list gone once a city is picked.
        assertEquals(listOf(3, 3, View.GONE), listOf(hours.adapter!!.itemCount, content.findViewById<ViewPager2>(R.id.dailyWeatherPager).adapter!!.itemCount, cities.visibility))
        // The city picked is saved in the history with its location, the name that the history shows.
        val history = MeteoDataRepository(ApiService.ApiServiceFactory().create(), PreferenceStore(RuntimeEnvironment.getApplication()))
        // getItems suspends, hence runBlocking. A non-Success result or an empty history reads as
        // null and keeps the wait going until the saved entry appears.
        assertEquals(" 75,Paris", waitFor { (runBlocking { history.getItems() } as? Result.Success)?.data?.firstOrNull() }?.location)
    }

    @Test
    fun aSearchThatFindsNoCitySaysSo() {
        openTheScreen()
        view.findViewById<SearchView>(R.id.searchEditText).setQuery("Zzz", false)
        val cities = view.findViewById<RecyclerView>(R.id.citiesRecyclerView)
        // The message view is found among the RecyclerView's descendants, so it is shown inside
        // the list.
        val text = waitFor { cities.findViewById<TextView>(R.id.noResultForQueryText) }
        // If the view never appeared, text?.text.toString() yields "null", so a timeout shows in
        // the failure message.
        assertEquals("Aucune ville trouvée pour « Zzz »", text?.text.toString())
    }

    @Test
    fun theCitiesSearchedBeforeAreListedWithTheirWeather() {
        val prefs = PreferenceStore(RuntimeEnvironment.getApplication())
        // The city is saved before the screen opens, so it has to be in the history at the
        // screen's first display.
        MeteoCityUpdater(MeteoDataRepository(ApiService.ApiServiceFactory().create(), prefs)).saveCity("Lyon", "Lyon", "69001")
        openTheScreen()
        val history = view.findViewById<RecyclerView>(R.id.historyRecyclerView)
        // Position 0 counts only once its row holds a weather view.
        val row = waitFor { history.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.findViewById<TextView>(R.id.weather) != null } }
        // The name and the temperature before the first comma are joined with a space, so "Lyon"
        // and "14°" give "Lyon 14°".
        assertEquals("Lyon 14°", row!!.findViewById<TextView>(R.id.cityName).text.toString() + " " +
            row.findViewById<TextView>(R.id.weather).text.toString().substringBefore(","))
    }
}
