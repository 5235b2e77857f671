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
 * The player's events as its parts report them; PlayerPresenter hands them on to the trackers.
 */
interface Analytics {
    fun onTechnicalEvent(eventType: TechnicalEvent)
    fun onError(exception: FtvPlayerException)
    fun onInfo(info: String)
    fun setMedia(media: ContentRequest)
    fun onStatus(code: Int, retryable: Boolean)
    fun setPosition(position: Int, quality: Int?, notify: Boolean)
    fun onCurrentPosition(position: Int)
    fun onPause(pauseCause: PauseCause)
    fun onMediaResumed()
    fun onStopped(cause: StopCause)
    fun onPrepared()
    fun onBufferingStart()
    fun onBufferingEnd()
    fun setChannel(channel: Playable?, broadcast: BroadcastTime?)
    fun onBroadcastTime(broadcastTime: BroadcastTime)
    fun setTrack(q: AudioTrack?, p: AudioTrack?, n: QualityLevel?, s: Float?)
    fun setCurrentItem(track: AudioTrack?, actionOrigin: SelectionSource)
    fun setPlayingItem(track: AudioTrack?, actionOrigin: SelectionSource)
    fun onQueueChanged(newQueue: List<AudioTrack>?, oldQueue: List<AudioTrack>?)
    fun onQualityChanged(level: QualityLevel?, quality: QualityLevel?)
    fun <T> setAdAdapter(adAdapter: AdAdapter<T>)
    fun onAdBreakStart(adsType: AdsType, start: Int?, end: Int?)
    fun onAdBreakEnd(low: Int, high: Int, start: Int?, end: Int?)
    fun onPauseroll(item: MediaSource2?)
}
