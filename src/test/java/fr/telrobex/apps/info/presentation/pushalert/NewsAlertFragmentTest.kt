package fr.telrobex.apps.info.presentation.pushalert

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alerts.BreakingNewsUseCase
import app.alerts.LiveAlertUseCase
import app.alerts.MarketingAlertUseCase
import app.news.pushalert.NewsDataRepository
import app.pushalert.NewsAlertViewModel
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.api.ApiService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.NewsStandIn

/** The alert zone shows the stand-in server's breaking news in its banner. */
@RunWith(RobolectricTestRunner::class)
class NewsAlertFragmentTest {
    @get:Rule
    val news = NewsStandIn()

    @Test
    fun showsTheBreakingNewsTitle() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        controller.setup()
        val alerts = NewsDataRepository(ApiService.ApiServiceFactory().create())
        val fragment = NewsAlertFragment()
        fragment.viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = NewsAlertViewModel(
                BreakingNewsUseCase(alerts), MarketingAlertUseCase(alerts), LiveAlertUseCase(alerts)
            ) as T
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val banner = fragment.requireView().findViewById<View>(R.id.relativeLayoutAlert)
        val end = System.currentTimeMillis() + 10_000
        while (banner.visibility != View.VISIBLE) {
            if (System.currentTimeMillis() > end) throw AssertionError("no breaking news was shown")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals("Local elections: turnout", fragment.requireView().findViewById<TextView>(R.id.alertTextView).text.toString())
        controller.pause()
    }
}
