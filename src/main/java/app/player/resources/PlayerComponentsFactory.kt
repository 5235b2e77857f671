package app.player.resources

import android.content.Context
import app.player3.Analytics

/**
 * Builds the player's controls (app.player6.PlayerFactory): the controller with its pauseroll
 * views, and the ads controls.
 */
interface PlayerComponentsFactory {
    fun createController(context: Context, eventsManager: Analytics, uiDelegate: Any?): Pair<CastActions, PauserollHolder>
    fun createControlView(context: Context, eventsManager: Analytics): AdsPlayerView
}
