// Stand-in for the eStat streaming measurement SDK (not served by the registry): only the members
// the player's tracking/estat/EstatTracker calls. When the system property estat.collect.url is
// set, each playback state is sent there as one GET hit on a background thread.
package playback

import measurement.PlaybackState
import session.EstatSession
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

class PlaybackEstatSession(
    fields: MutableMap<String, String>,
    private val positionCallback: (() -> Int)?
) : EstatSession(fields) {

    fun onPlaybackState(state: PlaybackState) {
        val base = System.getProperty("estat.collect.url")?.takeIf { it.isNotBlank() } ?: return
        val hit = LinkedHashMap(fields)
        hit["state"] = state.name
        hit["position"] = (positionCallback?.invoke() ?: 0).toString()
        hit["autoplay"] = autoPlay.toString()
        mode?.let { hit["mode"] = it }
        levels.forEachIndexed { index, level -> hit["level${index + 1}"] = level }
        hit["channel"] = channel
        hit["contentId"] = contentId
        hit["netMeasurement"] = netMeasurement
        adStatus?.let { hit["adStatus"] = it }
        val query = hit.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }
        executor.execute {
            try {
                val connection = URL("$base/estat?$query").openConnection() as HttpURLConnection
                connection.responseCode
                connection.disconnect()
            } catch (e: Exception) {
                android.util.Log.w("Estat", "hit not sent: $e")
            }
        }
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor()
    }
}
