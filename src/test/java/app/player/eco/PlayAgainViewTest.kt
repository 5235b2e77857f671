/*
 * Builds a PlayAgainView in a bare activity and records which PlaybackCallbacks method each button
 * calls. It also checks that the back arrow starts hidden and becomes visible after
 * showItem(BACK_ARROW).
 */
package app.player.eco

import android.app.Activity
import android.view.View
import app.player.resources.ControlButton
import app.player.resources.PlaybackCallbacks
import app.player.resources.PlayerViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The play-again overlay at the end of a video: its buttons reach the player, and the back arrow
 * shows only when the host asks for it.
 */
@RunWith(RobolectricTestRunner::class)
class PlayAgainViewTest {

    @Test
    fun buttonsReachThePlayer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val view = PlayAgainView(activity).apply {
            // Each label names the button wired to that callback. Play again calls onPlaybackStop,
            // the back arrow calls onPlaybackPause, and onPlaybackStart is labelled fullscreen.
            internalPlayAgainListener = object : PlaybackCallbacks {
                override fun onPlaybackStart() {
                    calls += "fullscreen"
                }
                override fun onPlaybackPause() {
                    calls += "back"
                }
                override fun onPlaybackStop() {
                    calls += "play again"
                }
            }
        }
        activity.setContentView(view)
        val back = view.findViewById<View>(PlayerViewIds.back_arrow)
        assertEquals(View.GONE, back.visibility)

        // showItem is the host's request to show the arrow.
        view.showItem(ControlButton.BACK_ARROW)
        view.findViewById<View>(PlayerViewIds.play_again_button).performClick()
        back.performClick()

        assertEquals(View.VISIBLE, back.visibility)
        // Only the two buttons clicked report, in click order; onPlaybackStart never fires.
        assertEquals(listOf("play again", "back"), calls)
    }
}
