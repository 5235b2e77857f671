/*
 * Contract that FtvPlayerView drives: binding to a view and a session listener, lifecycle
 * callbacks, and forwarding of display-mode changes. isReady and posterSource are read back by the
 * view for zoom and background decisions.
 */
package app.player6

import app.player.config.BorderStrokes
import ui.fullscreen.DisplayMode
import ui.fullscreen.FullscreenCause
import core.content.FtvPlayerSession
import app.player.util.PlayerPreferences
import app.player2.AdsConfigProvider
import app.player3.PlayerSettingsStore

interface Player2 {

    fun setListener(listener: FtvPlayerSession?)
    fun attachView(controlsView: FtvPlayerView?)

    fun release()
    fun onResume()
    fun onPause()
    fun onStop()
    val isReady: Boolean

    val posterSource: BorderStrokes?
    fun onDisplayModeChanged(displayMode: DisplayMode, fullScreenCauseBy: FullscreenCause?)

    companion object PlayerCompanion {
        val TAG: String = Player2::class.java.simpleName
        // Shared settings store, defaulting to PlayerPreferences and replaceable at runtime.
        var settings: PlayerSettingsStore = PlayerPreferences

        var analytics: AdsConfigProvider? = null


    }
}
