package licenses

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.licenses.LicensesLoader
import app.prefs2.PreferenceStore
import app.theme.ThemeModeReader
import app.theme2.ThemeModeManager
import fr.telrobex.apps.info.R
import license.LicenseInteractor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LicensesSettingsFragmentTest {

    @Test
    fun listsTheLicencesOfTheBundledFile() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        controller.setup()
        val fragment = LicensesSettingsFragment()
        fragment.viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = LicensesSettingsViewModel(
                ThemeModeReader(ThemeModeManager(PreferenceStore(activity))),
                LicenseInteractor(LicensesLoader(activity))
            ) as T
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.licensesRecyclerView)
        val deadline = System.currentTimeMillis() + 5000
        while (list.findViewById<TextView>(R.id.libraryName) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals("Dagger", list.findViewById<TextView>(R.id.libraryName).text.toString())
        assertEquals("Version : 2.57.2", list.findViewById<TextView>(R.id.version).text.toString())
    }
}
