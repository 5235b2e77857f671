/*
 * Supplies the watch event: the given map plus tracker parameters, which override any same-named
 * keys in the map.
 */
package analytics.attributes

import player.action.PlayerState

class WatchMapSupplier(
    private val map       : Map<String, String>,
    private val tracker   : PianoTracker,
    private val eventName : String,
    private val state     : PlayerState.TrackState,
) : () -> Map<String, Any> {

    override fun invoke(): Map<String, Any> =
        map + tracker.buildEventParams(eventName, state, actionName = "regarder")
}
