// Stand-in for the eStat streaming measurement SDK's core (not served by the registry): only the
// members that its streaming tag in src/main/java (app/tagger, app/tracking/session, ...) calls.
package listener

import hit.PlayerEvent

/** Hears each event that the hit reducer lets through. */
interface ReducedHitListener {
    fun onReducedHit(reducedHitEvent: PlayerEvent)
}
