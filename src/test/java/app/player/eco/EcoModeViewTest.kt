/*
 * Puts an EcoModeView in a bare activity with a listener that records its callbacks, then toggles
 * the eco switch and closes the overlay. The view reports the stored choice when it loads and the
 * new one when switched. It also writes the choice to PlayerPreferences, which the test reads back
 * through the same activity.
 */
package app.player.eco

import android.app.Activity
import androidx.appcompat.widget.SwitchCompat
import app.player.resources.PlayerViewIds
import app.player.util.PlayerPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The eco mode overlay shows the stored choice, and switching it stores the new choice and tells
 * the player.
 */
@RunWith(RobolectricTestRunner::class)
class EcoModeViewTest {

    @Test
    fun switchingEcoModeStoresItAndTellsThePlayer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The AppCompat theme is set before the view is created, so its AppCompat widgets inflate
        // under it.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val events = mutableListOf<String>()
        val view = EcoModeView(activity).apply {
            // The listener is in place before the view is attached, so the first "loaded false"
            // report reaches it.
            listener = object : EcoModeView.EcoModeListener {
                override fun onEcoStateLoaded(enabled: Boolean) {
                    events += "loaded $enabled"
                }
                override fun onEcoEnabledChanged(enabled: Boolean) {
                    events += "changed $enabled"
                }
                override fun onWifiSettingsRequested() {}
                override fun onCloseRequested() {
                    events += "close"
                }
            }
        }
        activity.setContentView(view)
        val switch = view.findViewById<SwitchCompat>(PlayerViewIds.ftv_player_eco_switch_button)
        // Unchecked at first, since nothing in this test stored eco mode.
        assertFalse(switch.isChecked)

        // performClick toggles the switch as a tap would and turns eco mode on.
        switch.performClick()
        view.findViewById<android.view.View>(PlayerViewIds.ftv_player_eco_layout_close).performClick()

        assertTrue(PlayerPreferences.isEcoMode(activity))
        assertEquals("Mode éco activé", switch.text.toString())
        // Load, change, then close, each reported once and in that order.
        assertEquals(listOf("loaded false", "changed true", "close"), events)
    }
}
