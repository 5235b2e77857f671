/*
 * Sits between the player and the app: it keeps the current media, position, track, quality, speed
 * and ad-break state, and fans player, ad and UI callbacks out to a PlayerListener and to a set of
 * trackers. Most callbacks follow one pattern: update a few fields, optionally call the listener,
 * then wrap the event in a PlayerState and pass it to dispatch. dispatch stamps the event with the
 * stored media and position and hands it to each tracker. initialize must run before events reach
 * any tracker, because until then every tracker field is null and dispatch skips them all.
 * setMediaItem calls reset, which clears the per-media state between items; release tears the
 * trackers down.
 */
package app.player3

import android.content.Context
import adapter.AdAdapter
import ads.AdsTracker as AdsManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.upstream.BandwidthMeter
import app.player.attributes.PlayerAttributes as Attributes
import app.player.resources.CastActions
import app.player.resources.PlaybackAction
import ui.fullscreen.DisplayMode
import ui.fullscreen.FullscreenCause
import app.player.display.HighlightLocation
import tracking.estat.EstatTracker
import player.action.AdEvent2
import player.action.AdEvent3
import player.action.AdPlacement
import player.action.AudioAction
import player.action.ChapterEvent
import events.ControlAction
import player.action.ErrorAction
import player.action.EventType
import player.action.HighlightAction
import player.action.Interaction
import player.action.NetworkSetting
import player.action.OverlayEvent
import player.action.PauserollEvent
import player.action.PlayerEvent
import player.action.PlayerState
import player.action.QualityAction
import player.action.SeekAction
import player.action.SettingsAction
import player.action.Source
import player.action.TechnicalEvent
import player.action.TypeAction
import player.action.UiAction
import player.action.UrlEvent
import player.action.UserAction
import player.action.ZoomAction
import fr.telrobex.player.ads.AdsType
import fr.telrobex.player.ads.NoMidrollCause
import fr.telrobex.player.ads.NoPauserollCause
import fr.telrobex.player.core.exception.FtvPlayerException
import fr.telrobex.player.webservice.model.gateway.BroadcastTime
import fr.telrobex.player.webservice.model.highlights.Highlight
import freewheel.FreewheelTracker
import app.player2.PlayerComponents as TrackerInjector
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import app.player6.PlayerListener
import app.player.state.Playable
import core.content.ContentRequest as FtvMedia
import core.content.FtvPlayerSession
import core.content.Recommendation
import nielsen.NielsenManager
import app.tracks.SelectionSource as ActionOrigin
import analytics.attributes.PianoTracker
import media.MediaSource2 as AdsResult
import app.player.track.AudioTrack
import app.player.media.PauseCause
import player.model.PlaybackCause
import app.player.media.StopCause
import app.player.util.PianoFormatter as LabelFormatter
import app.player.util.QualityHelper as Quality
import app.player.util.QualityHelper.QualityLevel
import app.player.config.PlayOrigin

/**
 * Implements Analytics. Every tracker is optional, so the presenter stays usable, as a listener
 * relay only, when a factory returns null or initialize has not run.
 */
class PlayerPresenter(
    private val context: Context
) : Analytics {

    /**
     * Set by setListener and cleared by release; every callback uses a safe call, so events with
     * no listener still reach the trackers.
     */
    private var listener         : PlayerListener?    = null

    private var piano            : PianoTracker?      = null
    private var freewheel        : FreewheelTracker?  = null
    private var ads              : AdsManager?        = null
    private var estat            : EstatTracker?      = null
    private var nielsen          : NielsenManager?    = null

    /**
     * Written by onAdBreakStart and read by onAdBreakEnd to decide which end branch applies; reset
     * clears it.
     */
    private var adsType          : AdsType?           = null
    private var media            : FtvMedia?          = null

    /**
     * Null until the first setPosition after a reset; listener calls and the position provider
     * given to the estat field substitute 0 for null.
     */
    private var currentPosition  : Int?               = null
    private var currentQuality   : Int?               = null
    private var playbackSpeed    : Float?             = null
    /**
     * Zero means the height limit is unknown, and qualityLabel then leaves the automatic label
     * without a suffix; reset puts it back to 0.
     */
    private var maxQualityHeight : Int                = 0

    /**
     * Set by setTrack and onQualityChanged; reset does not clear it, so it carries over to the
     * next media item.
     */
    private var selectedQuality  : QualityLevel?      = null

    /**
     * Holds only exceptions flagged shouldDisplay, so the Retry button reports the last one the
     * user could have seen.
     */
    private var lastException    : FtvPlayerException? = null

    /**
     * Along with currentItem, compared by id rather than by identity in setPlayingItem and
     * setCurrentItem to drop repeated selections.
     */
    private var playingItem      : AudioTrack?        = null
    private var currentItem      : AudioTrack?        = null

    private var broadcastTime    : BroadcastTime?     = null
    private var currentChannel   : Playable?          = null
    /**
     * Set by markAdPlaying or a preroll onAdBreakStart, and cleared only by reset; while it is
     * true, onStatus emits no SourcedPlacement.
     */
    private var prerollPlaying   : Boolean            = false
    /**
     * Set when a midroll starts and cleared by the matching onAdBreakEnd, so a second end call for
     * the same break is ignored.
     */
    private var midrollPlaying   : Boolean            = false

    /**
     * A pauseroll result that the next onStatus consumes: it is put into at most one
     * SourcedPlacement and then cleared.
     */
    private var pendingResult   : AdsResult?          = null

    /**
     * Only read here: it is copied into the placement events built by onAdBreakEnd and onStatus.
     */
    internal var bufferPosition: Int = 0

    /**
     * Only read here, like bufferPosition, and copied into the same two placement events.
     */
    internal var paused : Boolean = false

    // Stamps the event with the current media state and forwards it to every tracker.
    fun dispatch(event : PlayerState) {
        // The event is changed in place before any tracker sees it, so all five trackers get the
        // same object with the same stamped values. Trackers that are still null are skipped.
        event.session  = media

        event.position = currentPosition

        event.duration = currentQuality

        // Trackers are called in a fixed order (estat, piano, freewheel, ads, nielsen), and a
        // tracker that throws stops delivery to the ones after it.
        estat?.invoke(event)

        piano?.invoke(event)

        freewheel?.invoke(event)

        ads?.dispatch(event)

        nielsen?.invoke(event)
    }

    /**
     * Overwrites all four fields, nulls included; the next RangePlacement or SourcedPlacement
     * carries the values stored here.
     */
    override fun setTrack(
        current: AudioTrack?,
        playing: AudioTrack?,
        quality: QualityLevel?,
        speed: Float?
    ) {
        // No listener call or event is made, unlike setCurrentItem and setPlayingItem.
        playingItem    = playing

        currentItem    = current

        playbackSpeed  = speed

        selectedQuality = quality
    }

    override fun setMaxQualityHeight(height: Int) {
        maxQualityHeight = height
    }

    override fun setListener(listener: PlayerListener) {
        this.listener = listener
    }

    /**
     * Has no effect until setupAds has stored a non-null ads manager.
     */
    override fun <T> setAdAdapter(adAdapter: AdAdapter<T>) {
        ads?.setAdAdapter(adAdapter)
    }

    override fun setSourceEnabled(enabled: Boolean) {
        dispatch(PlayerState.TrackState(Source.EnabledSource(enabled)))
    }

    override fun onSourceSelected(source: String?) {
        // A null source name is sent as an empty string.
        dispatch(PlayerState.TrackState(Source.NamedSource(source ?: "")))
    }

    override fun setChannel(
        channel            : Playable?,
        broadcast          : BroadcastTime?
    ) {
        // The channel is compared by identity and the broadcast by equality. An equal but distinct
        // channel object therefore passes this check and is treated as a change.
        if (currentChannel === channel && broadcast == broadcastTime) {
            return
        }

        // The first channel set after a reset is only recorded. For example, from nulls,
        // setChannel(A, t1) dispatches nothing; a later setChannel(B, t1) tells the listener about
        // B and dispatches LoadItem(B, t1). Switching to a null channel still dispatches but skips
        // the listener.
        if (currentChannel != null || broadcastTime != null) {
            if (channel != null) {
                listener?.onTimeshiftStateChanged(channel)
            }

            dispatch(PlayerState.CastState(UserAction.LoadItem(channel, broadcast)))
        }

        currentChannel = channel

        broadcastTime = broadcast
    }

    override fun setCurrentItem(
        track  : AudioTrack?,
        actionOrigin : ActionOrigin
    ) {
        // Two nulls, or two tracks sharing an id, count as unchanged, so neither the listener nor
        // the trackers hear of it.
        if (track?.id == currentItem?.id) {
            return
        }

        currentItem = track

        listener?.onAdStarted(track)

        dispatch(PlayerState.ActionState(UiAction.DismissAction(track, actionOrigin)))
    }

    override fun showChapters() {
        dispatch(PlayerState.ChapterState(ChapterEvent.SHOW))
    }

    override fun onHighlightPinClick() {
        dispatch(PlayerState.HighlightState(HighlightAction.HighlightPinClick))
    }

    override fun onHighlightChanged(highlightLocation: HighlightLocation) {
        dispatch(PlayerState.HighlightState(HighlightAction.HighlightChanged(highlightLocation)))
    }

    override fun onNextVideo(nextVideo: FtvMedia.FtvVideo) {
        listener?.onNextVideo(nextVideo)
    }

    override fun onPreviousVideo(previousVideo: FtvMedia.FtvVideo) {
        listener?.onPreviousVideo(previousVideo)
    }

    override fun onVideoSize(
        width: Int,
        height: Int,
        unappliedRotation: Int,
        pixelWidthHeightRatio: Int
    ) {
        listener?.onVideoSize(width, height, unappliedRotation, pixelWidthHeightRatio)
    }

    /**
     * Each recognised event type triggers at most one listener callback. Whatever the type, the
     * event is then dispatched as a ViewState.
     */
    override fun onTechnicalEvent(eventType: TechnicalEvent) {
        if (eventType == TechnicalEvent.BroadcastTimeStart) {
            listener?.onSeekEnded()
        }

        else if (eventType == TechnicalEvent.DaiRetrieverStart) {
            listener?.onDetached()
        }

        else if (eventType == TechnicalEvent.K7Start) {
            listener?.onPrepared()
        }

        else if (eventType == TechnicalEvent.GeolocStart) {
            listener?.onIdle()
        }

        else if (eventType == TechnicalEvent.PathValiderStart) {
            listener?.onBuffering()
        }

        else if (eventType == TechnicalEvent.TokenizerEnd) {
            listener?.onReady()
        }

        else if (eventType == TechnicalEvent.TokenizerStart) {
            listener?.onPlaying()
        }

        else if (eventType == TechnicalEvent.MediaSet) {
            // Requires media to be set, or the non-null assertion throws; setMediaItem assigns
            // media just before it emits MediaSet.
            listener?.onMediaItemChanged(media!!)
        }

        else if (eventType == TechnicalEvent.MediaStart) {
            listener?.onLoading()
        }

        else if (eventType is TechnicalEvent.TechnicalStatus) {
            // The listener hears of a status only when the media is a FtvVideo; for other media
            // the status still reaches the trackers through the dispatch below.
            val video = media

            if (video is FtvMedia.FtvVideo) {
                listener?.onPositionDiscontinuity(
                    video,
                    prerollPlaying,
                    eventType.code,
                    currentItem,
                    playingItem
                )
            }
        }

        dispatch(PlayerState.ViewState(eventType))
    }

    override fun onToggleEnabled(enable: Boolean) {
        dispatch(PlayerState.AdState(Interaction.ToggleEnabled(enable)))
    }

    override fun onInteractionDisplayed(displayed: Boolean) {
        dispatch(PlayerState.AdState(Interaction.ToggleState().also { it.enabled = displayed }))
    }

    override fun onWifiSetting() {
        dispatch(PlayerState.SettingState(NetworkSetting.WifiSetting))
    }

    override fun onRetryLive() {
        dispatch(PlayerState.ErrorState(ErrorAction.RETRY_LIVE, null))
    }

    override fun onRetryShown(exception: FtvPlayerException?) {
        dispatch(PlayerState.ErrorState(ErrorAction.ON_SHOW_RETRY, exception))
    }

    override fun onNetworkEnabled(enabled: Boolean) {
        dispatch(PlayerState.SettingState(NetworkSetting.SettingEnabled(enabled)))
    }

    override fun onInteractionEnabled() {
        dispatch(PlayerState.AdState(Interaction.ENABLED))
    }

    override fun onCapping() {
        dispatch(PlayerState.OverlayState(AdEvent3.ON_CAPPING))
    }

    override fun onDaiStart() {
        dispatch(PlayerState.DaiActionState(AdEvent2.DaiStartEvent))
    }

    override fun onDaiTimestamp(timestamp: Long) {
        dispatch(PlayerState.DaiActionState(AdEvent2.TimestampEvent(timestamp)))
    }

    override fun onBroadcastTime(broadcastTime: BroadcastTime) {
        dispatch(PlayerState.CastState(UserAction.BroadcastTimeAction(broadcastTime)))
    }

    override fun onSourceList(list: List<Recommendation>?) {
        // A null list gives a size of 0 and no names; a recommendation with no origin contributes
        // an empty string, so names keeps the same length as the list.
        val names = list?.map { it.origin ?: "" } ?: emptyList()

        dispatch(PlayerState.TrackState(Source.ListSource(list?.size ?: 0, names)))
    }

    override fun onPlaybackCause(cause: PlaybackCause, list: List<Recommendation>?) {
        val names = list?.map { it.origin ?: "" } ?: emptyList()

        dispatch(PlayerState.TrackState(Source.CausedListSource(cause, list?.size ?: 0, names)))
    }

    override fun onError(exception: FtvPlayerException) {
        // A non-displayable error does not replace a displayable one stored earlier, although the
        // listener and the trackers still receive it.
        if (exception.shouldDisplay) {
            lastException = exception
        }

        listener?.onPlayerError(exception, media)

        dispatch(PlayerState.ErrorState(ErrorAction.ON_ERROR, exception))
    }

    override fun onInfo(info: String) {
        listener?.onDebugInfo(info)

        dispatch(PlayerState.PlayerEventState(PlayerEvent.InfoEvent(info)))
    }

    override fun markAdPlaying(adsType: AdsType) {
        // Other ad types are ignored, and neither flag is ever cleared here.
        when (adsType) {
            AdsType.PREROLL -> prerollPlaying  = true

            AdsType.MIDROLL -> midrollPlaying  = true

            else -> {}
        }
    }

    /**
     * The listener and the trackers hear of readiness before the ads manager is attached to the
     * player and started.
     */
    override fun onPlayerReady(exoPlayer: ExoPlayer, bandwidthMeter: BandwidthMeter) {
        listener?.onSeekStarted()

        // The trackers that start their session with the player (Piano) hear of it first.
        dispatch(PlayerState.ViewState(TechnicalEvent.PlayerReady))

        dispatch(PlayerState.PlayerEventState(PlayerEvent.Started))

        ads?.attachPlayer(exoPlayer, bandwidthMeter)

        ads?.start()
    }

    override fun onResume() {
        ads?.resume()

        estat?.onMediaStopped()

        // Passes the current media only if it is a FtvVideo; otherwise null is passed, together
        // with the stored position and quality.
        piano?.rescheduleKeepAlive(media as? FtvMedia.FtvVideo, currentPosition, currentQuality)
    }

    override fun onCurrentPosition(position: Int) {
        listener?.onVideoChanged(position, media as? FtvMedia.FtvVideo)
    }

    override fun onHighlightShown(highlightLocation: HighlightLocation) {
        dispatch(PlayerState.HighlightState(HighlightAction.HighlightShown(highlightLocation)))
    }

    override fun onResize(
        width: Int,
        height: Int
    ) {
        dispatch(PlayerState.ActionState(UiAction.ResizeAction(width, height)))
    }

    /**
     * The listener receives every button first. Only the buttons in this chain also produce a
     * tracker event, and both timeshift-to-beginning buttons produce the same CLICK_BEGINNING
     * action.
     */
    override fun onButton(ftvPlayerControllerButton: PlaybackAction) {
        listener?.onButtonClicked(ftvPlayerControllerButton)

        if (ftvPlayerControllerButton == PlaybackAction.Next) {
            dispatch(PlayerState.PlaybackActionState(PlayOrigin.NEXT_BUTTON))
        }

        else if (ftvPlayerControllerButton == PlaybackAction.Prev) {
            dispatch(PlayerState.PlaybackActionState(PlayOrigin.PREVIOUS_BUTTON))
        }

        else if (ftvPlayerControllerButton == PlaybackAction.Retry) {
            // Carries the last displayable exception, which is null if none has occurred since the
            // last reset.
            dispatch(PlayerState.ErrorState(ErrorAction.CLIC, lastException))
        }

        else if (ftvPlayerControllerButton == PlaybackAction.Reload) {
            dispatch(PlayerState.ChapterState(ChapterEvent.CLIC))
        }

        else if (ftvPlayerControllerButton == PlaybackAction.AccessibilitySettings) {
            dispatch(PlayerState.ActionState(UiAction.SettingsAction))
        }

        else if (ftvPlayerControllerButton == PlaybackAction.Settings) {
            dispatch(PlayerState.SubtitleState(SettingsAction.SHOW))
        }

        else if (ftvPlayerControllerButton == PlaybackAction.TimeshiftToBeginning) {
            dispatch(PlayerState.CastState(UserAction.CLICK_BEGINNING))
        }

        else if (ftvPlayerControllerButton == PlaybackAction.TimeshiftToProgramBeginning) {
            dispatch(PlayerState.CastState(UserAction.CLICK_BEGINNING))
        }

        else if (ftvPlayerControllerButton == PlaybackAction.TimeshiftToLive) {
            dispatch(PlayerState.CastState(UserAction.CLICK_LIVE))
        }

        else if (ftvPlayerControllerButton == PlaybackAction.BackArrow) {
            dispatch(PlayerState.PlayerEventState(PlayerEvent.BackArrowPressed))
        }
    }

    /**
     * The type is recorded for every break, but only preroll and midroll change flags or emit
     * events.
     */
    override fun onAdBreakStart(adsType: AdsType, start: Int?, end: Int?) {
        this.adsType = adsType

        if (adsType == AdsType.PREROLL) {
            prerollPlaying = true

            dispatch(PlayerState.EventTypeState(EventType.PREROLL_STARTED))

            dispatch(PlayerState.StartState(AdPlacement.IndexRange(start, end)))

            listener?.onSubtitlesChanged()
        }

        else if (adsType == AdsType.MIDROLL) {
            midrollPlaying = true

            listener?.onEnded()

            dispatch(PlayerState.OverlayState(AdEvent3.AdCappingPair(start, end)))
        }
    }

    override fun onAdBreakEnd(
        low: Int, high: Int,
        start: Int?, end: Int?
    ) {
        // Needs both the recorded type and its flag. prerollPlaying is left true here, so onStatus
        // keeps skipping its placement until reset.
        if (adsType == AdsType.PREROLL && prerollPlaying) {
            val event = AdPlacement.RangePlacement(
                paused,
                bufferPosition,
                low,
                high,
                start,
                end,
                currentItem,
                playingItem,
                playbackSpeed,
                selectedQuality
            )

            dispatch(PlayerState.StartState(event))

            listener?.onPlaylistEnded()
        }

        else if (adsType == AdsType.MIDROLL && midrollPlaying) {
            dispatch(PlayerState.OverlayState(AdEvent3.AdCappingRange(low, high, start, end)))

            listener?.onCompleted()

            // Cleared after the listener call, so a duplicate end call for this break falls
            // through and does nothing.
            midrollPlaying = false
        }
    }

    override fun onPauseroll(item: AdsResult?) {
        pendingResult = item
    }

    override fun onNoPauseroll(noPauserollCause: NoPauserollCause, position: Int) {
        dispatch(PlayerState.MediaState(PauserollEvent.NoPauseroll(noPauserollCause, position)))
    }

    override fun onNoMidroll(noMidrollCause: NoMidrollCause) {
        listener?.onNoMidrollCause(noMidrollCause)

        dispatch(PlayerState.OverlayState(AdEvent3.NoMidroll(noMidrollCause)))
    }

    override fun onPrerollStart() {
        listener?.onAdsCompleted()

        dispatch(PlayerState.EventTypeState(EventType.PREROLL_START))
    }

    override fun onPrerollRequest() {
        listener?.onAdsLoaded()

        dispatch(PlayerState.EventTypeState(EventType.PREROLL_REQUEST))
    }

    override fun onQueueChanged(
        newQueue: List<AudioTrack>?,
        oldQueue: List<AudioTrack>?
    ) {
        listener?.onQueueChanged(newQueue?.toMutableList(), oldQueue?.toMutableList())
    }

    override fun onRepeatMode(repeatMode: Int) {
        listener?.onRepeatModeChanged(repeatMode)
    }

    override fun onShuffle(shuffle: Boolean) {
        listener?.onShuffleChanged(shuffle)
    }

    /**
     * A null new quality is ignored. A null previous level is labelled as automatic, so the event
     * always carries two labels.
     */
    override fun onQualityChanged(level: QualityLevel?, quality: QualityLevel?) {
        if (quality != null) {
            selectedQuality = quality

            dispatch(
                PlayerState.SubtitleState(
                    SettingsAction.CLIC_QUALITY,
                    qualityLabel(level ?: Quality.automatic()),
                    qualityLabel(quality)
                )
            )
        }
    }

    // The automatic level is suffixed with the label of the highest quality allowed, when known.
    fun qualityLabel(level: QualityLevel?): String {
        // For example, with maxQualityHeight 720 the result is the automatic label, a dash, then
        // the slug of the level that Quality.fromHeight(720) returns.
        if (level == QualityLevel.AUTOMATIC) {
            val label = QualityLevel.AUTOMATIC.label(context)

            return if (maxQualityHeight > 0) {
                label + "-" + LabelFormatter.slug(
                    Quality
                        .fromHeight(maxQualityHeight)
                        .label(context)
                )
            }

            else {
                label
            }
        }

        // A null level, or a level whose slug is null, yields an empty string.
        if (level != null) {
            val slug = LabelFormatter.slug(level.label(context))

            if (slug != null) {
                return slug
            }
        }

        return ""
    }

    override fun onSpeedChanged(speed: Float) {
        // The event is built before the field is updated, so it carries the old and new speeds; an
        // unknown old speed is reported as 1.0. For example, going to 1.5 from the default
        // dispatches "1.0" and "1.5".
        dispatch(PlayerState.SubtitleState(SettingsAction.CLIC_SPEED, (playbackSpeed ?: 1.0f).toString(), speed.toString()))

        playbackSpeed = speed
    }

    override fun onStatus(
        code: Int,
        retryable: Boolean
    ) {
        // Goes through onTechnicalEvent, so the listener and the trackers receive the status
        // before any placement event.
        onTechnicalEvent(TechnicalEvent.TechnicalStatus(code, retryable))

        if (!prerollPlaying) {
            val event = AdPlacement.SourcedPlacement(
                paused,
                bufferPosition,
                pendingResult,
                currentItem,
                playingItem,
                playbackSpeed,
                selectedQuality
            )

            dispatch(PlayerState.StartState(event))
        }

        // Cleared even when a preroll suppressed the placement, so a stored pauseroll result never
        // survives past one status.
        pendingResult = null
    }

    override fun onDisplayMode(
        displayMode   : DisplayMode,
        fullScreenCauseBy : FullscreenCause,
        sizeIncreased : Boolean
    ) {
        listener?.onDisplayMode(displayMode)

        dispatch(PlayerState.FullScreenState(displayMode, fullScreenCauseBy, sizeIncreased))
    }

    override fun onZoomOn(direction: Boolean) {
        // Only a true direction emits ZOOM_OUT; a false direction does nothing.
        if (direction) {
            dispatch(PlayerState.LayoutState(ZoomAction.ZOOM_OUT))
        }
    }

    override fun onZoomOff(direction: Boolean) {
        // Only a false direction emits ZOOM_IN; a true direction does nothing.
        if (!direction) {
            dispatch(PlayerState.LayoutState(ZoomAction.ZOOM_IN))
        }
    }

    override fun onPrepared() {
        listener?.onMediaPrepared(media)

        dispatch(PlayerState.PlayerEventState(PlayerEvent.Completed))
    }

    override fun onMediaResumed() {
        listener?.onPlaybackIndexChanged(media, currentPosition ?: 0)

        dispatch(PlayerState.PlayerEventState(PlayerEvent.Resumed))
    }

    override fun onStopped(cause: StopCause) {
        listener?.onPlayStateChanged(media, currentPosition ?: 0, cause)

        dispatch(PlayerState.PlayerEventState(PlayerEvent.Stopped))
    }

    override fun onUrl(urlEvent: String) {
        dispatch(PlayerState.UrlState(UrlEvent.UrlLoaded(urlEvent)))

        dispatch(PlayerState.MediaState(PauserollEvent.START_BEFORE_ADS))
    }

    override fun onPause(pauseCause: PauseCause) {
        listener?.onPlaybackPaused(media, currentPosition ?: 0, pauseCause)

        dispatch(PlayerState.PlayerEventState(PlayerEvent.PauseEvent(pauseCause)))
    }

    override fun onBufferingStart() {
        dispatch(PlayerState.TypeState(TypeAction.START))
    }

    override fun onBufferingEnd() {
        dispatch(PlayerState.TypeState(TypeAction.END))
    }

    /**
     * Replaces the media without calling reset and passes it on to the ads manager. Position,
     * items and ad flags are kept.
     */
    override fun setMedia(media: FtvMedia) {
        this.media = media

        ads?.setMedia(media)
    }

    override fun setMediaItem(media: FtvMedia) {
        // Clears all per-media state first, including the ads manager's media, which this method
        // does not set again. MediaSet is emitted after the new media is stored, so
        // onTechnicalEvent can read it.
        reset()

        this.media = media

        onTechnicalEvent(TechnicalEvent.MediaSet)
    }

    override fun setPlayingItem(
        track  : AudioTrack?,
        actionOrigin : ActionOrigin
    ) {
        // Same id rule as setCurrentItem: an unchanged or still-null track produces no callback.
        if (track?.id == playingItem?.id) {
            return
        }

        playingItem = track

        listener?.onAdEnded(track)

        dispatch(PlayerState.ActionState(UiAction.OriginAction(track, actionOrigin)))
    }

    override fun setPosition(
        position : Int,
        quality  : Int?,
        notify   : Boolean
    ) {
        // Stored before anything else, so the PositionUpdated event is stamped with the new
        // values.
        currentPosition = position
        currentQuality  = quality

        // The listener is called on every update; trackers get an event only when notify is true.
        listener?.onMediaAdded(position, media)

        if (notify) {
            dispatch(PlayerState.PlayerEventState(PlayerEvent.PositionUpdated))
        }
    }

    override fun onSeek(
        position  : Int,
        mode      : CastActions.SeekMode,
        highlight : Highlight?
    ) {
        // Each seek mode maps to one tracker event, and some also call the listener. Gesture
        // variants pass true to the listener's backward and forward calls. Modes not listed here
        // do nothing.
        when (mode) {
            CastActions.SeekMode.ON_START_SEEK -> dispatch(PlayerState.SeekState(SeekAction.ON_START_SEEK, position))

            CastActions.SeekMode.ON_END_SEEK -> {
                dispatch(PlayerState.SeekState(SeekAction.ON_END_SEEK, position))

                listener?.onSeekCompleted()
            }

            CastActions.SeekMode.SKIP_INTRO -> dispatch(PlayerState.QualityState(QualityAction.CLICK))

            CastActions.SeekMode.SKIP_RECAP -> dispatch(PlayerState.AudioState(AudioAction.CLICK))

            // A timeshift click reports both the percentage from scaledPosition and the raw
            // position.
            CastActions.SeekMode.TIMESHIFT -> dispatch(
                PlayerState.CastState(
                    UserAction.HighlightClick(
                        scaledPosition(position),
                        position,
                        highlight
                    )
                )
            )

            CastActions.SeekMode.TIMESHIFT_TO_LIVE -> dispatch(PlayerState.CastState(UserAction.SEEK_LIVE))

            CastActions.SeekMode.TIMESHIFT_TO_PROGRAM_START -> dispatch(PlayerState.CastState(UserAction.SeekTo(position)))

            CastActions.SeekMode.BACKWARD_FROM_CLICK -> {
                listener?.onClickBackward()

                dispatch(PlayerState.SeekState(SeekAction.CLICK_BACKWARD, position))
            }

            CastActions.SeekMode.FORWARD_FROM_CLICK -> {
                listener?.onClickForward()

                dispatch(PlayerState.SeekState(SeekAction.CLICK_FORWARD, position))
            }

            CastActions.SeekMode.BACKWARD_FROM_GESTURE -> {
                listener?.onClickBackward(true)

                dispatch(
                    PlayerState.SeekState(
                        SeekAction.CLICK_BACKWARD_FROM_GESTURE,
                        position
                    )
                )
            }

            CastActions.SeekMode.FORWARD_FROM_GESTURE -> {
                listener?.onClickForward(true)

                dispatch(
                    PlayerState.SeekState(SeekAction.CLICK_FORWARD_FROM_GESTURE, position)
                )
            }

            else -> {}
        }
    }

    // Position as a percentage of the media duration.
    fun scaledPosition(position: Int): Int {
        // Integer division truncates: position 30 with duration 120 gives 3000 / 120 = 25. With no
        // known duration the divisor is 1, so the result is position × 100.
        return (position * 100) / (media?.media?.duration ?: 1)
    }

    override fun showAudio() {
        dispatch(PlayerState.AudioState(AudioAction.SHOW))
    }

    override fun showQuality() {
        dispatch(PlayerState.QualityState(QualityAction.SHOW))
    }

    override fun showSpeed() {
        // A speed never set is shown as 1.0.
        dispatch(PlayerState.SubtitleState(SettingsAction.SHOW_SPEED, (playbackSpeed ?: 1.0f).toString()))
    }

    override fun showQualities() {
        // With no selected quality, the automatic level is labelled, which includes the height
        // suffix when maxQualityHeight is known.
        dispatch(PlayerState.SubtitleState(SettingsAction.SHOW_QUALITY, qualityLabel(selectedQuality ?: Quality.automatic())))
    }

    override fun onControl(action: ControlAction) {
        // Only SHOW and CLIC call the listener. Any action other than SHOW is dispatched as
        // ScrollOverlay.
        if (action == ControlAction.SHOW) {
            listener?.onStopped()
        }

        else if (action == ControlAction.CLIC) {
            listener?.onAudioChanged()
        }

        dispatch(PlayerState.ContentState(if (action == ControlAction.SHOW) OverlayEvent.ShowOverlay else OverlayEvent.ScrollOverlay))
    }

    override fun onStartAfterAds() {
        dispatch(PlayerState.MediaState(PauserollEvent.START_AFTER_ADS))
    }

    /**
     * Builds every tracker from the injector with the scope's coroutine context, so their work
     * belongs to that scope. Only the ads manager gets the context itself rather than the
     * application context. A factory that returns null leaves that tracker silent.
     */
    override fun initialize(
        injector: TrackerInjector,
        context: Context,
        playerSession: FtvPlayerSession,
        attributes: Attributes,
        cancellableCoroutineScope: CoroutineScope
    ) {
        piano = injector.createPlaybackController(
            context.applicationContext,
            cancellableCoroutineScope.coroutineContext,
            playerSession,
            attributes
        )

        freewheel = injector.createOverlay(context.applicationContext, cancellableCoroutineScope.coroutineContext)

        setupAds(injector, context, cancellableCoroutineScope.coroutineContext, playerSession)

        setupEstat(injector, context, cancellableCoroutineScope.coroutineContext, playerSession, attributes)

        nielsen = injector.createMediaNotifier(context.applicationContext, playerSession)
    }

    fun setupEstat(
        injector: TrackerInjector,
        context: Context,
        coroutineContext: CoroutineContext,
        playerSession: FtvPlayerSession,
        attributes: Attributes
    ) {
        // The provider reads the fields on each access rather than copying them, so the tracker
        // sees later setPosition and setMedia calls; missing values read as 0.
        estat = injector.createMediaController(
            context.applicationContext,
            coroutineContext,
            playerSession,
            attributes,
            object : EstatTracker.PositionProvider {
                override val currentPosition: Int get() {
                    return this@PlayerPresenter.currentPosition ?: 0
                }

                override val duration: Int get() {
                    return media?.media?.duration ?: 0
                }
            }
        )
    }

    fun setupAds(
        injector: TrackerInjector,
        context: Context,
        coroutineContext: CoroutineContext,
        playerSession: FtvPlayerSession
    ) {
        // The factory may return null; setup runs only on a created manager, and the field is
        // replaced even when the result is null.
        val manager = injector.createPipController(context, coroutineContext, playerSession)

        ads = manager

        manager?.setup()
    }

    /**
     * Clears the per-media state and tells the ads manager to drop its media. currentQuality,
     * playbackSpeed, selectedQuality, paused, bufferPosition and the listener are kept, and so is
     * every tracker except nielsen.
     */
    fun reset() {
        adsType        = null

        currentPosition = null

        maxQualityHeight = 0

        lastException   = null

        media          = null

        playingItem    = null

        currentItem    = null

        currentChannel = null

        broadcastTime  = null

        prerollPlaying = false

        midrollPlaying = false

        pendingResult  = null

        ads?.reset()

        ads?.setMedia(null)

        piano?.stopKeepAlive()

        nielsen        = null
    }

    /**
     * Shuts down tracker work but keeps the tracker references; only the listener is cleared, so
     * later events still reach the trackers.
     */
    override fun release() {
        ads?.release()

        estat?.cancelJob()

        nielsen?.reset()

        piano?.stopKeepAlive()

        listener       = null
    }
}
