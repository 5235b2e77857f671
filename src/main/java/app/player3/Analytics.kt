/*
 * Gathers the player's events behind one interface, from technical events, errors and positions to
 * ad breaks, control taps and highlight pins, for an implementation to pass on to its trackers.
 * initialize hands it the PlayerComponents that build those trackers, together with the session,
 * the attributes and a cancellable coroutine scope. onPlayerReady later gives it the ExoPlayer
 * itself.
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
import app.player.display.HighlightLocation
import core.content.Recommendation
import events.ControlAction
import fr.telrobex.player.ads.NoMidrollCause
import fr.telrobex.player.ads.NoPauserollCause
import player.model.PlaybackCause
import app.player.display.HighlightLocation.SEEKBAR
import model.InteractionSource

/**
 * The player's events as its parts (the session manager, the controls, the ads) report them;
 * PlayerPresenter hands them on to the trackers.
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
    fun setTrack(current: AudioTrack?, playing: AudioTrack?, quality: QualityLevel?, speed: Float?)
    fun setCurrentItem(track: AudioTrack?, actionOrigin: SelectionSource)
    fun setPlayingItem(track: AudioTrack?, actionOrigin: SelectionSource)
    fun onQueueChanged(newQueue: List<AudioTrack>?, oldQueue: List<AudioTrack>?)
    fun onQualityChanged(level: QualityLevel?, quality: QualityLevel?)
    /**
     * T is left unconstrained, so an ad adapter of any type can be handed in through this one
     * method.
     */
    fun <T> setAdAdapter(adAdapter: AdAdapter<T>)
    fun onAdBreakStart(adsType: AdsType, start: Int?, end: Int?)
    fun onAdBreakEnd(low: Int, high: Int, start: Int?, end: Int?)
    fun onPauseroll(item: MediaSource2?)
    fun setListener(listener: PlayerListener)
    /**
     * The scope is cancellable, so work an implementation launches in it ends when the scope is
     * cancelled; the injector's create methods take such a cancellable coroutine context as well.
     */
    fun initialize(
        injector: PlayerComponents,
        context: Context,
        playerSession: FtvPlayerSession,
        attributes: PlayerAttributes,
        cancellableCoroutineScope: CoroutineScope
    )
    fun setMediaItem(media: ContentRequest)
    /**
     * Gives the implementation the live ExoPlayer and the bandwidth meter that estimates its
     * network bitrate, so trackers can read playback figures from them.
     */
    fun onPlayerReady(exoPlayer: ExoPlayer, bandwidthMeter: BandwidthMeter)
    fun onResume()
    fun release()
    fun onButton(ftvPlayerControllerButton: PlaybackAction)
    fun onSeek(position: Int, mode: CastActions.SeekMode, highlight: Highlight?)
    fun onSpeedChanged(speed: Float)
    fun onZoomOn(direction: Boolean)
    fun onZoomOff(direction: Boolean)
    fun onDisplayMode(displayMode: DisplayMode, fullScreenCauseBy: FullscreenCause, sizeIncreased: Boolean)
    fun setMaxQualityHeight(height: Int)
    fun onNextVideo(nextVideo: ContentRequest.FtvVideo)
    fun onPreviousVideo(previousVideo: ContentRequest.FtvVideo)
    fun onStartAfterAds()
    fun onInteractionDisplayed(displayed: Boolean)
    fun onToggleEnabled(enable: Boolean)
    fun onResize(width: Int, height: Int)
    fun onSourceSelected(source: String?)
    fun onDaiStart()
    fun onDaiTimestamp(timestamp: Long)
    /**
     * From here to the end every member has a default body: the empty ones let an implementation
     * ignore events it does not track, and the last three forward to other members.
     */
    fun markAdPlaying(adsType: AdsType) {}
    fun onCapping() {}
    fun onMidrollStats(consecutiveFailureCount: Int, min: Int, max: Int, failureCount: Int) {}
    fun onAdEvent() {}
    fun onAdProgress(seconds: Int) {}
    fun onControl(action: ControlAction) {}
    fun onControlsVisibilityChanged(visible: Boolean) {}
    fun onHighlightChanged(highlightLocation: HighlightLocation) {}
    fun onHighlightPinClick() {}
    fun onHighlightShown(highlightLocation: HighlightLocation) {}
    fun onInteractionEnabled() {}
    fun onNetworkEnabled(enabled: Boolean) {}
    fun onNoMidroll(noMidrollCause: NoMidrollCause) {}
    fun onNoPauseroll(noPauserollCause: NoPauserollCause, position: Int) {}
    /**
     * list may be null, so an implementation reading the recommendations must handle their
     * absence.
     */
    fun onPlaybackCause(cause: PlaybackCause, list: List<Recommendation>?) {}
    fun onPrerollRequest() {}
    fun onPrerollStart() {}
    fun onRepeatMode(repeatMode: Int) {}
    fun onRetryLive() {}
    fun onRetryShown(exception: FtvPlayerException?) {}
    /** What the player's controls (FtvUiManager) report beside the above. */
    fun reload(exception: FtvPlayerException) {}
    fun onPlayAgainClick(fromRecommendation: Boolean) {}
    fun onAutoplayChanged(enabled: Boolean) {}
    fun onEcoModeInfoClick() {}
    fun onEcoModeChanged(enabled: Boolean) {}
    fun onShuffle(shuffle: Boolean) {}
    fun onSourceList(list: List<Recommendation>?) {}
    fun onUrl(urlEvent: String) {}
    fun onVideoSize(width: Int, height: Int, unappliedRotation: Int, pixelWidthHeightRatio: Int) {}
    fun onWifiSetting() {}
    fun setSourceEnabled(enabled: Boolean) {}
    fun showAudio() {}
    fun showChapters() {}
    fun showQualities() {}
    fun showQuality() {}
    fun showSpeed() {}
    /** What the session manager reports beside the above: the stream token's end, a skipped period. */
    fun onTokenAlmostExpired() {}
    fun trackSkip() {}
    /** What the highlights' listener (HighlightListenerAdapter) reports: the timeline is the seek bar's. */
    fun trackPinAdded(source: InteractionSource) = onHighlightShown(SEEKBAR)
    /**
     * Reports a selection as a change at SEEKBAR through onHighlightChanged; no other location can
     * be reached this way.
     */
    fun trackSelection() = onHighlightChanged(SEEKBAR)
    /**
     * As with trackPinAdded, the source is dropped, so clicks from every source count the same in
     * onHighlightPinClick.
     */
    fun trackHighlightClicked(source: InteractionSource) = onHighlightPinClick()
}
