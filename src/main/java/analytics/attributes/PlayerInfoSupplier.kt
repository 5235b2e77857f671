/*
 * Supplies subtitle event parameters without content properties; the action name joins label and
 * language with an underscore, so A and B give A_B.
 */
package analytics.attributes

import player.action.PlayerState

class PlayerInfoSupplier(
    private val state     : PlayerState.SubtitleState,
    private val tracker   : PianoTracker,
    private val eventName : String
) : () -> Map<String, Any> {

    override fun invoke(): Map<String, Any> =
        tracker.buildEventParams(eventName, state, actionName = state.subtitleLabel + "_" + state.subtitleLanguage, includeContentProperties = false)
}
