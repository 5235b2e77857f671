package settings.consent

import androidx.fragment.app.FragmentActivity
import collector.HitCollector
import com.google.android.material.switchmaterial.SwitchMaterial
import fr.telrobex.apps.info.R
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The consent settings screen (from the confidentiality settings): its opt-out switch sets Piano's privacy mode. */
@RunWith(RobolectricTestRunner::class)
class ConsentSettingsFragmentTest {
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

    private fun open(activity: FragmentActivity): SwitchMaterial {
        val fragment = ConsentSettingsFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment.requireView().findViewById(R.id.optOutSwitch)
    }

    private fun nextPage(): JSONObject {
        // The page event may hop back to the main looper before it is sent: keep it running while waiting.
        val hit = (1..15).firstNotNullOfOrNull { ShadowLooper.idleMainLooper(); collector.nextHit(1) }
            ?: throw AssertionError("no hit reached the collector")
        return JSONObject(hit.body).getJSONArray("events").getJSONObject(0).getJSONObject("data")
    }

    @Test
    fun optingOutReachesPianosPrivacyModeAndIsShownAgain() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        controller.setup()

        val optOut = open(controller.get())
        assertEquals(false, optOut.isChecked)
        assertTrue(nextPage().getString("visitor_privacy_mode") != "optout")

        optOut.performClick()

        val again = open(controller.get())
        assertEquals("optout", nextPage().getString("visitor_privacy_mode"))
        assertEquals(true, again.isChecked)
    }
}
