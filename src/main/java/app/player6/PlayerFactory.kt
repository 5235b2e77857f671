/*
 * Builds controller and control-view objects for the controls factory contract.
 */
package app.player6

import android.content.Context
import app.player.resources.CastActions
import app.player.resources.CastControlView
import app.player.resources.FtvUiManager
import app.player.resources.PauserollHolder
import app.player.resources.PlayerFactory as ControlsFactory
import playeroptions.PlayerOptions
import app.player3.Analytics

class PlayerFactory : ControlsFactory {
    override fun createController(
        context: Context,
        eventsManager: Analytics,
        uiDelegate: PlayerOptions?
    ): Pair<CastActions, PauserollHolder> {
        // A single FtvUiManager serves as the returned actions and as both PauserollHolder
        // constructor arguments, so all three references share one instance's state.
        val actions: FtvUiManager = FtvUiManager(context, eventsManager, uiDelegate)
        return actions to PauserollHolder(actions,actions)
    }

    /**
     * Returns a new CastControlView on each call; nothing is cached.
     */
    override fun createControlView( context: Context, eventsManager: Analytics): CastControlView {
        return CastControlView(context, eventsManager)
    }
}
