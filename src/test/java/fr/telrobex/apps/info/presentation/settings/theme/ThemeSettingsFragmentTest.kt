package fr.telrobex.apps.info.presentation.settings.theme

import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.prefs2.PreferenceStore
import app.theme.ThemeModeReader
import app.theme.ThemeModeSetter
import app.theme2.ThemeModeManager
import fr.telrobex.apps.info.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import themesettings.ThemeSettingsViewModel

@RunWith(RobolectricTestRunner::class)
class ThemeSettingsFragmentTest {

    private fun open(activity: FragmentActivity): ThemeSettingsFragment {
        val manager = ThemeModeManager(PreferenceStore(activity))
        val fragment = ThemeSettingsFragment()
        fragment.viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ThemeSettingsViewModel(ThemeModeReader(manager), ThemeModeSetter(manager)) as T
        }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun theChosenThemeIsAppliedAndShownAgainOnTheNextStart() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        controller.setup()

        val first = open(activity)
        assertTrue(first.requireView().findViewById<RadioButton>(R.id.themeDefault).isChecked)
        first.requireView().findViewById<RadioButton>(R.id.themeDark).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        val again = open(activity)
        assertTrue(again.requireView().findViewById<RadioButton>(R.id.themeDark).isChecked)

        // A restart: the new process follows the system until the app's start applies the stored theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        RuntimeEnvironment.getApplication().onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
