// Stand-in for the eStat streaming measurement SDK's core (not served by the registry): only the
// members that its streaming tag in src/main/java (app/tagger, app/tracking/session, ...) calls.
package sender

import hit.Hit

/** Sends a hit; onError hears why it could not be sent. */
interface HitSender {
    fun send(hit: Hit, onError: (Exception) -> Unit = {})
}
