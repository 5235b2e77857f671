/*
 * Checks the path from SplashScreenActivity into MainActivity. The splash is built with a launch
 * or deep-link intent, and the intent it starts is taken from Robolectric's record and passed to
 * MainActivityRule.start. The tests then inspect the resulting MainActivity's bottom navigation
 * and shown fragment. The last test starts MainActivity twice with the same intent: the first run
 * saves a start tab through the settings and the second shows it applied.
 */
package fr.telrobex.apps.info.presentation.splashscreen

import android.content.Intent
import android.net.Uri
import android.widget.RadioButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.main.MainActivity
import fr.telrobex.apps.info.presentation.settings.defaulthomepage.DefaultHomePageSettingsFragment
import headline.HeadlineV2Fragment
import myspace.MySpaceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import radio2.RadioV2Fragment
import app.resources2.LiveV2Fragment
import testing.MainActivityRule
import tv.TvV2Fragment

/**
 * The launcher forwards to MainActivity (a deep link as its action), which shows the home tab and opens each bottom tab's
 * screen; the start tab chosen in the settings is the one opened on the next start.
 */
@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {
    @get:Rule
    val rule = MainActivityRule()

    @Test
    fun theSplashOpensMainActivityWithItsTabs() {
        val app = RuntimeEnvironment.getApplication()
        // The launch_source extra is set to 7 so the check below can see it copied onto the
        // started intent.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("launch_source", 7)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()

        // The splash has to start MainActivity with the MAIN action, the extra carried over, and
        // then finish itself.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals(Intent.ACTION_MAIN to 7, started.action to started.getIntExtra("launch_source", 0))
        assertTrue(splash.isFinishing)

        val main = rule.start(started)
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // The bar must hold these five items in exactly this order.
        assertEquals(listOf(R.id.home, R.id.live, R.id.my_space, R.id.radio, R.id.tv), (0 until tabs.menu.size()).map { tabs.menu.getItem(it).itemId })
        assertTrue(rule.shown(main) is HeadlineV2Fragment)

        // Home comes last, because it is already selected at start; placed last, every selection
        // in the loop changes the tab, and the loop ends back on home.
        for ((tab, screen) in listOf(R.id.live to LiveV2Fragment::class.java, R.id.my_space to MySpaceFragment::class.java,
                R.id.radio to RadioV2Fragment::class.java, R.id.tv to TvV2Fragment::class.java, R.id.home to HeadlineV2Fragment::class.java)) {
            tabs.selectedItemId = tab
            // Without frames the window is never laid out; the transaction runs as a frame would let it.
            main.supportFragmentManager.executePendingTransactions()
            // rule.pump() gives the activity time to carry out the tab change before the shown
            // fragment is read.
            rule.pump()
            assertTrue("tab ${app.resources.getResourceEntryName(tab)} shows ${rule.shown(main)}", screen.isInstance(rule.shown(main)))
        }
    }

    @Test
    fun aDeepLinkOpensItsTab() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://live-radio")).setClass(app, SplashScreenActivity::class.java)
        Robolectric.buildActivity(SplashScreenActivity::class.java, link).setup()

        val started = shadowOf(app).nextStartedActivity
        // The deep link's host reaches MainActivity as the intent's action.
        assertEquals("live-radio", started.action)
        val main = rule.start(started)
        // The live-radio action selects the radio tab.
        assertEquals(R.id.radio, main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
        // The radio screen that the remote flag names (V2 by its defaults), once the flag is read: never V1 before it.
        rule.idleUntil(5_000) { rule.shown(main) != null }
        assertTrue("shows ${rule.shown(main)}", rule.shown(main) is RadioV2Fragment)
    }

    @Test
    fun theStartTabChosenInTheSettingsIsOpenedAfterARestart() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).setClass(app, MainActivity::class.java)
        val first = rule.start(launch)
        // openSettingsHome shows DefaultHomePageSettingsFragment, whose live button stores the
        // start tab.
        first.openSettingsHome()
        (rule.shown(first) as DefaultHomePageSettingsFragment).requireView().findViewById<RadioButton>(R.id.live).performClick()
        // The first instance is finished before the second start, so the choice has to come from
        // what was stored, not from a running activity.
        first.finish()

        val again = rule.start(launch)
        assertEquals(R.id.live, again.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
        assertTrue("shows ${rule.shown(again)}", rule.shown(again) is LiveV2Fragment)
    }
}
