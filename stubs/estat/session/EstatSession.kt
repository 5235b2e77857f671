// Stand-in for the eStat streaming measurement SDK (not served by the registry): only the members
// the player's tracking/estat/EstatTracker calls.
package session

/**
 * One measured stream: what the builder set (serial, consent, stream and content names, levels)
 * and what the tracker completes later (levels, channel, content id, ad status, mode).
 */
open class EstatSession(internal val fields: MutableMap<String, String>) {
    var autoPlay: Boolean = false
    var mode: String? = null
    var levels: List<String> = emptyList()
    var channel: String = ""
    var contentId: String = ""
    var netMeasurement: String = ""
    var adStatus: String? = null
        private set

    fun setAdStatus(status: String) {
        adStatus = status
    }
}
