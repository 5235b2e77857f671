package app.player3

import android.content.Context
import adapter.AdAdapter
import ads.AdsManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.upstream.BandwidthMeter
import config.Attributes
import app.player.resources.CastActions
import app.player.resources.PlaybackAction
import display.DisplayMode
import display.FullscreenCause
import display.HighlightLocation
import tracking.estat.EstatTracker
import events.AudioAction
import events.BufferingEvent
import events.ChapterEvent
import events.ControlAction
import events.DaiEvent
import events.ErrorAction
import player.action.HighlightAction
import player.action.Interaction
import events.MidrollEvent
import player.action.NetworkSetting
import player.action.PauserollEvent
import player.action.PlayerEvent
import player.action.PlayerState
import events.PrerollAdEvent
import events.PrerollEvent
import events.QualityAction
import events.SeekAction
import player.action.SettingsAction
import events.SourceEvent
import player.action.TechnicalEvent
import events.TimeshiftEvent
import player.action.UiAction
import player.action.UrlEvent
import events.ZoomAction
import fr.telrobex.player.ads.AdsType
import fr.telrobex.player.ads.NoMidrollCause
import fr.telrobex.player.ads.NoPauserollCause
import fr.telrobex.player.core.exception.FtvPlayerException
import fr.telrobex.player.webservice.model.gateway.BroadcastTime
import fr.telrobex.player.webservice.model.highlights.Highlight
import freewheel.FreewheelTracker
import injection.TrackerInjector
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import app.player6.PlayerListener
import live.Playable
import media.FtvMedia
import core.content.FtvPlayerSession
import core.content.Recommendation
import nielsen.NielsenManager
import origin.ActionOrigin
import analytics.attributes.PianoTracker
import playback.AdsResult
import playback.AudioTrack
import playback.PauseCause
import playback.PlaybackCause
import playback.StopCause
import util.LabelFormatter
import app.player.util.Quality
import app.player.util.Quality.QualityLevel

class PlayerPresenter(
    private val context: Context
) : Analytics {

    private var listener         : PlayerListener?    = null

    private var piano            : PianoTracker?      = null
    private var freewheel        : FreewheelTracker?  = null
    private var ads              : AdsManager?        = null
    private var estat            : EstatTracker?      = null
    private var nielsen          : NielsenManager?    = null

    private var adsType          : AdsType?           = null
    private var media            : FtvMedia?          = null

    private var currentPosition  : Int?               = null
    private var currentQuality   : Int?               = null
    private var playbackSpeed    : Float?             = null
    private var maxQualityHeight : Int                = 0

    private var selectedQuality  : QualityLevel?      = null

    private var lastException    : FtvPlayerException? = null

    private var playingItem      : AudioTrack?        = null
    private var currentItem      : AudioTrack?        = null

    private var broadcastTime    : BroadcastTime?     = null
    private var currentChannel   : Playable?          = null
    private var prerollPlaying   : Boolean            = false
    private var midrollPlaying   : Boolean            = false

    private var pendingResult   : AdsResult?          = null

    /**
     * Set from outside the class. It is read into the preroll Ended and NoPreroll events together
     * with paused.
     */
    internal var bufferPosition: Int = 0

    internal var paused : Boolean = false

    // Stamps the event with the current media state and forwards it to every tracker.
    fun dispatch(event : PlayerEvent) {
        event.session  = media

        event.position = currentPosition

        event.duration = currentQuality

        estat?.onEvent(event)

        piano?.dispatchEvent(event)

        freewheel?.handleEvent(event)

        ads?.dispatch(event)

        nielsen?.onPlayerEvent(event)
    }

    override fun setTrack(
        q: AudioTrack?,
        p: AudioTrack?,
        n: QualityLevel?,
        s: Float?
    ) {
        // q becomes the current item and p the playing item. No listener call or event is made,
        // unlike setCurrentItem and setPlayingItem.
        playingItem    = p

        currentItem    = q

        playbackSpeed  = s

        selectedQuality = n
    }

    override fun setMaxQualityHeight(height: Int) {
        maxQualityHeight = height
    }

    override fun setListener(listener: PlayerListener) {
        this.listener = listener
    }

    override fun <T> setAdAdapter(adAdapter: AdAdapter<T>) {
        // Does nothing before initialize has created the ads manager.
        ads?.setAdAdapter(adAdapter)
    }

    override fun setSourceEnabled(enabled: Boolean) {
        dispatch(PlayerEvent.Source(SourceEvent.Enabled(enabled)))
    }

    override fun onSourceSelected(source: String?) {
        dispatch(PlayerEvent.Source(SourceEvent.Selected(source ?: "")))
    }

    override fun setChannel(
        channel            : Playable?,
        broadcast          : BroadcastTime?
    ) {
        // Same channel instance and equal broadcast time: nothing is stored or sent.
        if (currentChannel === channel && broadcast == broadcastTime) {
            return
        }

        // The first channel set from an empty state is stored silently. ChannelChanged is sent
        // only when replacing a known channel or broadcast time.
        if (currentChannel != null || broadcastTime != null) {
            // The listener is told only about a non-null channel, but the tracker event is sent
            // even when the channel is cleared.
            if (channel != null) {
                listener?.onTimeshiftStateChanged(channel)
            }

            dispatch(PlayerEvent.Timeshift(TimeshiftEvent.ChannelChanged(channel, broadcast)))
        }

        currentChannel = channel

        broadcastTime = broadcast
    }

    override fun setCurrentItem(
        track  : AudioTrack?,
        actionOrigin : ActionOrigin
    ) {
        // Compares ids, not instances. A null track while no item is set also returns here, and so
        // do two tracks whose ids are both null.
        if (track?.id() == currentItem?.id()) {
            return
        }

        currentItem = track

        listener?.onAdStarted(track)

        dispatch(PlayerEvent.Ui(UiAction.CurrentItemSelected(track, actionOrigin)))
    }

    override fun showChapters() {
        dispatch(PlayerEvent.Chapters(ChapterEvent.SHOW))
    }

    override fun onHighlightPinClick() {
        dispatch(PlayerEvent.Highlight(HighlightAction.PinClick))
    }

    override fun onHighlightChanged(highlightLocation: HighlightLocation) {
        dispatch(PlayerEvent.Highlight(HighlightAction.Position(highlightLocation)))
    }

    override fun onNextVideo(nextVideo: FtvMedia.FtvVideo) {
        listener?.onNextVideo(nextVideo)
    }

    override fun onPreviousVideo(previousVideo: FtvMedia.FtvVideo) {
        listener?.onPreviousVideo(previousVideo)
    }

    override fun onVideoSize(
        a: Int,
        d: Int,
        w: Int,
        h: Int
    ) {
        listener?.onVideoSize(a, d, w, h)
    }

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
            // Requires media to be non-null. setMediaItem sets it just before sending MediaSet.
            listener?.onMediaItemChanged(media!!)
        }

        else if (eventType == TechnicalEvent.MediaStart) {
            listener?.onLoading()
        }

        else if (eventType is TechnicalEvent.TechnicalStatus) {
            val video = media

            // Only video media reach the listener. The technical event is still dispatched for
            // every type.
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

        dispatch(PlayerEvent.Technical(eventType))
    }

    override fun onToggleEnabled(enable: Boolean) {
        dispatch(PlayerEvent.InteractionChanged(Interaction.ToggleEnabled(enable)))
    }

    override fun onInteractionDisplayed(displayed: Boolean) {
        dispatch(PlayerEvent.InteractionChanged(Interaction.Displayed(displayed)))
    }

    override fun onWifiSetting() {
        dispatch(PlayerEvent.Network(NetworkSetting.Wifi))
    }

    override fun onRetryLive() {
        dispatch(PlayerEvent.Error(ErrorAction.RETRY_LIVE, null))
    }

    override fun onRetryShown(exception: FtvPlayerException?) {
        dispatch(PlayerEvent.Error(ErrorAction.ON_SHOW_RETRY, exception))
    }

    override fun onNetworkEnabled(enabled: Boolean) {
        dispatch(PlayerEvent.Network(NetworkSetting.Changed(enabled)))
    }

    override fun onInteractionEnabled() {
        dispatch(PlayerEvent.InteractionChanged(Interaction.Enabled))
    }

    override fun onCapping() {
        dispatch(PlayerEvent.Midroll(MidrollEvent.OnCapping))
    }

    override fun onDaiStart() {
        dispatch(PlayerEvent.Dai(DaiEvent.Start))
    }

    override fun onDaiTimestamp(timestamp: Long) {
        dispatch(PlayerEvent.Dai(DaiEvent.Timestamp(timestamp)))
    }

    override fun onBroadcastTime(broadcastTime: BroadcastTime) {
        dispatch(PlayerEvent.Timeshift(TimeshiftEvent.BroadcastTimeUpdated(broadcastTime)))
    }

    override fun onSourceList(list: List<Recommendation>?) {
        // A null list gives a count of 0 and no names. An item with a null origin is named "".
        val names = list?.map { it.origin ?: "" } ?: emptyList()

        dispatch(PlayerEvent.Source(SourceEvent.Listed(list?.size ?: 0, names)))
    }

    override fun onPlaybackCause(cause: PlaybackCause, list: List<Recommendation>?) {
        val names = list?.map { it.origin ?: "" } ?: emptyList()

        dispatch(PlayerEvent.Source(SourceEvent.Unavailable(cause, list?.size ?: 0, names)))
    }

    override fun onError(exception: FtvPlayerException) {
        // Only exceptions meant for display are kept. A Retry button click reports lastException
        // with the event.
        if (exception.shouldDisplay()) {
            lastException = exception
        }

        listener?.onPlayerError(exception, media)

        dispatch(PlayerEvent.Error(ErrorAction.ON_ERROR, exception))
    }

    override fun onInfo(info: String) {
        listener?.onDebugInfo(info)

        dispatch(PlayerEvent.State(PlayerState.Info(info)))
    }

    override fun markAdPlaying(adsType: AdsType) {
        // Only preroll and midroll are tracked. Other types are ignored.
        when (adsType) {
            AdsType.PREROLL -> prerollPlaying  = true

            AdsType.MIDROLL -> midrollPlaying  = true

            else -> {}
        }
    }

    override fun onPlayerReady(exoPlayer: ExoPlayer, bandwidthMeter: BandwidthMeter) {
        // The Started event is dispatched before ads get the player, so trackers see the start
        // before ads begin.
        listener?.onSeekStarted()

        dispatch(PlayerEvent.State(PlayerState.Started))

        ads?.attachPlayer(exoPlayer, bandwidthMeter)

        ads?.start()
    }

    override fun onResume() {
        ads?.resume()

        estat?.onMediaStopped()

        piano?.throttleSend(media as? FtvMedia.FtvVideo, currentPosition, currentQuality)
    }

    override fun onCurrentPosition(position: Int) {
        listener?.onVideoChanged(position, media as? FtvMedia.FtvVideo)
    }

    override fun onHighlightShown(highlightLocation: HighlightLocation) {
        dispatch(PlayerEvent.Highlight(HighlightAction.Shown(highlightLocation)))
    }

    override fun onResize(
        width: Int,
        height: Int
    ) {
        dispatch(PlayerEvent.Ui(UiAction.Resize(width, height)))
    }

    override fun onButton(ftvPlayerControllerButton: PlaybackAction) {
        listener?.onButtonClicked(ftvPlayerControllerButton)

        if (ftvPlayerControllerButton == PlaybackAction.Next) {
            dispatch(PlayerEvent.Next())
        }

        else if (ftvPlayerControllerButton == PlaybackAction.Prev) {
            dispatch(PlayerEvent.Previous())
        }

        else if (ftvPlayerControllerButton == PlaybackAction.Retry) {
            dispatch(PlayerEvent.Error(ErrorAction.CLIC, lastException))
        }

        else if (ftvPlayerControllerButton == PlaybackAction.Reload) {
            dispatch(PlayerEvent.Chapters(ChapterEvent.CLIC))
        }

        else if (ftvPlayerControllerButton == PlaybackAction.AccessibilitySettings) {
            dispatch(PlayerEvent.Ui(UiAction.Settings))
        }

        else if (ftvPlayerControllerButton == PlaybackAction.Settings) {
            dispatch(PlayerEvent.Setting(SettingsAction.SHOW))
        }

        else if (ftvPlayerControllerButton == PlaybackAction.TimeshiftToBeginning) {
            dispatch(PlayerEvent.Timeshift(TimeshiftEvent.StartClicked))
        }

        else if (ftvPlayerControllerButton == PlaybackAction.TimeshiftToProgramBeginning) {
            dispatch(PlayerEvent.Timeshift(TimeshiftEvent.StartClicked))
        }

        else if (ftvPlayerControllerButton == PlaybackAction.TimeshiftToLive) {
            dispatch(PlayerEvent.Timeshift(TimeshiftEvent.LiveClicked))
        }

        else if (ftvPlayerControllerButton == PlaybackAction.BackArrow) {
            dispatch(PlayerEvent.State(PlayerState.BackArrowPressed))
        }
    }

    override fun onAdBreakStart(adsType: AdsType, start: Int?, end: Int?) {
        // Stored so onAdBreakEnd knows which kind of break is ending.
        this.adsType = adsType

        if (adsType == AdsType.PREROLL) {
            prerollPlaying = true

            dispatch(PlayerEvent.Preroll(PrerollEvent.PREROLL_STARTED))

            dispatch(PlayerEvent.PrerollAd(PrerollAdEvent.Started(start, end)))

            listener?.onSubtitlesChanged()
        }

        else if (adsType == AdsType.MIDROLL) {
            midrollPlaying = true

            listener?.onEnded()

            dispatch(PlayerEvent.Midroll(MidrollEvent.Started(start, end)))
        }
    }

    override fun onAdBreakEnd(
        low: Int, high: Int,
        start: Int?, end: Int?
    ) {
        // prerollPlaying is never cleared here, so once a preroll has played it stays true until
        // reset(), and later onStatus calls send no NoPreroll event.
        if (adsType == AdsType.PREROLL && prerollPlaying) {
            val event = PrerollAdEvent.Ended(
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

            dispatch(PlayerEvent.PrerollAd(event))

            listener?.onPlaylistEnded()
        }

        else if (adsType == AdsType.MIDROLL && midrollPlaying) {
            dispatch(PlayerEvent.Midroll(MidrollEvent.Ended(low, high, start, end)))

            listener?.onCompleted()

            // Cleared after the end is reported, so a second end for the same midroll break is
            // ignored.
            midrollPlaying = false
        }
    }

    override fun onPauseroll(item: AdsResult?) {
        pendingResult = item
    }

    override fun onNoPauseroll(noPauserollCause: NoPauserollCause, position: Int) {
        dispatch(PlayerEvent.Pauseroll(PauserollEvent.NoPauseroll(noPauserollCause, position)))
    }

    override fun onNoMidroll(noMidrollCause: NoMidrollCause) {
        listener?.onNoMidrollCause(noMidrollCause)

        dispatch(PlayerEvent.Midroll(MidrollEvent.NoMidroll(noMidrollCause)))
    }

    override fun onPrerollStart() {
        listener?.onAdsCompleted()

        dispatch(PlayerEvent.Preroll(PrerollEvent.PREROLL_START))
    }

    override fun onPrerollRequest() {
        listener?.onAdsLoaded()

        dispatch(PlayerEvent.Preroll(PrerollEvent.PREROLL_REQUEST))
    }

    override fun onQueueChanged(
        newQueue: List<AudioTrack>?,
        oldQueue: List<AudioTrack>?
    ) {
        listener?.onQueueChanged(newQueue, oldQueue)
    }

    override fun onRepeatMode(repeatMode: Int) {
        listener?.onRepeatModeChanged(repeatMode)
    }

    override fun onShuffle(shuffle: Boolean) {
        listener?.onShuffleChanged(shuffle)
    }

    override fun onQualityChanged(level: QualityLevel?, quality: QualityLevel?) {
        // A null new quality is ignored. A null previous level is labelled as automatic.
        if (quality != null) {
            selectedQuality = quality

            dispatch(
                PlayerEvent.Setting(
                    SettingsAction.CLIC_QUALITY,
                    qualityLabel(level ?: Quality.automatic()),
                    qualityLabel(quality)
                )
            )
        }
    }

    // The automatic level is suffixed with the label of the highest quality allowed, when known.
    fun qualityLabel(level: QualityLevel?): String {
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

        if (level != null) {
            val slug = LabelFormatter.slug(level.label(context))

            if (slug != null) {
                return slug
            }
        }

        return ""
    }

    override fun onSpeedChanged(speed: Float) {
        // The event is built before playbackSpeed is updated, so it carries the old speed. For
        // example, going from unset to 1.5 sends "1.0" then "1.5".
        dispatch(PlayerEvent.Setting(SettingsAction.CLIC_SPEED, (playbackSpeed ?: 1.0f).toString(), speed.toString()))

        playbackSpeed = speed
    }

    override fun onStatus(
        code: Int,
        retryable: Boolean
    ) {
        // The status first goes through onTechnicalEvent, so listeners and trackers see the
        // technical status before any NoPreroll event.
        onTechnicalEvent(TechnicalEvent.TechnicalStatus(code, retryable))

        // NoPreroll goes out only while no preroll has been marked as playing. It carries any
        // pauseroll result stored by onPauseroll since the last status.
        if (!prerollPlaying) {
            val event = PrerollAdEvent.NoPreroll(
                paused,
                bufferPosition,
                pendingResult,
                currentItem,
                playingItem,
                playbackSpeed,
                selectedQuality
            )

            dispatch(PlayerEvent.PrerollAd(event))
        }

        // The stored pauseroll result is used by one status at most. It is cleared whether or not
        // NoPreroll was sent.
        pendingResult = null
    }

    override fun onDisplayMode(
        displayMode   : DisplayMode,
        fullScreenCauseBy : FullscreenCause,
        sizeIncreased : Boolean
    ) {
        listener?.onDisplayMode(displayMode)

        dispatch(PlayerEvent.DisplayModeChanged(displayMode, fullScreenCauseBy, sizeIncreased))
    }

    override fun onZoomOn(direction: Boolean) {
        // Only a true direction sends an event, and onZoomOff below only a false one.
        if (direction) {
            dispatch(PlayerEvent.Zoom(ZoomAction.ZOOM_OUT))
        }
    }

    override fun onZoomOff(direction: Boolean) {
        if (!direction) {
            dispatch(PlayerEvent.Zoom(ZoomAction.ZOOM_IN))
        }
    }

    override fun onPrepared() {
        listener?.onMediaPrepared(media)

        dispatch(PlayerEvent.State(PlayerState.Completed))
    }

    override fun onMediaResumed() {
        listener?.onMediaRemoved(media, currentPosition ?: 0)

        dispatch(PlayerEvent.State(PlayerState.Resumed))
    }

    override fun onStopped(cause: StopCause) {
        listener?.onPlayStateChanged(media, currentPosition ?: 0, cause)

        dispatch(PlayerEvent.State(PlayerState.Stopped))
    }

    override fun onUrl(urlEvent: String) {
        // Opening a URL also counts as a pauseroll click.
        dispatch(PlayerEvent.Url(UrlEvent.Opened(urlEvent)))

        dispatch(PlayerEvent.Pauseroll(PauserollEvent.Clicked))
    }

    override fun onPause(pauseCause: PauseCause) {
        listener?.onPaused(media, currentPosition ?: 0, pauseCause)

        dispatch(PlayerEvent.State(PlayerState.Paused(pauseCause)))
    }

    override fun onBufferingStart() {
        dispatch(PlayerEvent.Buffering(BufferingEvent.START))
    }

    override fun onBufferingEnd() {
        dispatch(PlayerEvent.Buffering(BufferingEvent.END))
    }

    override fun setMedia(media: FtvMedia) {
        this.media = media

        ads?.setMedia(media)
    }

    override fun setMediaItem(media: FtvMedia) {
        // reset() clears media, so it must run before the new media is stored. MediaSet then reads
        // media with !!, which is why the assignment must come before the technical event.
        reset()

        this.media = media

        onTechnicalEvent(TechnicalEvent.MediaSet)
    }

    override fun setPlayingItem(
        track  : AudioTrack?,
        actionOrigin : ActionOrigin
    ) {
        // Same id rule as setCurrentItem. Tracks with equal ids count as unchanged.
        if (track?.id() == playingItem?.id()) {
            return
        }

        playingItem = track

        listener?.onAdEnded(track)

        dispatch(PlayerEvent.Ui(UiAction.PlayingItemSelected(track, actionOrigin)))
    }

    override fun setPosition(
        position : Int,
        quality  : Int?,
        notify   : Boolean
    ) {
        // The listener always hears about the position, while the tracker event is sent only when
        // notify is true.
        currentPosition = position
        currentQuality  = quality

        listener?.onMediaAdded(position, media)

        if (notify) {
            dispatch(PlayerEvent.State(PlayerState.PositionUpdated))
        }
    }

    override fun onSeek(
        position  : Int,
        mode      : CastActions.Kind,
        highlight : Highlight?
    ) {
        when (mode) {
            CastActions.Kind.ON_START_SEEK -> dispatch(PlayerEvent.Seek(SeekAction.ON_START_SEEK, position))

            CastActions.Kind.ON_END_SEEK -> {
                dispatch(PlayerEvent.Seek(SeekAction.ON_END_SEEK, position))

                listener?.onSeekCompleted()
            }

            CastActions.Kind.SKIP_INTRO -> dispatch(PlayerEvent.SkipIntro(QualityAction.CLICK))

            CastActions.Kind.SKIP_RECAP -> dispatch(PlayerEvent.SkipRecap(AudioAction.CLICK))

            CastActions.Kind.TIMESHIFT -> dispatch(
                PlayerEvent.Timeshift(
                    TimeshiftEvent.Seek(
                        scaledPosition(position),
                        position,
                        highlight
                    )
                )
            )

            CastActions.Kind.TIMESHIFT_TO_LIVE -> dispatch(PlayerEvent.Timeshift(TimeshiftEvent.ToLive))

            CastActions.Kind.TIMESHIFT_TO_PROGRAM_START -> dispatch(PlayerEvent.Timeshift(TimeshiftEvent.ToProgramStart(position)))

            CastActions.Kind.BACKWARD_FROM_CLICK -> {
                listener?.onClickBackward()

                dispatch(PlayerEvent.Seek(SeekAction.CLICK_BACKWARD, position))
            }

            CastActions.Kind.FORWARD_FROM_CLICK -> {
                listener?.onClickForward()

                dispatch(PlayerEvent.Seek(SeekAction.CLICK_FORWARD, position))
            }

            CastActions.Kind.BACKWARD_FROM_GESTURE -> {
                listener?.onClickBackward(true)

                dispatch(
                    PlayerEvent.Seek(
                        SeekAction.CLICK_BACKWARD_FROM_GESTURE,
                        position
                    )
                )
            }

            CastActions.Kind.FORWARD_FROM_GESTURE -> {
                listener?.onClickForward(true)

                dispatch(
                    PlayerEvent.Seek(SeekAction.CLICK_FORWARD_FROM_GESTURE, position)
                )
            }

            else -> {}
        }
    }

    // Position as a percentage of the media duration.
    fun scaledPosition(position: Int): Int {
        return (position * 100) / (media?.media?.duration ?: 1)
    }

    override fun showAudio() {
        dispatch(PlayerEvent.SkipRecap(AudioAction.SHOW))
    }

    override fun showQuality() {
        dispatch(PlayerEvent.SkipIntro(QualityAction.SHOW))
    }

    override fun showSpeed() {
        dispatch(PlayerEvent.Setting(SettingsAction.SHOW_SPEED, (playbackSpeed ?: 1.0f).toString()))
    }

    override fun showQualities() {
        dispatch(PlayerEvent.Setting(SettingsAction.SHOW_QUALITY, qualityLabel(selectedQuality ?: Quality.automatic())))
    }

    override fun onControl(action: ControlAction) {
        if (action == ControlAction.SHOW) {
            listener?.onStopped()
        }

        else if (action == ControlAction.CLIC) {
            listener?.onAudioChanged()
        }

        dispatch(PlayerEvent.Control(action))
    }

    override fun onStartAfterAds() {
        dispatch(PlayerEvent.Pauseroll(PauserollEvent.AfterAds))
    }

    override fun initialize(
        injector: TrackerInjector,
        context: Context,
        playerSession: FtvPlayerSession,
        attributes: Attributes,
        cancellableCoroutineScope: CoroutineScope
    ) {
        piano = injector.providePiano(
            context.applicationContext,
            cancellableCoroutineScope.coroutineContext,
            playerSession,
            attributes
        )

        freewheel = injector.provideFreewheel(context.applicationContext, cancellableCoroutineScope.coroutineContext)

        // Ads are set up before estat, and both share the scope's coroutine context with piano and
        // freewheel.
        setupAds(injector, context, cancellableCoroutineScope.coroutineContext, playerSession)

        setupEstat(injector, context, cancellableCoroutineScope.coroutineContext, playerSession, attributes)

        nielsen = injector.provideNielsen(context.applicationContext, playerSession)
    }

    fun setupEstat(
        injector: TrackerInjector,
        context: Context,
        coroutineContext: CoroutineContext,
        playerSession: FtvPlayerSession,
        attributes: Attributes
    ) {
        estat = injector.provideEstat(
            context.applicationContext,
            coroutineContext,
            playerSession,
            attributes,
            object : EstatTracker.PositionProvider {
                // Read on every call, so estat always sees the latest position. Missing values
                // give 0.
                override fun getCurrentPosition(): Int {
                    return currentPosition ?: 0
                }

                override fun getDuration(): Int {
                    // A missing media or duration gives 0.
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
        val manager = injector.provideAds(context, coroutineContext, playerSession)

        ads = manager

        manager?.setup()
    }

    fun reset() {
        // currentQuality, playbackSpeed and selectedQuality are kept across a reset.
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

        piano?.resetKeepAlive()

        // Nielsen is dropped rather than reset. It is not created again until initialize runs.
        nielsen        = null
    }

    override fun release() {
        // The trackers stay assigned. Only the listener is detached, so later calls still reach
        // trackers but not the listener.
        ads?.release()

        estat?.cancelJob()

        nielsen?.reset()

        piano?.resetKeepAlive()

        listener       = null
    }
}
