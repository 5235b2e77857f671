/*
 * Checks VideoPlayerView against a fake Player2 that only records display-mode changes. The test
 * sets the view's player, switches fullscreen on and then off, and then compares the recorded
 * changes. On the way it checks the view's default ratio, its frame nesting and its fullscreen
 * height.
 */
package app.player6

import android.app.Activity
import app.player.config.BorderStrokes
import core.content.FtvPlayerSession
import fr.telrobex.apps.info.VideoPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.fullscreen.DisplayMode
import ui.fullscreen.FullscreenCause

/**
 * The app's video view (VideoPlayerView, an FtvPlayerView) lays out the player's frames and hands
 * its display-mode changes to the player it shows.
 */
@RunWith(RobolectricTestRunner::class)
class FtvPlayerViewTest {

    /**
     * Each display-mode change the view reports, paired with its cause, in order.
     */
    private val modes = mutableListOf<Pair<DisplayMode, FullscreenCause?>>()

    /**
     * Only onDisplayModeChanged records anything. The lifecycle methods do nothing, and the player
     * claims to be ready and to have no poster.
     */
    private val player = object : Player2 {
        override fun onDisplayModeChanged(displayMode: DisplayMode, fullScreenCauseBy: FullscreenCause?) {
            modes += displayMode to fullScreenCauseBy
        }

        override fun setListener(listener: FtvPlayerSession?) {}
        override fun attachView(controlsView: FtvPlayerView?) {}
        override fun release() {}
        override fun onResume() {}
        override fun onPause() {}
        override fun onStop() {}
        override val isReady = true
        override val posterSource: BorderStrokes? = null
    }

    @Test
    fun viewEntersAndLeavesFullscreenThroughItsPlayer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = VideoPlayerView(activity)
        activity.setContentView(view)
        // Set before any fullscreen switch, so that both changes reach the recording player.
        view.player = player

        // With no video loaded, the view keeps a 16:9 ratio.
        assertEquals(16f / 9f, view.ratio)
        // The ratio frame must be the first child of the player frame.
        assertEquals(view.ratioFrameLayout, view.playerFrameLayout.getChildAt(0))

        view.setFullscreenMode(true, FullscreenCause.CLICK)
        assertTrue(view.isFullscreenActive)
        // Fullscreen gives the view new params of its parent's class, the screen's full height.
        assertEquals(view.portraitHeight, view.layoutParams.height)
        view.setFullscreenMode(false, FullscreenCause.BACK)
        assertFalse(view.isFullscreenActive)

        // Exactly two changes, in order. A repeated or extra mode change would break the equality.
        assertEquals(
            listOf(DisplayMode.Fullscreen to FullscreenCause.CLICK, DisplayMode.InLine to FullscreenCause.BACK),
            modes,
        )
    }
}
