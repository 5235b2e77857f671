package factories

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.legislative.LegislativeDataRepository
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.api.ApiService
import legislative.LegislativeTownFetcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testing.NewsStandIn

@RunWith(RobolectricTestRunner::class)
class LegislativeFragmentTest {
    @get:Rule
    val news = NewsStandIn()

    @Test
    fun aTownTypedInTheSearchIsListedFromTheServer() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        controller.setup()
        val fragment = LegislativeFragment()
        fragment.viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = LegislativeViewModel(
                LegislativeTownFetcher(LegislativeDataRepository(ApiService.ApiServiceFactory().create()))
            ) as T
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()

        view.findViewById<SearchView>(R.id.searchView).setQuery("Pau", false)
        val list = view.findViewById<RecyclerView>(R.id.townRecyclerView)
        val deadline = System.currentTimeMillis() + 5000
        while (list.findViewById<TextView>(R.id.townName) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
        }
        assertEquals("Pau", list.findViewById<TextView>(R.id.townName).text.toString())
    }
}
