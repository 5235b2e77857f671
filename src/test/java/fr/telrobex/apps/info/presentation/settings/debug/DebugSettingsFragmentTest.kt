package fr.telrobex.apps.info.presentation.settings.debug

import testing.RadioServiceBinding
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.media.MediaBrowserServiceCompat
import com.nornenix.design.galaxy.demo.DemoActivity
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.main.MainActivity
import fr.telrobex.info.radioplayer.service.AudioPlayerService
import java.io.File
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
import settings.SettingsFragment

/** The settings' version row opens the debug settings on the tenth tap; their design system row opens DemoActivity. */
@RunWith(RobolectricTestRunner::class)
class DebugSettingsFragmentTest {
    private lateinit var server: NewsStandInServer

    @Before
    fun start() {
        server = NewsStandInServer.startForApp(File("stubs/newsserver/news.json"))
        RadioServiceBinding.register()
        // No frames: the home feed's refresh indicator animates forever.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun stop() {
        server.stop()
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun theTenthTapOnTheVersionOpensTheDebugSettingsAndTheyOpenTheDemo() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        fun shown() = main.supportFragmentManager.run { executePendingTransactions(); findFragmentById(R.id.contentContainer) }
        main.openSettings()
        val version = shown()!!.requireView().findViewById<View>(R.id.appVersion)

        repeat(9) { version.performClick() }
        assertTrue(shown() is SettingsFragment)
        version.performClick()
        val debug = shown()
        assertTrue(debug is DebugSettingsFragment)

        debug!!.requireView().findViewById<View>(R.id.designSystem).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DemoActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }
}
