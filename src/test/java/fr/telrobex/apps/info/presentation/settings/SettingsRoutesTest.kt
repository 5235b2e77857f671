package fr.telrobex.apps.info.presentation.settings

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di2.DataModule
import app.prefs2.PreferenceStore
import collector.HitCollector
import com.google.android.material.switchmaterial.SwitchMaterial
import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.main.MainActivity
import fr.telrobex.apps.info.presentation.settings.autoplay.AutoPlaySettingsFragment
import fr.telrobex.apps.info.presentation.settings.contact.ContactSettingsFragment
import fr.telrobex.apps.info.presentation.settings.defaulthomepage.DefaultHomePageSettingsFragment
import fr.telrobex.apps.info.presentation.settings.notifications.NotificationSettingsFragment
import fr.telrobex.apps.info.presentation.settings.theme.ThemeSettingsFragment
import kotlinx.coroutines.runBlocking
import licenses.LicensesSettingsFragment
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import settings.consent.ConsentSettingsFragment
import testing.MainActivityRule

/**
 * Each settings page as the app opens it: MainActivity's settings, a row tapped, the page shown; what a page sets is
 * used at once and holds after a restart (the Application started again, then a new MainActivity).
 */
@RunWith(RobolectricTestRunner::class)
class SettingsRoutesTest {
    companion object {
        private lateinit var collector: HitCollector

        /** Started before the Application is created: it sets Piano up at its start (the video player's ids). */
        @BeforeClass
        @JvmStatic
        fun setUp() {
            collector = HitCollector()
            System.setProperty("piano.collect.url", collector.url)
        }

        @AfterClass
        @JvmStatic
        fun tearDown() {
            collector.stop()
            System.clearProperty("piano.collect.url")
        }
    }

    @get:Rule
    val app = MainActivityRule()

    /** MainActivity's settings, then the tap on a row of the list (or of the page that [via] opens first). */
    private fun open(main: MainActivity, row: Int, via: Int? = null): Fragment {
        main.openSettings()
        for (id in listOfNotNull(via, row)) app.shown(main)!!.requireView().findViewById<View>(id).performClick()
        app.pump()
        return app.shown(main)!!
    }

    /** MainActivity as the rule starts it, with its controller: a restart destroys it first. */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().also { app.pump() }

    private fun restart(main: ActivityController<MainActivity>): ActivityController<MainActivity> {
        main.destroy()
        RuntimeEnvironment.getApplication().onCreate()
        return launch()
    }

    /**
     * AppCompat recreates each activity it still holds (earlier tests' too, their receivers gone) when the night mode
     * changes, and Robolectric can't recreate MainActivity with frames held: the mode alone is checked.
     */
    private fun forgetActivities() = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
        .run { isAccessible = true; (get(null) as MutableCollection<*>).clear() }

    private fun <T : View> Fragment.view(id: Int): T = requireView().findViewById(id)

    @Test
    fun theChosenThemeIsAppliedAndHoldsAfterARestart() {
        val main = launch()
        val theme = open(main.get(), R.id.theme)
        assertTrue("shows $theme", theme is ThemeSettingsFragment)
        assertTrue(theme.view<RadioButton>(R.id.themeDefault).isChecked)
        forgetActivities()
        theme.view<RadioButton>(R.id.themeDark).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // The new process follows the system until the app's start applies the stored theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        val again = restart(main)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(open(again.get(), R.id.theme).view<RadioButton>(R.id.themeDark).isChecked)
        // The mode is process-wide: the next tests' activities start from the system's.
        forgetActivities()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun theAutoPlayPageShowsTheStoredPoliciesAndStoresTheChosenOne() {
        val preferences = PreferenceStore(RuntimeEnvironment.getApplication())
        preferences.storeString("lectureAuto", "Sur wifi uniquement")
        val autoPlay = open(app.start(), R.id.autoPlay)
        assertTrue("shows $autoPlay", autoPlay is AutoPlaySettingsFragment)

        assertTrue(autoPlay.view<RadioButton>(R.id.autoPlayTvWifiCheck).isChecked)
        assertTrue(autoPlay.view<RadioButton>(R.id.autoPlayRadioNeverPlayCheck).isChecked)
        autoPlay.view<RadioButton>(R.id.autoPlayRadioWifiAndDataCheck).performClick()
        autoPlay.view<RadioButton>(R.id.autoPlayTvNeverPlayCheck).performClick()
        assertEquals("Sur wifi et réseau cellulaire", preferences.readString("autoPlayRadio", ""))
        assertEquals("Jamais", preferences.readString("lectureAuto", ""))
    }

    /** The start tab opened after a restart: SplashScreenActivityTest. */
    @Test
    fun theChosenStartTabIsStoredAndShownAgain() {
        val main = app.start()
        val first = open(main, R.id.defaultHome)
        assertTrue("shows $first", first is DefaultHomePageSettingsFragment)
        assertTrue(first.view<RadioButton>(R.id.home).isChecked)
        first.view<RadioButton>(R.id.tv).performClick()

        val again = open(main, R.id.defaultHome)
        assertTrue(again.view<RadioButton>(R.id.tv).isChecked)
        assertFalse(again.view<RadioButton>(R.id.home).isChecked)
    }

    @Test
    fun aTopicTurnedOffStaysOffAfterARestart() {
        fun politics(main: MainActivity): SwitchCompat {
            val page = open(main, R.id.notificationsSettings)
            assertTrue("shows $page", page is NotificationSettingsFragment)
            val list = page.view<RecyclerView>(R.id.pushAlertTopicsRecyclerView)
            app.laidOutUntil(list) { list.findViewById<SwitchCompat>(R.id.topicSwitch) != null }
            return list.findViewById(R.id.topicSwitch)
        }
        val main = launch()
        val topic = politics(main.get())
        assertEquals("Politics", topic.text.toString())
        assertTrue(topic.isChecked)
        topic.performClick()
        // Another connection to the app's database sees the choice once it is written.
        val data = DataModule()
        val db = data.provideDatabase(RuntimeEnvironment.getApplication())
        app.idleUntil { runBlocking { data.provideNotificationDao(db).getTopics() }.none { it.tag == "politique" && it.activated } }
        db.close()

        assertFalse(politics(restart(main).get()).isChecked)
    }

    /** The notifications switch turned while the topics still load is taken, as once they are shown. */
    @Test
    fun theNotificationsSwitchTurnedWhileTheTopicsLoadIsTaken() {
        val main = launch().get()
        main.openSettings()
        app.shown(main)!!.requireView().findViewById<View>(R.id.notificationsSettings).performClick()
        val switch = app.shown(main)!!.view<SwitchMaterial>(R.id.receiveNotificationSwitch)
        switch.performClick()
        app.pump()
        assertEquals(switch.isChecked, UAirship.shared().privacyManager.isEnabled(PrivacyManager.FEATURE_PUSH))
    }

    @Test
    fun optingOutInTheConsentSettingsReachesPianosPrivacyModeAndIsShownAgain() {
        fun optOut(main: MainActivity): SwitchMaterial {
            val page = open(main, R.id.consentAT, via = R.id.confidentiality)
            assertTrue("shows $page", page is ConsentSettingsFragment)
            return page.view(R.id.optOutSwitch)
        }
        fun privacyModes() = collector.hits.map {
            JSONObject(it.body).getJSONArray("events").getJSONObject(0).getJSONObject("data").optString("visitor_privacy_mode")
        }
        val main = app.start()
        val first = optOut(main)
        assertFalse(first.isChecked)
        app.idleUntil { collector.hits.isNotEmpty() }
        assertFalse(privacyModes().toString(), "optout" in privacyModes())

        first.performClick()
        val again = optOut(main)
        // The page event may hop back to the main looper before it is sent.
        app.idleUntil { "optout" in privacyModes() }
        assertEquals(privacyModes().toString(), "optout", privacyModes().last())
        assertTrue(again.isChecked)
    }

    @Test
    fun theConfidentialitysLicenceRowListsTheLicencesOfTheBundledFile() {
        val page = open(app.start(), R.id.licence, via = R.id.confidentiality)
        assertTrue("shows $page", page is LicensesSettingsFragment)
        val list = page.view<RecyclerView>(R.id.licensesRecyclerView)
        app.laidOutUntil(list) { list.findViewById<TextView>(R.id.libraryName) != null }
        assertEquals("Dagger", list.findViewById<TextView>(R.id.libraryName).text.toString())
        assertEquals("Version : 2.57.2", list.findViewById<TextView>(R.id.version).text.toString())
    }

    /** The settings' contact row opens the contact page in a browser; the contact page's technical row writes to support. */
    @Test
    fun theContactRowOpensTheContactPageAndTheContactSettingsWriteToSupport() {
        val main = app.start()
        open(main, R.id.contact)
        val browser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!, browser.dataString!!.contains("/help/contact-us"))

        main.openContactSettings()
        val contact = app.shown(main)
        assertTrue("shows $contact", contact is ContactSettingsFragment)
        contact!!.view<View>(R.id.technicalContact).performClick()
        val mail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertArrayEquals(arrayOf(main.getString(R.string.contacts_mail_technical_email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(main.getString(R.string.contacts_mail_technical_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
