package fr.telrobex.apps.info.presentation.settings.defaulthomepage

import analytics.PianoBuilder
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.prefs2.PreferenceStore
import com.google.firebase.analytics.FirebaseAnalytics
import fr.telrobex.apps.info.R
import fr.telrobex.login.core.di.userLocalRepositoryFactory
import homepage.DefaultHomePageSettingsViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tracking.TrackPageTemplateUseCase
import tracking.piano.PianoInMemoryStorage
import tracking.piano.PianoTrackingRepository
import user.UserInfoRepository

@RunWith(RobolectricTestRunner::class)
class DefaultHomePageSettingsFragmentTest {

    private fun open(activity: FragmentActivity): DefaultHomePageSettingsFragment {
        val piano = PianoTrackingRepository(
            PianoBuilder(activity, 636628, "logs.example"),
            PianoInMemoryStorage,
            UserInfoRepository(userLocalRepositoryFactory(activity)),
            FirebaseAnalytics.getInstance(activity)
        )
        val fragment = DefaultHomePageSettingsFragment()
        fragment.viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                DefaultHomePageSettingsViewModel(PreferenceStore(activity), TrackPageTemplateUseCase(piano)) as T
        }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun theChosenStartTabIsStoredAndShownAgain() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        controller.setup()

        val first = open(activity)
        assertTrue(first.requireView().findViewById<RadioButton>(R.id.home).isChecked)
        first.requireView().findViewById<RadioButton>(R.id.tv).performClick()

        val again = open(activity).requireView()
        assertTrue(again.findViewById<RadioButton>(R.id.tv).isChecked)
        assertFalse(again.findViewById<RadioButton>(R.id.home).isChecked)
    }
}
