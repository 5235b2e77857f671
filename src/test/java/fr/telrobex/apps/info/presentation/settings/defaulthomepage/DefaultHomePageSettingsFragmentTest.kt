package fr.telrobex.apps.info.presentation.settings.defaulthomepage

import analytics.PianoBuilder
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.media.MediaBrowserServiceCompat
import app.prefs2.PreferenceStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.main.MainActivity
import fr.telrobex.info.radioplayer.service.AudioPlayerService
import fr.telrobex.login.core.di.userLocalRepositoryFactory
import homepage.DefaultHomePageSettingsViewModel
import java.io.File
import newsserver.NewsStandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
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
    fun theChosenStartTabIsShownAgainAndOpensTheAppAfterARestart() {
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

        // A restart: the launcher's MainActivity opens on the stored tab.
        val server = NewsStandInServer.startForApp(File("stubs/newsserver/news.json"))
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        ShadowChoreographer.setPaused(true)
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
            repeat(20) { shadowOf(Looper.getMainLooper()).idle() }
            assertEquals(R.id.tv, main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
        } finally {
            server.stop()
            ShadowChoreographer.setPaused(false)
        }
    }
}
