/*
 * Supplies the subtitle choice event, taking the channel from the dismiss action's origin via the
 * tracker and the choice value from PlayerErrorMapper.
 */
package analytics.attributes

import app.player.util.PlayerErrorMapper
import player.action.PlayerState
import player.action.UiAction

class SubtitleChoiceMapSupplier(
    private val state     : PlayerState.ActionState,
    private val tracker   : PianoTracker,
) : () -> Map<String, Any> {

    override fun invoke(): Map<String, Any> {
        // Throws ClassCastException unless the state's action is a DismissAction.
        val choiceValue = if ((state.action as UiAction.DismissAction).source == null) PlayerErrorMapper.resolve() else PlayerErrorMapper.resolve()
        val channel = tracker.mapSource((state.action as UiAction.DismissAction).origin)
        return tracker.buildEventParams( "choix_sous_titres", state, channel, choiceValue, false)
    }
}
