/*
 * Gives test code an Analytics implementation that mostly records or ignores. Three overrides
 * append to public fields, and every other override discards its arguments. Tests hand an instance
 * to the code they drive, call into that code, and then read events, prerollCauses or skips. The
 * lists are plain mutable lists and are never cleared, so each test needs its own instance. The
 * class is open, so a test may subclass it and override more calls.
 */
package app.player3

import adapter.AdAdapter
import android.content.Context
import app.player.attributes.PlayerAttributes
import app.player.resources.CastActions
import app.player.resources.PlaybackAction
import app.player2.PlayerComponents
import app.player6.PlayerListener
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.upstream.BandwidthMeter
import core.content.FtvPlayerSession
import fr.telrobex.player.webservice.model.highlights.Highlight
import kotlinx.coroutines.CoroutineScope
import ui.fullscreen.DisplayMode
import ui.fullscreen.FullscreenCause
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
 * The player's events as the tests read them: technical events, preroll answers and skips are
 * kept, the rest is dropped.
 */
open class RecordingAnalytics : Analytics {
    /**
     * Every technical event received, in arrival order, repeats included.
     */
    val events = mutableListOf<TechnicalEvent>()
    /**
     * Filled by onPauseroll. FtvPlayerManagerTest reads it as the preroll answers: one null when
     * there is no ads module, and one EMPTY_ADS when the preroll is refused or there is no ad.
     */
    val prerollCauses = mutableListOf<MediaSource2?>()
    /**
     * How many times trackSkip was called. FtvPlayerManagerTest expects 1 after one onSkipped.
     */
    var skips = 0

    override fun trackSkip() {
        skips++
    }

    override fun onPauseroll(item: MediaSource2?) {
        // Appends null items too, so a call with no media still shows up as an entry.
        prerollCauses += item
    }
    override fun onTechnicalEvent(eventType: TechnicalEvent) {
        events += eventType
    }
    /**
     * From here on every override is a no-op, so nothing these calls receive can be checked
     * through this class.
     */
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
    override fun setTrack(current: AudioTrack?, playing: AudioTrack?, quality: QualityLevel?, speed: Float?) {}
    override fun setCurrentItem(track: AudioTrack?, actionOrigin: SelectionSource) {}
    override fun setPlayingItem(track: AudioTrack?, actionOrigin: SelectionSource) {}
    override fun onQueueChanged(newQueue: List<AudioTrack>?, oldQueue: List<AudioTrack>?) {}
    override fun onQualityChanged(level: QualityLevel?, quality: QualityLevel?) {}
    /**
     * Generic over the adapter's type. The adapter is ignored whatever T is.
     */
    override fun <T> setAdAdapter(adAdapter: AdAdapter<T>) {}
    override fun onAdBreakStart(adsType: AdsType, start: Int?, end: Int?) {}
    override fun onAdBreakEnd(low: Int, high: Int, start: Int?, end: Int?) {}
    override fun setListener(listener: PlayerListener) {}
    override fun initialize(
        injector: PlayerComponents, context: Context, playerSession: FtvPlayerSession, attributes: PlayerAttributes,
        cancellableCoroutineScope: CoroutineScope,
    ) {}
    override fun setMediaItem(media: ContentRequest) {}
    override fun onPlayerReady(exoPlayer: ExoPlayer, bandwidthMeter: BandwidthMeter) {}
    override fun onResume() {}
    override fun release() {}
    override fun onButton(ftvPlayerControllerButton: PlaybackAction) {}
    override fun onSeek(position: Int, mode: CastActions.SeekMode, highlight: Highlight?) {}
    override fun onSpeedChanged(speed: Float) {}
    override fun onZoomOn(direction: Boolean) {}
    override fun onZoomOff(direction: Boolean) {}
    override fun onDisplayMode(displayMode: DisplayMode, fullScreenCauseBy: FullscreenCause, sizeIncreased: Boolean) {}
    override fun setMaxQualityHeight(height: Int) {}
    override fun onNextVideo(nextVideo: ContentRequest.FtvVideo) {}
    override fun onPreviousVideo(previousVideo: ContentRequest.FtvVideo) {}
    override fun onStartAfterAds() {}
    override fun onInteractionDisplayed(displayed: Boolean) {}
    override fun onToggleEnabled(enable: Boolean) {}
    override fun onResize(width: Int, height: Int) {}
    override fun onSourceSelected(source: String?) {}
    override fun onDaiStart() {}
    override fun onDaiTimestamp(timestamp: Long) {}
}
