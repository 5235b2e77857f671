package fr.telrobex.apps.info.presentation.settings.autoplay

import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.prefs2.PreferenceStore
import app.settings.PlaybackPrefsViewModel
import fr.telrobex.apps.info.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AutoPlaySettingsFragmentTest {

    @Test
    fun showsTheStoredPoliciesAndStoresTheChosenOne() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        controller.setup()
        val preferences = PreferenceStore(activity)
        preferences.storeString("lectureAuto", "Sur wifi uniquement")

        val fragment = AutoPlaySettingsFragment()
        fragment.viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PlaybackPrefsViewModel(preferences) as T
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()

        assertTrue(view.findViewById<RadioButton>(R.id.autoPlayTvWifiCheck).isChecked)
        assertTrue(view.findViewById<RadioButton>(R.id.autoPlayRadioNeverPlayCheck).isChecked)

        view.findViewById<RadioButton>(R.id.autoPlayRadioWifiAndDataCheck).performClick()
        view.findViewById<RadioButton>(R.id.autoPlayTvNeverPlayCheck).performClick()
        assertEquals("Sur wifi et réseau cellulaire", preferences.readString("autoPlayRadio", ""))
        assertEquals("Jamais", preferences.readString("lectureAuto", ""))
    }
}
