// Stand-in for the eStat streaming measurement SDK (not served by the registry): only the members
// the player's tracking/estat/EstatTracker calls.
package builder

import measurement.ConsentMode
import playback.PlaybackEstatSession

/** Collects a stream's measurement settings, then builds its session. */
class EstatBuilder(private val fields: MutableMap<String, String>) {
    private var positionCallback: (() -> Int)? = null

    fun withPositionCallback(callback: () -> Int) = apply { positionCallback = callback }
    fun withPosition(duration: Int) = set("duration", duration.toString())
    fun withSerial(serial: String) = set("serial", serial)
    fun withOptStatus(mode: ConsentMode) = set("optStatus", mode.name)
    fun withStreamName(name: String) = set("streamName", name)
    fun withGenre(genre: String) = set("genre", genre)
    fun withDom(dom: String) = set("dom", dom)
    fun withAutoPlay(autoPlay: Boolean) = set("autoPlay", autoPlay.toString())
    fun withMediaContentId(id: String) = set("mediaContentId", id)
    fun withMediaDiffMode(mode: String) = set("mediaDiffMode", mode)
    fun withMediaChannel(channel: String) = set("mediaChannel", channel)
    fun withLevel1(level: String) = set("level1", level)
    fun withLevel2(level: String) = set("level2", level)
    fun withLevel3(level: String) = set("level3", level)
    fun withLevel4(level: String) = set("level4", level)
    fun withLevel5(level: String) = set("level5", level)
    fun withNetMeasurement(value: String) = set("netMeasurement", value)

    fun build() = PlaybackEstatSession(fields, positionCallback)

    private fun set(key: String, value: String) = apply { fields[key] = value }
}
