package app.player3

import adapter.AdAdapter
import app.player.media.PauseCause
import app.player.media.StopCause
import app.player.state.Playable
import app.player.track.AudioTrack
import app.player.util.QualityHelper.QualityLevel
import app.tracks.SelectionSource
import core.content.ContentRequest
import fr.telrobex.player.ads.AdsType
import fr.telrobex.player.core.exception.FtvPlayerException
import fr.telrobex.player.webservice.model.gateway.BroadcastTime
import media.MediaSource2
import player.action.TechnicalEvent

/**
 * The player's events as the tests read them: technical events and preroll answers are kept,
 * the rest is dropped.
 */
open class RecordingAnalytics : Analytics {
    val events = mutableListOf<TechnicalEvent>()
    val prerollCauses = mutableListOf<MediaSource2?>()

    override fun onPauseroll(item: MediaSource2?) {
        prerollCauses += item
    }
    override fun onTechnicalEvent(eventType: TechnicalEvent) {
        events += eventType
    }
    override fun onError(exception: FtvPlayerException) {}
    override fun onInfo(info: String) {}
    override fun setMedia(media: ContentRequest) {}
    override fun onStatus(code: Int, retryable: Boolean) {}
    override fun setPosition(position: Int, quality: Int?, notify: Boolean) {}
    override fun onCurrentPosition(position: Int) {}
    override fun onPause(pauseCause: PauseCause) {}
    override fun onMediaResumed() {}
    override fun onStopped(cause: StopCause) {}
    override fun onPrepared() {}
    override fun onBufferingStart() {}
    override fun onBufferingEnd() {}
    override fun setChannel(channel: Playable?, broadcast: BroadcastTime?) {}
    override fun onBroadcastTime(broadcastTime: BroadcastTime) {}
    override fun setTrack(q: AudioTrack?, p: AudioTrack?, n: QualityLevel?, s: Float?) {}
    override fun setCurrentItem(track: AudioTrack?, actionOrigin: SelectionSource) {}
    override fun setPlayingItem(track: AudioTrack?, actionOrigin: SelectionSource) {}
    override fun onQueueChanged(newQueue: List<AudioTrack>?, oldQueue: List<AudioTrack>?) {}
    override fun onQualityChanged(level: QualityLevel?, quality: QualityLevel?) {}
    override fun <T> setAdAdapter(adAdapter: AdAdapter<T>) {}
    override fun onAdBreakStart(adsType: AdsType, start: Int?, end: Int?) {}
    override fun onAdBreakEnd(low: Int, high: Int, start: Int?, end: Int?) {}
}
