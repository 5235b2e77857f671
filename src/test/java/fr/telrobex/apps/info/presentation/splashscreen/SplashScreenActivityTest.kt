package fr.telrobex.apps.info.presentation.splashscreen

import testing.RadioServiceBinding
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.media.MediaBrowserServiceCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.main.MainActivity
import fr.telrobex.apps.info.presentation.settings.defaulthomepage.DefaultHomePageSettingsFragment
import fr.telrobex.info.radioplayer.service.AudioPlayerService
import headline.HeadlineV2Fragment
import java.io.File
import myspace.MySpaceFragment
import newsserver.NewsStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import radio2.RadioV2Fragment
import app.radio2.LiveRadioFragment
import app.resources2.LiveV2Fragment
import tv.TvV2Fragment

/**
 * The launcher forwards to MainActivity (a deep link as its action), which shows the home tab and opens each bottom tab's
 * screen; the start tab chosen in the settings is the one opened on the next start.
 */
@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {
    private lateinit var server: NewsStandInServer

    @Before
    fun startServer() {
        server = NewsStandInServer.startForApp(File("stubs/newsserver/news.json"))
        RadioServiceBinding.register()
    }

    @After
    fun stop() {
        server.stop()
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun theSplashOpensMainActivityWithItsTabs() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("launch_source", 7)
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals(Intent.ACTION_MAIN to 7, started.action to started.getIntExtra("launch_source", 0))
        assertTrue(splash.isFinishing)

        val main = startMain(started)
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        assertEquals(listOf(R.id.home, R.id.live, R.id.my_space, R.id.radio, R.id.tv), (0 until tabs.menu.size()).map { tabs.menu.getItem(it).itemId })
        assertTrue(shown(main) is HeadlineV2Fragment)

        for ((tab, screen) in listOf(R.id.live to LiveV2Fragment::class.java, R.id.my_space to MySpaceFragment::class.java,
                R.id.radio to RadioV2Fragment::class.java, R.id.tv to TvV2Fragment::class.java, R.id.home to HeadlineV2Fragment::class.java)) {
            tabs.selectedItemId = tab
            // Without frames the window is never laid out; the transaction runs as a frame would let it.
            main.supportFragmentManager.executePendingTransactions()
            pump()
            assertTrue("tab ${app.resources.getResourceEntryName(tab)} shows ${shown(main)}", screen.isInstance(shown(main)))
        }
    }

    @Test
    fun aDeepLinkOpensItsTab() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://live-radio")).setClass(app, SplashScreenActivity::class.java)
        Robolectric.buildActivity(SplashScreenActivity::class.java, link).setup()

        val started = shadowOf(app).nextStartedActivity
        assertEquals("live-radio", started.action)
        val main = startMain(started)
        main.supportFragmentManager.executePendingTransactions()
        assertEquals(R.id.radio, main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
        // The radio screen that the remote flag names, or the V1 one while the flag is not read yet.
        assertTrue("shows ${shown(main)}", shown(main) is RadioV2Fragment || shown(main) is LiveRadioFragment)
    }

    @Test
    fun theStartTabChosenInTheSettingsIsOpenedAfterARestart() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).setClass(app, MainActivity::class.java)
        val first = startMain(launch)
        first.openSettingsHome()
        first.supportFragmentManager.executePendingTransactions()
        (shown(first) as DefaultHomePageSettingsFragment).requireView().findViewById<RadioButton>(R.id.live).performClick()
        first.finish()

        val again = startMain(launch)
        again.supportFragmentManager.executePendingTransactions()
        assertEquals(R.id.live, again.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
        assertTrue("shows ${shown(again)}", shown(again) is LiveV2Fragment)
    }

    private fun startMain(intent: Intent): MainActivity {
        // No frames: the home feed's refresh indicator animates forever, which would keep the looper busy.
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { pump() }
    }

    private fun shown(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.contentContainer)

    private fun pump() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
