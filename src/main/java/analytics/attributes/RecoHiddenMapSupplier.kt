/*
 * Works like the display variant but with a different action name and a reason; tracker parameters
 * override same-named keys from the given map.
 */
package analytics.attributes

import player.action.PlayerState

class RecoHiddenMapSupplier(
    private val map       : Map<String, String>,
    private val tracker   : PianoTracker,
    private val eventName : String,
    private val state     : PlayerState.TrackState,
    private val reason    : String,
) : () -> Map<String, Any> {

    override fun invoke(): Map<String, Any> =
        map + tracker.buildEventParams(eventName, state, actionName = "reco_non_affichee", reason = reason)
}
