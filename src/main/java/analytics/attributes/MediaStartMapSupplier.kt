/*
 * Builds a media start event's map like MediaMapSupplier but also adds startup and zapping groups,
 * computed only when invoked.
 */
package analytics.attributes

import core.content.AbstractFtvMedia
import player.action.PlayerState
import player.action.StartPlayerAction

class MediaStartMapSupplier(
    private val state     : PlayerState.StartState,
    private val tracker   : PianoTracker,
    private val eventName : String
) : () -> Map<String, Any> {

    override fun invoke(): Map<String, Any> {
        val attrs = PlayerEventAttributes
        // A session that is not AbstractFtvMedia throws ClassCastException here.
        val session = state.session as AbstractFtvMedia
        val parentId: String? = session.parentId
        val actionName = attrs.nextActionName(parentId)
        // Zapping values come from an AFTER_ADS start action; any other start action yields 0 and
        // false, a null session counts as not zapping, and later maps override earlier keys.
        return tracker.buildEventParams(eventName, state, actionName = actionName) +
            attrs.originAttributes(state) +
            attrs.contentCategoryAttributes(state) +
            attrs.startupAttributes(tracker.context, state) +
            attrs.contentMetadataAttributes(state) +
            attrs.loggedAttributes(state, tracker.adsConsent) +
            attrs.breakAttributes(state) +
            attrs.autoStartAttributes(tracker.attributes) +
            attrs.zappingAttributes(
                (state.startAction as? StartPlayerAction.AFTER_ADS)?.start ?: 0,
                (state.startAction as? StartPlayerAction.AFTER_ADS)?.visible ?: false,
                state.session?.isZapping ?: false
            )
    }
}
