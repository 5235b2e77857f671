// Stand-in for the eStat streaming measurement SDK (not served by the registry): only the members
// the player's tracking/estat/EstatTracker calls. Each playback state goes to the stream's streaming tagger (app/tagger), whose hits go to the
// collect URL (system property estat.collect.url) once set. The tracker's fifteen levels go under their own parameters (new_level1..new_level15),
// beside the stream's level1..level5 and mode.
package playback

import app.streaming.StreamingTagger
import hit.HitParameter
import measurement.PlaybackState
import session.EstatSession

class PlaybackEstatSession(private val tagger: StreamingTagger) : EstatSession() {

    fun onPlaybackState(state: PlaybackState) {
        tagger.userInfoProvider.labels.apply {
            put(HitParameter.AUTO_PLAY, autoPlay.toString())
            mode?.let { put(HitParameter.MODE, it) }
            levels.forEachIndexed { index, level -> HitParameter.entries.getOrNull(HitParameter.NEW_LEVEL1.ordinal + index)?.let { put(it, level) } }
            if (channel.isNotEmpty()) put(HitParameter.MEDIA_CHANNEL, channel)
            if (contentId.isNotEmpty()) put(HitParameter.MEDIA_CONTENT_ID, contentId)
            if (netMeasurement.isNotEmpty()) put(HitParameter.NET_MEASUREMENT, netMeasurement)
            adStatus?.let { put(HitParameter.AD_STATUS, it) }
        }
        tagger.notifyEvent(state)
    }
}
