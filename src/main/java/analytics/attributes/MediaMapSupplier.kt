/*
 * Lazily builds a media event's attribute map: each invoke derives the action name from the
 * session's parent id and merges the tracker's base parameters with the attribute groups.
 */
package analytics.attributes

import core.content.AbstractFtvMedia
import player.action.PlayerState

class MediaMapSupplier(
    private val state     : PlayerState.StartState,
    private val tracker   : PianoTracker,
    private val eventName : String
) : () -> Map<String, Any> {

    override fun invoke(): Map<String, Any> {
        val attrs = PlayerEventAttributes
        // Requires an AbstractFtvMedia session; any other type throws ClassCastException.
        val session = state.session as AbstractFtvMedia
        val parentId: String? = session.parentId
        val actionName = attrs.nextActionName(parentId)
        // Map plus keeps the right-hand value on duplicate keys, so later groups override earlier
        // ones.
        return tracker.buildEventParams(eventName, state, actionName = actionName) +
            attrs.originAttributes(state) +
            attrs.contentCategoryAttributes(state) +
            attrs.contentMetadataAttributes(state) +
            attrs.loggedAttributes(state, tracker.adsConsent) +
            attrs.breakAttributes(state) +
            attrs.autoStartAttributes(tracker.attributes)
    }
}
