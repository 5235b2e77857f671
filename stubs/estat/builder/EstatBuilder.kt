// Stand-in for the eStat streaming measurement SDK (not served by the registry): only the members
// the player's tracking/estat/EstatTracker calls. It hands on to the SDK's streaming tag (app/tagger).
package builder

import app.builder.TaggerBuilder
import app.tagger.LiveStreamingTaggerBuilder
import app.tagger.ReplayStreamingTaggerBuilder
import hit.HitParameter
import measurement.ConsentMode
import playback.PlaybackEstatSession

/** Collects a stream's measurement settings, then builds its session. */
class EstatBuilder(private val tagger: TaggerBuilder<*>) {

    /** A replay reports its position; a live stream, its offset from live (timeshift). */
    fun withPositionCallback(callback: () -> Int) = apply {
        when (tagger) {
            is ReplayStreamingTaggerBuilder -> tagger.withPositionCallback(callback)
            is LiveStreamingTaggerBuilder -> tagger.withTimeshiftOffset(callback)
        }
    }

    fun withPosition(duration: Int) = apply { (tagger as? ReplayStreamingTaggerBuilder)?.withPosition(duration) }
    fun withSerial(serial: String) = apply { tagger.serial = serial }
    fun withOptStatus(mode: ConsentMode) = apply { tagger.consentMode = mode }
    fun withStreamName(name: String) = apply { tagger.streamName = name }
    fun withGenre(genre: String) = set(HitParameter.GENRE, genre)
    fun withDom(dom: String) = set(HitParameter.DOM, dom)
    fun withAutoPlay(autoPlay: Boolean) = set(HitParameter.AUTO_PLAY, autoPlay.toString())
    fun withMediaContentId(id: String) = set(HitParameter.MEDIA_CONTENT_ID, id)
    fun withMediaDiffMode(mode: String) = set(HitParameter.MEDIA_DIFF_MODE, mode)
    fun withMediaChannel(channel: String) = set(HitParameter.MEDIA_CHANNEL, channel)
    fun withLevel1(level: String) = set(HitParameter.LEVEL1, level)
    fun withLevel2(level: String) = set(HitParameter.LEVEL2, level)
    fun withLevel3(level: String) = set(HitParameter.LEVEL3, level)
    fun withLevel4(level: String) = set(HitParameter.LEVEL4, level)
    fun withLevel5(level: String) = set(HitParameter.LEVEL5, level)
    fun withNetMeasurement(value: String) = set(HitParameter.NET_MEASUREMENT, value)

    fun build() = PlaybackEstatSession(tagger.build())

    private fun set(key: HitParameter, value: String) = apply { tagger.labels[key] = value }
}
