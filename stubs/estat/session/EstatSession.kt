// Stand-in for the eStat streaming measurement SDK (not served by the registry): only the members
// the player's tracking/estat/EstatTracker calls.
package session

/**
 * One measured stream: what the tracker completes after the build (levels, channel, content id,
 * ad status, mode).
 */
open class EstatSession {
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
