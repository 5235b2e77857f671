/*
 * Runs one playback session. A content request is tokenized by the loader, then a video tries a
 * preroll through the ads player while other media start playback directly. Events from the player
 * controls, the ads player and two tickers are turned into PlayerCallback notifications and
 * analytics calls. The steps share state: playerState, mediaState, adsActive, paused and
 * firstFrameRendered decide which branch each handler takes. setPlayerSession must run before
 * launchScheduler or resumePlayback. epgRequestState must be set before a video reaches startMedia
 * or the EPG checks.
 */
package app.player3

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import adapter.AdAdapter
import player.consent.Consent
import app.player.logging.Logger
import app.player.config.PlayOrigin
import app.player.attributes.PlayerAttributes
import app.player.error.ErrorCode
import app.player.mediasession.ControlAction
import app.player.mediasession.MediaSessionManager
import app.player.track.AudioTrack
import app.player.media.InterruptionCause
import media.MediaSource2
import app.player.media.PauseCause
import app.player.media.RenderTarget
import app.player.media.StopCause
import app.tracks.SelectionSource
import app.player.resources.PlaybackAction
import app.player.scheduler.ContentRetriever
import app.player.scheduler.EpgRequestState
import app.player.scheduler.MediaTokenizer
import app.player.state.ActivityChange
import app.state.MediaState
import app.player.state.ParentActivityState
import app.player.state.Playable
import app.player.state.PlayerState
import core.ticker.AbstractTicker
import core.ticker.FixedSpeedTicker
import core.ticker.PlayerControls
import core.ticker.PlayerControls.PlaybackState as State
import core.ticker.VariableSpeedTicker
import app.player.util.DeviceCapabilities
import app.player.util.EglSurfaceClearer
import app.player.util.HighlightHelper
import app.player.util.MarkersMerger
import app.player.util.PlayerErrorMapper
import app.player.util.PlayerPreferences
import app.player.util.QualityHelper as Quality
import app.player.util.TimeFormatter
import app.player.util.TimeshiftHelper
import app.player2.DispatcherProvider
import app.player2.ExoPlayerFactory
import app.player2.PlayerFactory
import player.action.TechnicalEvent
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.cache.Cache
import fr.telrobex.player.ads.AdsConfig
import fr.telrobex.player.ads.AdsModule
import fr.telrobex.player.ads.AdsPlayer
import fr.telrobex.player.ads.AdsType
import fr.telrobex.player.ads.CanShowPreroll
import fr.telrobex.player.core.exception.FtvPlayerException
import fr.telrobex.player.core.exception.FtvPlayerResumeException
import core.content.ContentRequest.FtvAudio
import core.content.ContentRequest.FtvVideo
import core.content.FtvPlayerSession
import app.playback.ExoVideoPlayer
import app.playback.PlayerEventLogger
import fr.telrobex.player.webservice.model.gateway.BroadcastTime
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreVideo
import fr.telrobex.player.webservice.model.gateway.SpriteSheet
import fr.telrobex.player.webservice.model.gateway.TimeshiftSegmentList
import fr.telrobex.player.webservice.model.highlights.HighlightList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.roundToInt
import core.content.ContentRequest
import java.util.Date
import kotlinx.coroutines.Dispatchers

class FtvPlayerManager(
    private val context: Context,
    private val attributes: PlayerAttributes,
    private val listener: PlayerCallback,
    private var playlistLoader: MediaTokenizer?,
    private val contentRetriever: ContentRetriever,
    private val coroutineScope: CoroutineScope,
    private val cache: Cache?,
    private val dispatchers: DispatcherProvider = DispatcherProvider(),
    private val playerProvider: PlayerFactory = ExoPlayerFactory(),
    private val eventsManager: Analytics,
    private val userPreferencesRepository: PlayerSettingsStore,
    private val adsModule: AdsModule? = null
) : PlayerControls.Listener,
    MediaTokenizer.Listener {

    interface PlayerCallback {
        fun onMediaPaused()
        fun isSeekEnabled(): Boolean
        fun onAdsImpression(type: AdsType, count: Int?)
        fun onPauserollList(url: String?)
        fun onPlayerStateUpdated(newState: PlayerState)
        fun onMediaStopped()
        fun onStartPlayingPreroll()
        fun onPrerollDone(isSkipped: Boolean)
        fun onPlayerReleased()
        fun getVideoContainer(): FrameLayout?
        fun hideBufferingIndicator()
        fun onMediaResumed()
        fun onAdsInitialized()
        fun onPauserollClicked(link: String)
        fun onPlayerCreated(media: ContentRequest, player: ExoVideoPlayer)
        fun onPlayerAction(action: PlaybackAction)
        fun onCurrentMediaChanged(currentAudioTrack: AudioTrack?)
        fun onNextMediaChanged(nextAudioTrack: AudioTrack?)
        fun onPaused(pauseCause: PauseCause)
        fun displayClickThrough(show: Boolean)
        fun displayMidrollCountdown(show: Boolean, progress: Int)
        fun onReleased()
        fun onSubtitleTracks(subtitleTracks: List<AudioTrack>?)
        fun onError(ex: FtvPlayerException, media: ContentRequest?)
        fun onPlaybackStarted()
        fun onContentTypeChanged(playable: Playable)
        fun onBroadcastChanged(broadcastTime: BroadcastTime)
        fun onWatchTimeReset()
        fun onAudioTracks(audioTracks: List<AudioTrack>?)
        fun onBufferingEnd()
        fun onBufferingStart()
        fun onCountdownUpdated(timeRemaining: Int)
        fun onWatchTimeTick(watchedTime: Int)
        fun onVideoLoaded(ftvVideo: FtvVideo)
        fun preloadPauserollImage(imageUrl: String?)
        fun onVideoSizeChanged(width: Int, height: Int, ratio: Float)
        fun onStopped(stopCause: StopCause)
        fun onCues(cues: List<Cue>?)
        fun onTimeshiftSegments(timeshiftSegmentList: TimeshiftSegmentList, broadcastTime: BroadcastTime?)
        fun onSpriteSheet(spriteSheet: SpriteSheet?)
        fun onFilteredTracks(list: List<AudioTrack>?)
        fun onHighlightList(highlightList: HighlightList?)
        fun onPositionUpdated(
            playedPosition: Int,
            liveEdgeOffset: Int?,
            bufferedPosition: Int?
        )

        fun showBufferingIndicator()
        fun onTokenAlmostExpired()
    }

    /**
     * Makes onIsLoadingChanged start an audio media once per preparation. The PREPARING state
     * clears it.
     */
    private var adsLoading = false
    /**
     * Wall-clock millis after which checkEpgUpdate fetches broadcast times again. Null means no
     * fetch is scheduled yet.
     */
    private var epgNextUpdate: Long? = null
    /**
     * Wall-clock millis after which checkHighlightUpdate fetches highlights again. Null means the
     * first check publishes cached highlights and then schedules.
     */
    private var highlightNextUpdate: Long? = null
    private var renderer: RenderTarget? = null
    /**
     * Read by restartPositionTask as the delay before prerollDone is set. Null makes that task do
     * nothing.
     */
    private var pendingSeekPosition: Long? = null
    private var positionJob: Job? = null
    private var tokenJob: Job? = null
    /**
     * While true, onResumeState does not restart content. The token-expiry path and the delayed
     * position task set it, and resetPlayer clears it.
     */
    private var prerollDone = false
    /**
     * Saved together with previousItem as the pair (previousItem, currentItem) whenever either
     * selection changes.
     */
    private var currentItem: AudioTrack? = null
    private var previousItem: AudioTrack? = null
    /**
     * Broadcast resolved at the media's current duration. It is passed with timeshift segments and
     * used to compute EPG retry times.
     */
    private var broadcastTime: BroadcastTime? = null
    /**
     * Last broadcast announced through onBroadcastChanged. Null means none has been resolved yet,
     * which updateTimeshift treats as first-time broadcast info.
     */
    private var currentBroadcast: BroadcastTime? = null
    var media: ContentRequest? = null
    var consent: Consent? = null
        private set
    private var player: PlayerControls? = null
    private var adsActive = false
    lateinit var epgRequestState: EpgRequestState
    /**
     * Set by handlePauseRequest and cleared by onResumeState. While set, startPlayback refuses to
     * start and updatePlaybackPosition skips its ticks.
     */
    private var paused = false
    private var adsPlayer: AdsPlayer? = null
    private var buffering = false
    /**
     * Watch time in milliseconds for live media. onMediaStarted seeds it, dispatchPlaybackState
     * adds 1000 per call while playing, and onWatchTimeChanged overrides it.
     */
    private var watchTime = 0L
    /**
     * False until the first frame of the current preparation. It decides whether resumeMedia
     * starts fresh or resumes, and whether tracks need restoring.
     */
    private var firstFrameRendered = false
    private var playerState: PlayerState = PlayerState.Initial
    private var mediaState = MediaState.STOPPED
    private var parentActivityState = ParentActivityState.RESUMED
    /**
     * Start position passed to prepareAt. It is -1 when the media's start offset is zero or lies
     * outside the known duration.
     */
    private var startPosition: Int = -1
    /**
     * Last content type announced, so onContentTypeChanged fires only when updateTimeshift
     * computes a different one.
     */
    private var contentType: Playable = Playable.LIVE
    private val mediaTracker = MediaTracker()
    /**
     * Position from the previous tick. An unchanged position while not playing skips dispatching.
     */
    private var lastPlayPosition: Long = -1
    /**
     * Result of the last controller show or hide. A resume on show happens only if the previous
     * hide had paused.
     */
    private var pauseState: ActivityChange = ActivityChange.UNCHANGED
    private val epgTicker: VariableSpeedTicker
    private val watchTimeTicker: FixedSpeedTicker

    override fun isAdActive() = adsActive

    /**
     * Registers for tokenizer callbacks. Each epgTicker tick drives updatePlaybackPosition, and
     * each watchTimeTicker tick adds elapsed seconds to the tracker and the ads player before
     * reporting watch time.
     */
    init {
        playlistLoader?.setListener(this)
        epgTicker = VariableSpeedTicker(
            object : AbstractTicker.TickListener {
                override fun onTick(ellapsedSeconds: Int) {
                    updatePlaybackPosition()
                }
            },
            DispatcherProvider(),
            coroutineScope.coroutineContext
        )

        watchTimeTicker = FixedSpeedTicker(
            object : AbstractTicker.TickListener {
                override fun onTick(ellapsedSeconds: Int) {
                    mediaTracker.addWatchTime(ellapsedSeconds)
                    adsPlayer?.onWatchTimeTick(ellapsedSeconds)
                    notifyWatchTime()
                    listener.onWatchTimeTick(ellapsedSeconds)
                }
            },
            DispatcherProvider(),
            coroutineScope.coroutineContext
        )
    }

    /**
     * Forwards ads player events to the callback and analytics. It also moves the content player
     * out of the way when a midroll starts and back when the ads release control.
     */
    private val adsListener = object : AdsPlayer.Listener {

        override fun displayClickThrough(clickThrough: Boolean) {
            listener.displayClickThrough(clickThrough)
        }

        override fun displayMidrollCountdown(show: Boolean, progress: Int) {
            listener.displayMidrollCountdown(show, progress)
        }

        override fun <T> onAdapterReady(adAdapter: AdAdapter<T>?) {
            adAdapter?.let { eventsManager.setAdAdapter(it) }
        }

        override fun onBufferingEnd() {
            listener.hideBufferingIndicator()
        }

        override fun onBufferingStart() {
            listener.showBufferingIndicator()
        }

        override fun onCountdownUpdated(timeRemaining: Int) {
            listener.onCountdownUpdated(timeRemaining)
        }

        // Any ads error drops the ads player and marks the preroll done, so content is no longer
        // held by ads.
        override fun onError(error: String) {
            Logger.error(TAG, "AdsPlayer error: $error")
            releaseAndReset()
        }

        override fun onFirstImpression(
            adsType: AdsType,
            clickCount: Int?,
            impressionCount: Int?
        ) {
            eventsManager.onAdBreakStart(adsType, clickCount, impressionCount)
            listener.onAdsImpression(adsType, clickCount)
        }

        override fun onMediaPaused() {
            listener.onMediaPaused()
        }

        override fun onMediaResumed() {
            listener.onMediaResumed()
        }

        override fun onMediaStopped(clickCount: Int, impressionCount: Int, duration: Int?, totalDuration: Int?) {
            eventsManager.onAdBreakEnd(clickCount, impressionCount, duration, totalDuration)
            listener.onMediaStopped()
        }

        override fun onPauserollConsumed(clickThroughUrl: String, trackingUrl: String) {
            listener.onPauserollClicked(clickThroughUrl)
        }

        override fun onPauserollListReceived(url: String) {
            listener.onPauserollList(url)
        }

        // Pauses content with the MidrollStarted cause before flagging ads as active.
        // pausePlayback therefore still sees adsActive false and reports the pause.
        override fun onStartMidroll() {
            handlePauseRequest(PauseCause.MidrollStarted)
            markPlayingPreroll()
        }

        override fun preloadPauserollImage(imageUrl: String) {
            listener.preloadPauserollImage(imageUrl)
        }

        // Reports a pauseroll status: loading over maps to service unavailable, and success
        // without it maps to empty ads. Control then returns to content. Content restarts only if
        // the hosting activity is resumed, forcing the resume and treating a successful ad as a
        // restart, which resumeMedia allows even for plain live streams.
        override fun releaseControl(
            success: Boolean,
            skipped: Boolean,
            isLoadingOver: Boolean
        ) {
            if (isLoadingOver) {
                eventsManager.onPauseroll(MediaSource2.SERVICE_UNAVAILABLE)
            } else if (success) {
                eventsManager.onPauseroll(MediaSource2.EMPTY_ADS)
            }
            markPrerollDone(skipped)
            if (parentActivityState == ParentActivityState.RESUMED) {
                onResumeState(
                    resumable = true,
                    forceResume = true,
                    isRestart = success
                )
            }
        }
    }

    fun isPaused(): Boolean = paused

    /**
     * Maps UI buttons onto playback calls. PlayAgain tags the media's origin before resuming. The
     * timeshift buttons map to seekBackward, seekForward and seekToEnd. Next, Prev and any other
     * action are ignored here.
     */
    fun handleControlButton(button: PlaybackAction) {
        when (button) {
            PlaybackAction.Play -> resumePlayback()
            PlaybackAction.PlayAgain -> {
                media?.playOrigin = PlayOrigin.PLAY_AGAIN_BUTTON
                resumePlayback()
            }
            PlaybackAction.Pause -> pausePlayback(pauseCause = PauseCause.UserActionPause)
            PlaybackAction.Stop -> stopPlayback(stopCause = StopCause.UserActionStop)
            PlaybackAction.TimeshiftToBeginning -> seekBackward()
            PlaybackAction.TimeshiftToProgramBeginning -> seekForward()
            PlaybackAction.TimeshiftToLive -> seekToEnd()
            else -> {}
        }
    }

    /**
     * Only the filtered list passes through filterTracks; the full list is forwarded unchanged.
     */
    override fun onTracksChanged(
        filteredList: List<AudioTrack>?,
        list: List<AudioTrack>?
    ) {
        listener.onFilteredTracks(filteredList?.let { filterTracks(it) })
        listener.onAudioTracks(list)
        eventsManager.onQueueChanged(filteredList, list)
    }

    /**
     * Every media state change is also pushed to the ads player. Only PLAYING notifies the
     * callback that playback started.
     */
    private fun setMediaState(state: MediaState) {
        mediaState = state
        adsPlayer?.onMediaStateChanged(state)
        if (state == MediaState.PLAYING) {
            listener.onPlaybackStarted()
        }
    }

    /**
     * PREPARING resets the per-preparation flags, so the next first frame and the next loading end
     * are handled again. ENDED reports a final position equal to the media duration and then stops
     * with MediaEndReached, which sets Stopped and releases the player.
     */
    override fun onStateChanged(playbackState: State) {
        when (playbackState) {
            State.BUFFERING -> {
                markBufferingStart()
            }

            State.PREPARING -> {
                firstFrameRendered = false
                adsLoading = false
                markBufferingStart()
                clearCues()
            }

            State.READY -> {
                val playWhenReady = player?.getPlayer()?.playWhenReady == true
                onReadyState(playWhenReady)
            }

            State.ENDED -> {
                media?.media?.let { internalMedia ->
                    dispatchPlaybackState(
                        ellapsedTime = internalMedia.duration,
                        bufferedPosition = null,
                        isPlaying = false
                    )
                    setMediaState(MediaState.COMPLETED)
                    eventsManager.onPrepared()
                }
                stopPlayback(stopCause = StopCause.MediaEndReached)
            }

            else -> {}
        }
    }

    private fun setParentActivityState(state: ParentActivityState) {
        parentActivityState = state
        adsPlayer?.onParentActivityStateChanged(adsActive, state)
    }

    /**
     * Replaces the watch-time base and restarts position ticking, so the next tick reports from
     * the new value.
     */
    fun onWatchTimeChanged(watchTime: Long) {
        this.watchTime = watchTime
        epgTicker.restart()
        listener.onWatchTimeReset()
    }

    fun notifyPauseroll() {
        adsPlayer?.onPauserollHidden()
    }

    override fun onMediaAction(action: ControlAction) {
        val playerAction = when (action) {
            ControlAction.PLAY -> PlaybackAction.Play
            ControlAction.PAUSE -> PlaybackAction.Pause
            ControlAction.NEXT -> PlaybackAction.Next
            ControlAction.PREVIOUS -> PlaybackAction.Prev
        }
        listener.onPlayerAction(playerAction)
    }

    fun notifyPauserollImageError() {
        adsPlayer?.onPauserollImageLoadingError()
    }

    /**
     * Track selections are restored only until the first frame of a preparation has been rendered.
     */
    override fun needsTrackRestore(): Boolean = !firstFrameRendered

    fun notifyPauserollImageSuccess() {
        adsPlayer?.onPauserollImageLoadingSuccess()
    }

    /**
     * The previous track goes to previousItem and onCurrentMediaChanged, and the current track
     * goes to currentItem and onNextMediaChanged. The position ticker follows the applied speed.
     */
    override fun onSettingsApplied(
        previousAudioTrack: AudioTrack?,
        currentAudioTrack: AudioTrack?,
        speed: Float,
        bitrate: Quality.QualityLevel?
    ) {
        previousItem = previousAudioTrack
        currentItem = currentAudioTrack
        eventsManager.setTrack(previousAudioTrack, currentAudioTrack, bitrate, speed)
        epgTicker.speed = speed
        listener.onCurrentMediaChanged(previousAudioTrack)
        listener.onNextMediaChanged(currentAudioTrack)
    }

    /**
     * Cancels the pending delayed prerollDone task as well, so being hidden does not later block
     * resume.
     */
    fun pauseForInvisibleView() {
        handlePauseRequest(pauseCause = PauseCause.PlayerIsNotVisible)
        positionJob?.cancel()
    }

    /**
     * Skips ticks with no player, a zero duration, a paused session, or an unchanged position
     * while not playing. It writes the player's duration back onto the media before dispatching,
     * so live windows keep their growing length.
     */
    private fun updatePlaybackPosition() {
        val duration = player?.getDuration() ?: return
        if (duration == 0 || paused) {
            return
        }
        val currentPosition = player!!.getCurrentPosition().toLong()
        val currentDuration = player!!.getDuration().toLong()
        val bufferedPct = player!!.getBufferPercentage()
        if ((currentPosition == lastPlayPosition) && !player!!.isPlaying()) {
            return
        }
        media?.let {
            it.media?.let { media ->
                media.duration = currentDuration.toInt()
            }
            dispatchPlaybackState(
                ellapsedTime = currentPosition.toInt(),
                bufferedPosition = bufferedPct,
                isPlaying = player?.isPlaying() == true
            )
            lastPlayPosition = currentPosition
        }
    }

    /**
     * For live media, timeshiftPosition comes from computeSeekPosition only when the media is
     * timeshiftable. The watch time sent to analytics is the player's live offset plus watchTime
     * converted to seconds, and it stays null when there is no live offset. Timeshift, EPG,
     * highlight and ad-position updates run only for FtvVideo.
     */
    private fun dispatchPlaybackState(ellapsedTime: Int, bufferedPosition: Int?, isPlaying: Boolean) {
        var updatedWatchTime: Int? = null
        val timeshiftPosition: Int?
        if (media?.isLive() == true) {
            timeshiftPosition = if (media?.isTimeshiftable() == true) computeSeekPosition(ellapsedTime) else null
            if (isPlaying) {
                watchTime += 1000L
            }
            player?.liveOffset()?.let { offset ->
                updatedWatchTime = offset.toInt() + TimeFormatter.millisToSeconds(watchTime)
            }
        } else {
            timeshiftPosition = null
        }

        eventsManager.setPosition(ellapsedTime, updatedWatchTime, isPlaying)
        val currentMedia = media
        if (currentMedia is FtvVideo) {
            updateTimeshift(ellapsedTime)
            checkEpgUpdate(currentMedia)
            checkHighlightUpdate(currentMedia)
            adsPlayer?.onMediaPositionUpdated(ellapsedTime, listener.isSeekEnabled())
        }
        listener.onPositionUpdated(ellapsedTime, timeshiftPosition, bufferedPosition)
    }

    /**
     * Quality, not subtitles, is applied here. A non-persisting call reports the change from the
     * saved quality even when quality is null. A non-null quality is then saved and applied to the
     * player.
     */
    fun applySubtitle(quality: Quality.QualityLevel?, persist: Boolean) {
        val defaultQuality = PlayerPreferences.loadQuality(context)
        if (!persist) {
            eventsManager.onQualityChanged(defaultQuality, quality)
        }
        quality?.let {
            PlayerPreferences.saveQuality(context, it)
            player?.selectQuality(it)
        }
    }

    private fun onReadyState(playIfReady: Boolean) {
        markBufferingEnd()
        setMediaState(if (playIfReady) MediaState.PLAYING else MediaState.PAUSED)
    }

    /**
     * The ticker speed follows the playback speed, so position ticks keep pace with faster or
     * slower playback.
     */
    fun setPlaybackSpeed(value: Float) {
        PlayerPreferences.savePlaybackSpeed(context, value)
        epgTicker.speed = value
        player?.setPlaybackSpeed(value)
    }

    /**
     * The buffering flag makes start and end alternate, so analytics and callbacks never get two
     * starts in a row.
     */
    private fun markBufferingStart() {
        if (!buffering) {
            buffering = true
            eventsManager.onBufferingStart()
            listener.onBufferingStart()
        }
    }

    fun startSeekingAds() = adsPlayer?.onStartSeeking()

    private fun markBufferingEnd() {
        if (buffering) {
            buffering = false
            eventsManager.onBufferingEnd()
            listener.onBufferingEnd()
        }
    }

    fun stopSeekingAds() = adsPlayer?.onStopSeeking()

    /**
     * Seeks to the helper's minimum position for 0, which depends on whether the media is a live
     * FtvVideo.
     */
    fun seekBackward() {
        val minimumDuration = TimeshiftHelper.applyMinimumDuration(
            (media as? FtvVideo)?.isLive() ?: false,
            0
        )
        seekTo(minimumDuration)
    }

    /**
     * Runs only for live streams with a non-empty content id, in three stages. A due schedule with
     * retries left marks the request as running, fetches on Main, stores and publishes any segment
     * list, and always schedules the next attempt. After giving up, a segment list found
     * schedule-free is dropped along with the markers and channel info. An ERROR with nothing
     * scheduled gets a retry time.
     */
    private fun checkEpgUpdate(video: FtvVideo) {
        if (!video.isLiveStream()) {
            return
        }
        if (video.infoOeuvre?.id.isNullOrEmpty()) {
            return
        }
        val nextUpdate = epgNextUpdate
        if (nextUpdate != null && System.currentTimeMillis() > nextUpdate && epgRequestState.canRetry()) {
            epgRequestState.status = EpgRequestState.Status.REQUESTING
            coroutineScope.launch(dispatchers.Main) {
                val segmentList = contentRetriever.retrieveBroadcastTimes(media as FtvVideo, epgRequestState)
                if (segmentList != null) {
                    video.media?.segmentList = segmentList
                    broadcastTime = TimeshiftHelper.resolveBroadcastTimeAt(
                        video,
                        currentBroadcast,
                        video.media?.duration ?: 0
                    )
                    listener.onTimeshiftSegments(video.media?.segmentList!!, broadcastTime)
                }
                epgNextUpdate = TimeshiftHelper.computeRetryTime(
                    broadcastTime,
                    epgRequestState,
                    video.media?.segmentList?.timeDelay
                )
            }
            return
        }
        if (video.media?.segmentList != null && epgRequestState.status == EpgRequestState.Status.GIVE_UP) {
            val flatBroadcastTimes = video.media?.segmentList?.flatBroadcastTimes
            if (TimeFormatter.isScheduleFree(
                    flatBroadcastTimes!!,
                    video.media?.duration ?: 0,
                    video.media?.segmentList?.timeDelay
                )
            ) {
                video.media?.segmentList = null
                (video.infoOeuvre as? InfoOeuvreVideo)?.currentMarkers = null
                eventsManager.setChannel(null, null)
                return
            }
        }
        if (epgNextUpdate == null && epgRequestState.status == EpgRequestState.Status.ERROR && epgRequestState.canRetry()) {
            epgNextUpdate = TimeshiftHelper.computeRetryTime(
                broadcastTime,
                epgRequestState,
                video.media?.segmentList?.timeDelay
            )
        }
    }

    /**
     * With no player the target is 0.
     */
    fun seekToEnd() {
        seekTo(player?.getDuration() ?: 0)
    }

    /**
     * A due update refetches highlights. It keeps the old list when the fetch returns null,
     * publishes either way, and reschedules from the list's last request time. The first call only
     * publishes what is cached and schedules.
     */
    fun checkHighlightUpdate(video: FtvVideo) {
        if (video.infoOeuvre?.id.isNullOrEmpty() || !video.hasHighlights) {
            return
        }
        val nextUpdate = highlightNextUpdate
        if (nextUpdate != null && System.currentTimeMillis() > nextUpdate) {
            coroutineScope.launch(dispatchers.Main) {
                val highlightList = contentRetriever.retrieveHighlights(video)
                if (highlightList != null) {
                    video.media?.highlightList = highlightList
                }
                publishHighlights(video)
                highlightNextUpdate = HighlightHelper.nextUpdateTime(video.highlights()?.lastRequestTime)
            }
            return
        }
        if (highlightNextUpdate == null) {
            if (video.highlights() != null) {
                listener.onHighlightList(video.highlights())
            }
            highlightNextUpdate = HighlightHelper.nextUpdateTime(video.highlights()?.lastRequestTime)
        }
    }

    /**
     * Seeks to an offset computed by TimeshiftHelper from the current position and duration, or
     * from 0 with no player.
     */
    fun seekForward() {
        seekTo(
            TimeshiftHelper.computeTimeshiftOffset(
                media as? FtvVideo,
                player?.getCurrentPosition() ?: 0,
                player?.getDuration()
            )
        )
    }

    /**
     * Expects media to be an FtvVideo. Content type is LIVE for a live stream without timeshift.
     * Otherwise it is LIVE near the live edge, BEFORE_PROGRAM before the programme window, or
     * CURRENT_PROGRAM. A broadcast counts as new on first resolution, for a live stream or AUTO
     * timeshift mode, or when it is not similar to the current one. A new broadcast merges its
     * markers and is announced. Only the first one also reports to analytics (live streams) and
     * publishes segments.
     */
    private fun updateTimeshift(currentTime: Int) {
        val timeshiftMedia = media as FtvVideo
        val master = timeshiftMedia.infoOeuvre as? InfoOeuvreVideo
        val currentCode = contentType
        if (timeshiftMedia.isLiveStream() || timeshiftMedia.isTimeshiftable()) {
            val nextCode = if (timeshiftMedia.isLiveStream() && !timeshiftMedia.isTimeshiftable()) {
                Playable.LIVE
            } else {
                val currentDuration = media?.media?.duration ?: 0
                if (TimeshiftHelper.isNearLive(currentTime, currentDuration, currentCode)) {
                    Playable.LIVE
                } else if (TimeshiftHelper.isBeforeProgramWindow(
                        timeshiftMedia,
                        broadcastTime,
                        currentTime,
                        currentCode
                    )
                ) {
                    Playable.BEFORE_PROGRAM
                } else {
                    Playable.CURRENT_PROGRAM
                }
            }

            val broadcastTimeResolved = TimeshiftHelper.resolveBroadcastTime(
                timeshiftMedia, currentBroadcast, currentTime, media?.media?.duration!!
            )
            val hasBroadcastInfoChanged =
                (timeshiftMedia.isLiveStream() || master?.timeshiftMode == InfoOeuvreVideo.TimeshiftMode.AUTO) && currentBroadcast == null

            broadcastTimeResolved?.let { broadcastTime ->
                if (hasBroadcastInfoChanged || (currentBroadcast != null && !currentBroadcast!!.isSimilar(broadcastTime))) {
                    master?.let { media ->
                        media.currentMarkers =
                            MarkersMerger.merge(broadcastTime.markers, media.currentMarkers)
                    }

                    currentBroadcast = broadcastTime

                    this.listener.onBroadcastChanged(broadcastTime)

                    if (hasBroadcastInfoChanged) {
                        if (timeshiftMedia.isLiveStream()) {
                            eventsManager.onBroadcastTime(broadcastTime)
                        }

                        this.broadcastTime = TimeshiftHelper.resolveBroadcastTimeAt(
                            timeshiftMedia,
                            currentBroadcast,
                            media?.media?.duration ?: 0
                        )

                        listener.onTimeshiftSegments(
                            media?.media?.segmentList!!,
                            this.broadcastTime
                        )
                    }
                }
            }

            if (nextCode != contentType) {
                contentType = nextCode
                this.listener.onContentTypeChanged(nextCode)
            }
            // Channel info reaches analytics only while timeshiftable media is actually playing.
            if (timeshiftMedia.isTimeshiftable() && mediaState == MediaState.PLAYING) {
                eventsManager.setChannel(nextCode, broadcastTimeResolved)
            }
        }
    }

    /**
     * During ads the pause goes to the ads player, and content state is left untouched.
     */
    fun pauseForCause(pauseCause: PauseCause) {
        if (!adsActive) {
            pausePlayback(pauseCause = pauseCause)
        } else {
            adsPlayer?.pause()
        }
    }

    /**
     * Watch time is reported only when the tracker's current id belongs to the loaded media.
     */
    private fun notifyWatchTime() {
        val watchIds = media?.contentIds()
        val currentId = mediaTracker.currentId()
        if (watchIds != null && watchIds.contains(currentId)) {
            eventsManager.onCurrentPosition(currentId)
        }
    }

    /**
     * Sets paused before anything else, so startPlayback and position ticks stop at once. The
     * player's own onPause is skipped only when ads are active and the cause is invisibility. A
     * started, non-failed session is paused, or stopped when there is no media, no player, or a
     * live stream without timeshift. The cause PlayerIsNotVisible maps to the same stop cause, and
     * every other cause maps to PlayerControlTaken. Tickers stop in every case.
     */
    private fun handlePauseRequest(pauseCause: PauseCause) {
        paused = true
        if (!adsActive || pauseCause != PauseCause.PlayerIsNotVisible) {
            (player as ExoVideoPlayer?)?.onPause()
        }
        if (!playerState.isFailed() && !playerState.isStopped() && !playerState.isIdle()) {
            val stopCause = if (pauseCause == PauseCause.PlayerIsNotVisible) {
                StopCause.PlayerIsNotVisible
            } else {
                StopCause.PlayerControlTaken
            }
            if (media != null) {
                val currentPlayer = player
                // A live stream without timeshift cannot be paused, it is stopped instead
                if (currentPlayer != null && (!currentPlayer.isLive() || isTimeshift())) {
                    pausePlayback(pauseCause)
                } else {
                    stopPlayback(stopCause)
                }
            } else {
                stopPlayback(stopCause)
            }
        }
        stopTickers()
    }

    /**
     * Example: ellapsedTime 120 gives 120000; with the period at 20000 ms in the window, that
     * leaves 100000, which divides back to 100. The result is null with no ExoVideoPlayer or an
     * empty timeline.
     */
    fun computeSeekPosition(ellapsedTime: Int): Int? {
        val ellapsedTimeInMilliseconds = ellapsedTime * 1000
        val exoVideoPlayer = player as? ExoVideoPlayer
        var position: Int? = null
        if (exoVideoPlayer != null) {
            val timeline = exoVideoPlayer.getPlayer()?.currentTimeline?.takeIf { !it.isEmpty }
            if (timeline != null) {
                position = (ellapsedTimeInMilliseconds - timeline.getPeriod(
                    exoVideoPlayer.getPlayer()!!.currentPeriodIndex,
                    exoVideoPlayer.period
                ).positionInWindowMs).toInt()
            }
        }
        return position?.let { (it / 1000F).roundToInt() }
    }

    private fun startPlaybackTask() {
        try {
            eventsManager.onTechnicalEvent(TechnicalEvent.MediaStart)
            startPlayback()
        } catch (ex: FtvPlayerException) {
            handleError(ex = ex)
        }
    }

    /**
     * Builds a new player for the current media, which must be non-null. It applies the stored
     * mute, renderer and play-when-ready before preparing at startPosition.
     */
    fun createPlayer(playWhenReady: Boolean) {
        val trackSelector =
            DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
        val eventLogger = PlayerEventLogger(eventsManager)
        player = playerProvider.createPlayer(
            context,
            attributes,
            media!!,
            ExoPlayer.Builder(context),
            this,
            cache,
            trackSelector,
            eventLogger,
            userPreferencesRepository,
            MediaSessionManager()
        )
        player?.mute(attributes.isMuted())
        player?.setVideoOutput(renderer)
        player?.setPlayWhenReady(playWhenReady)
        player?.prepareAt(startPosition)
    }

    /**
     * A timeshiftable media uses Int.MAX_VALUE as its duration, so any positive offset is
     * accepted. Otherwise the duration falls back to the video info when the media duration is
     * zero. Example: offset 90 with duration 60 gives -1. The offset is cleared only after the
     * player was set up. A non-FtvPlayerException failure clears media and is rethrown wrapped as
     * UnknowError.
     */
    fun startPlayback(isPlaying: Boolean = true) {
        if (paused) {
            Logger.info(TAG, "Cant start, player is paused.")
            return
        }
        val startOffset = media?.startOffset() ?: 0
        var duration = when {
            isTimeshift() -> Int.MAX_VALUE
            else -> media?.media?.duration
        } ?: 0
        if (duration == 0) {
            val master = (media as? FtvVideo)?.infoOeuvre as? InfoOeuvreVideo
            duration = master?.video?.duration ?: 0
        }
        startPosition = startOffset.takeIf { it in 1..duration } ?: -1
        try {
            createPlayerAndPlay(isPlaying)
            if (startOffset > 0) {
                media?.setStartOffset(0)
            }
        } catch (ex: Exception) {
            if (ex is FtvPlayerException) {
                throw ex
            }
            val message = "Error when start playing media : ${media?.media?.url}"
            media = null
            throw FtvPlayerException(ErrorCode.UnknowError, null, ex, message)
        }
    }

    fun markPlayingPreroll() {
        adsActive = true
        listener.onStartPlayingPreroll()
    }

    fun markPrerollDone(isSkipped: Boolean = false) {
        adsActive = false
        listener.onPrerollDone(isSkipped)
    }

    /**
     * Expects media to be an FtvVideo. When a preroll may be shown, a live content player is
     * released, while a non-live one is prepared paused so it can continue after the ad. Otherwise
     * the refusal cause is reported and playback starts at once. Any FtvPlayerException fails the
     * session.
     */
    private fun startPrerollAfterDelay() {
        try {
            val video = media as FtvVideo
            val canRequestPreroll = adsModule?.canShowPreroll(video, listener.isSeekEnabled())

            if (canRequestPreroll == CanShowPreroll.YES) {
                video.setPrerollEnabled(true)
                if (video.isLive()) {
                    releasePlayerInstance()
                } else {
                    startPlayback(false)
                }
                launchPrerollOrPlay()
            } else {
                eventsManager.onPauseroll((canRequestPreroll as? CanShowPreroll.NO)?.cause)
                eventsManager.onTechnicalEvent(TechnicalEvent.MediaStart)
                startPlayback()
            }
        } catch (ex: FtvPlayerException) {
            handleError(ex = ex)
        }
    }

    /**
     * Clears track choices and watch tracking from any previous session before taking the new
     * media and consent.
     */
    fun setPlayerSession(playerSession: FtvPlayerSession) {
        currentItem = null
        previousItem = null
        mediaTracker.clear()
        media = playerSession.media
        consent = playerSession.consent
        setPlayerState(PlayerState.Idle)
        if (attributes.isAutoStart()) {
            launchScheduler()
        }
    }

    /**
     * Ads planning runs on the Main dispatcher, since it touches the player and views.
     */
    override fun onPlaybackInfo(
        csid: String,
        caid: String,
        afid: String,
        sfid: String,
        variationId: Int?,
        isAdsTagCanBeRestricted: Boolean
    ) {
        coroutineScope.launch {
            withContext(dispatchers.Main) {
                adsPlanCoroutine(csid, caid, afid, sfid, variationId, isAdsTagCanBeRestricted)
            }
        }
    }

    private fun publishHighlights(video: FtvVideo) {
        coroutineScope.launch {
            listener.onHighlightList(video.highlights())
        }
    }

    private fun sendAdsRetrieved(
        csid: String,
        caid: String,
        afid: String,
        sfid: String,
        variationId: Int?,
        isAdsTagCanBeRestricted: Boolean
    ) {
        adsPlayer?.onAdsRetrieved(csid, caid, afid, sfid, variationId, isAdsTagCanBeRestricted)
        val preloadAds =
            AdsConfig.isAdsPrerollEnabled(((media as? FtvVideo)?.adsConfig ?: AdsConfig()).adsOption)
        // Ads are requested at once only when preroll preloading is not enabled in the ads config
        // (a video without one has all ads on, as the ads player reads it).
        if (!preloadAds) {
            adsPlayer?.requestAds()
        }
    }

    /**
     * Returns 0 when no player exists.
     */
    fun getCurrentPosition(): Int {
        return player?.getCurrentPosition() ?: 0
    }

    /**
     * EPG fetching state is read only for videos, which needs epgRequestState to be set.
     */
    fun startMedia(startPosition: Int) {
        setPlayerState(PlayerState.Starting)
        setMediaState(MediaState.PLAYING)

        val isEpgRetrieved = if (media is FtvVideo) epgRequestState.isFetching() else false
        eventsManager.onStatus(startPosition, isEpgRetrieved)
    }

    /**
     * Play-when-ready is dropped in every case. The callback and analytics hear of the pause only
     * when no ad is active and the session has started. An active ad gets the pause instead,
     * flagged when the user requested it.
     */
    private fun pausePlayback(pauseCause: PauseCause) {
        player?.setPlayWhenReady(false)
        if (!adsActive && playerState.isStarted()) {
            if (pauseCause == PauseCause.UserActionPause) {
                adsPlayer?.onPauseByUser()
            }

            listener.onPaused(pauseCause)

            eventsManager.onPause(pauseCause)
        } else if (adsActive) {
            adsPlayer?.pause(pauseCause == PauseCause.UserActionPause)
        }
    }

    // Keeps MP4 tracks first, then VTT tracks and other tracks whose language is not already present
    private fun filterTracks(list: List<AudioTrack>): ArrayList<AudioTrack> {
        val mp4Tracks = list.filter { it.mimeType == "application/mp4" }
        val vttTracks = list.filter { it.mimeType == "text/vtt" }
            .filter { vtt -> mp4Tracks.none { it.lang == vtt.lang } }
        val otherTracks = list.filter { it.mimeType != "application/mp4" && it.mimeType != "text/vtt" }
            .filter { other -> (mp4Tracks + vttTracks).none { it.lang == other.lang } }
        return ArrayList(mp4Tracks + vttTracks + otherTracks)
    }

    /**
     * An idle or stopped session is scheduled again, which tokenizes the media anew. A paused
     * content player is restarted. During ads only the ads player resumes. IllegalStateException
     * is logged, not thrown.
     */
    fun resumePlayback() {
        try {
            if (playerState.isIdle() || playerState.isStopped()) {
                launchScheduler()
            } else if (player?.isPlaying() == false && !adsActive) {
                player?.setPlayWhenReady(true)

                setMediaState(MediaState.PLAYING)

                eventsManager.onMediaResumed()
            } else if (adsActive) {
                adsPlayer?.play()
            }
        } catch (ex: IllegalStateException) {
            Logger.exception(TAG, ex)
        }
    }

    /**
     * MediaEndReached and UserActionStop leave the session Stopped. Other causes reset it to Idle,
     * except control-taken, reinit or an active ad. The player is released unless the cause is
     * invisibility or control-taken on non-live media, where only cues are cleared so the media
     * can resume.
     */
    private fun stopPlayback(stopCause: StopCause) {
        setMediaState(MediaState.STOPPED)
        player?.stop()
        if (stopCause == StopCause.MediaEndReached || stopCause == StopCause.UserActionStop) {
            setPlayerState(PlayerState.Stopped(stopCause))
        } else if (stopCause != StopCause.PlayerControlTaken && stopCause != StopCause.ReinitPlayer && !adsActive) {
            setPlayerState(PlayerState.Idle)
        }
        epgTicker.stop()
        eventsManager.onStopped(stopCause)
        listener.onStopped(stopCause)
        if ((stopCause != StopCause.PlayerIsNotVisible && stopCause != StopCause.PlayerControlTaken) || isLive()) {
            releaseMedia()
        } else {
            clearCues()
        }
    }

    override fun onInfo(info: String) {
        eventsManager.onInfo(info)
    }

    /**
     * Ends any ad first, then stops a started session or releases everything including media,
     * before clearing all per-session scheduling and broadcast state.
     */
    fun resetPlayer() {
        if (adsActive) {
            markPrerollDone()
        }
        adsActive = false
        if (playerState.isStarted()) {
            stopPlayback(stopCause = StopCause.ReinitPlayer)
        } else {
            releaseMedia(keepMedia = false)
        }
        setPlayerState(PlayerState.Initial)
        epgRequestState.reset()
        stopTickers()
        releaseAds()
        firstFrameRendered = false
        pendingSeekPosition = null
        positionJob?.cancel()
        tokenJob?.cancel()
        prerollDone = false
        contentType = Playable.LIVE
        epgNextUpdate = null
        highlightNextUpdate = null
        broadcastTime = null
        currentBroadcast = null
    }

    /**
     * By default the media is kept so the session can be restarted. The render surface is cleared
     * so no stale frame remains.
     */
    private fun releaseMedia(keepMedia: Boolean = true) {
        stopTickers()
        releasePlayerInstance()
        if (!keepMedia) {
            media = null
        }
        clearCues()
        EglSurfaceClearer.clearSurface(renderer)
    }

    override fun onVideoTracksChanged(list: List<AudioTrack>?) {
        listener.onSubtitleTracks(list)
    }

    /**
     * Equal states are ignored, so listeners hear each transition once.
     */
    fun setPlayerState(targetState: PlayerState) {
        if (playerState != targetState) {
            playerState = targetState
            listener.onPlayerStateUpdated(targetState)
        }
    }

    /**
     * An active ad is torn down before the session is marked Failed.
     */
    private fun handleError(ex: FtvPlayerException) {
        if (adsActive) {
            releaseAndReset()
        }
        setPlayerState(PlayerState.Failed)
        eventsManager.onError(ex)
        listener.onError(ex, media)
    }

    /**
     * Nulling the loader first makes any later fetchResult return null instead of tokenizing
     * again.
     */
    fun destroy() {
        playlistLoader = null
        resetPlayer()
        releaseMedia(keepMedia = false)
        stopTickers()
    }

    /**
     * Without a container no ads player is created. Media and consent must both be set. Any
     * failure while initializing drops the ads player and marks the preroll done, so content can
     * proceed. Each call gives the ads player a new AudioFocusHelper.
     */
    fun initAds() {
        val container = this.listener.getVideoContainer() ?: return
        try {
            val newPlayer = adsModule?.createPlayer()
            adsPlayer = newPlayer
            newPlayer?.let { preroller ->
                preroller.initAds(
                    attributes,
                    FtvPlayerSession(media!!, consent!!),
                    container,
                    adsListener,
                    (media!!.infoOeuvre as? InfoOeuvreVideo)?.cuePoints,
                    eventsManager,
                    AudioFocusHelper(context)
                )
            }
            adsPlayer?.mute(attributes.isMuted())
            listener.onAdsInitialized()
        } catch (ex: Exception) {
            releaseAndReset()
        }
    }

    private fun releaseAds() {
        listener.onPlayerReleased()
        adsPlayer?.release()
        adsPlayer = null
    }

    /**
     * False when no media is loaded; the same holds for isTimeshift.
     */
    fun isLive(): Boolean {
        val currentMedia = media
        return currentMedia != null && currentMedia.isLive()
    }

    fun releasePlayerInstance() {
        player?.release()
        player = null
    }

    fun isTimeshift(): Boolean {
        val currentMedia = media
        return currentMedia != null && currentMedia.isTimeshiftable()
    }

    fun clearCues() {
        listener.onCues(null)
    }

    @Synchronized
    fun launchScheduler() {
        setPlayerState(PlayerState.Scheduling)
        coroutineScope.launch(dispatchers.Main) {
            val tokenized = withContext(dispatchers.IO) {
                fetchResult()
            }
            if (tokenized != null) {
                withContext(dispatchers.Main) {
                    if (tokenized is MediaTokenizer.TokenizationResult.ErrorResult) {
                        handleError(tokenized.exception)
                    } else if (media is FtvVideo) {
                        setPlayerState(PlayerState.Ready)
                        // A stream token with an end (a DRM licence token) interrupts playback when it ends.
                        media?.media?.expirationDate?.let { expiresAt ->
                            tokenJob?.cancel()
                            tokenJob = coroutineScope.launch { tokenAlmostExpiredCoroutine(expiresAt.time) }
                        }
                        startPrerollAfterDelay()
                    } else {
                        startPlaybackTask()
                    }
                }
            }
        }
    }

    /**
     * Media with video info is resumed in place; anything else is rescheduled with auto-resume on.
     * When resuming fails, the position from the exception becomes the start offset if it is
     * positive, and the media is tokenized again.
     */
    fun resumeFromState(resetPosition: Boolean, isRestart: Boolean) {
        try {
            val shouldResumeTimelineStream = media?.infoOeuvre != null
            if (shouldResumeTimelineStream) {
                resumeMedia(resetPosition, isRestart)
            } else {
                attributes.setAutoResume(true)
                launchScheduler()
            }
        } catch (ex: FtvPlayerResumeException) {
            Logger.warning(TAG, "Error when try to resume media on resume: ", ex)

            val retryOffset = ex.position
            if (retryOffset > 0) {
                media?.setStartOffset(retryOffset)
            }

            launchScheduler()
        }
    }

    /**
     * Replaces any earlier task, so only the latest delay can set prerollDone.
     */
    private fun restartPositionTask() {
        val delayMillis = pendingSeekPosition ?: return
        positionJob?.cancel()
        positionJob = coroutineScope.launch {
            delay(delayMillis)
            prerollDone = true
        }
    }

    /**
     * A plain live stream cannot resume unless this is a restart. Before the first frame with no
     * ad active, playback starts fresh. Otherwise, when resetPosition is set, it seeks 10 back
     * (never below 0) and resumes. Any failure releases the player and rethrows as
     * FtvPlayerResumeException carrying startPosition.
     */
    @Throws(FtvPlayerResumeException::class)
    fun resumeMedia(resetPosition: Boolean, isRestart: Boolean) {
        try {
            eventsManager.onTechnicalEvent(TechnicalEvent.MediaStart)
            if (player != null && player!!.isLive() && !isTimeshift() && !isRestart) {
                throw FtvPlayerResumeException(
                    FtvPlayerResumeException.ResumeError.LiveCannotBeResumed,
                    startPosition
                )
            }

            if (!firstFrameRendered && !adsActive) {
                startPlayback()
            } else {
                if (resetPosition) {
                    player!!.seekTo(max(0, getCurrentPosition() - 10))
                }

                resumePlayback()
            }
        } catch (ex: Exception) {
            releaseMedia()
            val defaultReason = FtvPlayerResumeException.ResumeError.UnidentifiedError
            val reason = if (ex is FtvPlayerResumeException) {
                ex.error
            } else {
                Logger.warning(TAG, "Resume unidentified error: ", ex)
                defaultReason
            }

            throw FtvPlayerResumeException(reason ?: defaultReason, startPosition)
        }
    }

    /**
     * Applies only on devices that are neither tablet nor TV. A forced call pauses non-live
     * playback as invisible. A non-forced call resumes only if the last result was PAUSED.
     * Example: hide while playing VOD gives PAUSED, and the next show then resumes.
     */
    fun computeResumeState(force: Boolean): ActivityChange {
        val isPlaying = player?.isPlaying() ?: false
        val isCompatibleDevice =
            !DeviceCapabilities.isTablet(context) && !DeviceCapabilities.isTv(
                context
            )

        if (force && isPlaying && isCompatibleDevice && !isLive()) {
            pausePlayback(PauseCause.PlayerIsNotVisible)
            return ActivityChange.PAUSED
        } else if (!force && !isPlaying && isCompatibleDevice && pauseState == ActivityChange.PAUSED) {
            resumePlayback()
            return ActivityChange.RESUMED
        }

        return ActivityChange.UNCHANGED
    }

    /**
     * Always clears paused and restarts ticking. It resumes only with media loaded and preroll not
     * done, when auto-start or the state allows it, and when the media is resumable or the resume
     * is forced. With an existing media session, a state that is not loaded must also have an
     * active session.
     */
    private fun onResumeState(resumable: Boolean, forceResume: Boolean, isRestart: Boolean) {
        paused = false
        notifyResumeWatch()
        player?.onResume()
        if (!resumable) {
            return
        }
        if (media != null && !prerollDone &&
            (attributes.isAutoStart() || playerState.isLoaded() || playerState.isStarted()) &&
            (attributes.isResumable() || forceResume) &&
            (playerState.isLoaded() || playerState.isIdle() || playerState.isStarted())
        ) {
            if (!playerState.isLoaded() && player?.getMediaSession() != null) {
                val currentPlayer = player
                if (currentPlayer == null || !currentPlayer.isSessionActive()) {
                    return
                }
            }
            resumeFromState(forceResume, isRestart)
        }
    }

    /**
     * Playback exceptions are mapped to a typed error and message; anything else becomes
     * VideoUnknowError.
     */
    override fun onError(e: Exception) {
        val error = if (e is ExoPlaybackException) {
            val type = PlayerErrorMapper.getErrorType(e)
            val message = PlayerErrorMapper.getErrorMessage(e)
            FtvPlayerException(type, null, e, message)
        } else {
            FtvPlayerException(ErrorCode.VideoUnknowError, null, e)
        }
        stopTickers()
        handleError(error)
    }

    /**
     * Only audio media is started here, once loading ends; videos start from onRenderedFirstFrame.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
        if (!adsLoading && !isLoading) {
            val currentMedia = media
            if (currentMedia is FtvAudio) {
                adsLoading = true
                startMedia(media?.startOffset() ?: startPosition)
            }
        }
    }

    /**
     * Watch time accumulates only while the player reports playing.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            watchTimeTicker.start()
        } else {
            watchTimeTicker.stop()
        }
    }

    /**
     * Ignored unless the player is READY, so a change during buffering does not mark the media
     * playing.
     */
    override fun onPlayWhenReadyChanged(isPlaying: Boolean, reason: Int) {
        if (player?.getState() == State.READY) {
            onReadyState(isPlaying)
        }
    }

    /**
     * Runs once per preparation and expects an FtvVideo. It stores the player's duration, merges
     * markers of the broadcast at the end of the media, and resolves broadcastTime before marking
     * the media live and starting it. It then sends an immediate position update, so the UI need
     * not wait for the first tick.
     */
    override fun onRenderedFirstFrame() {
        if (firstFrameRendered) {
            return
        }
        val ftvVideo = media as FtvVideo
        val video = ftvVideo.infoOeuvre as? InfoOeuvreVideo
        setMediaDuration(player!!.getDuration())
        val duration = media?.media?.duration ?: 0
        if (duration > 0) {
            val broadcastTime =
                TimeshiftHelper.resolveBroadcastTime(ftvVideo, null, duration, duration)
            if (broadcastTime != null && video != null) {
                video.currentMarkers =
                    MarkersMerger.merge(broadcastTime.markers, video.currentMarkers)
            }
        }
        broadcastTime = TimeshiftHelper.resolveBroadcastTimeAt(
            ftvVideo,
            currentBroadcast,
            media?.media?.duration ?: 0
        )
        firstFrameRendered = true
        ftvVideo.media!!.live = player != null && player?.isLive() == true
        onMediaStarted(ftvVideo, startPosition)
        dispatchPlaybackState(
            ellapsedTime = player?.getCurrentPosition() ?: 0,
            bufferedPosition = player?.getBufferPercentage(),
            isPlaying = true
        )
        epgTicker.start()
    }

    override fun onSkipped() {
        eventsManager.trackSkip()
    }

    /**
     * Saved in attributes so players and ads created later start with the same mute state.
     */
    fun setMuted(mute: Boolean) {
        attributes.setMuted(mute)
        player?.mute(mute)
        adsPlayer?.mute(mute)
    }

    fun seekTo(seekPositionMilliseconds: Int) {
        player?.seekTo(seekPositionMilliseconds)
    }

    override fun onVideoSizeChanged(
        width: Int,
        height: Int,
        pixelWidthHeightRatio: Float
    ) {
        listener.onVideoSizeChanged(width, height, pixelWidthHeightRatio)
    }

    fun notifyPaused() {
        setParentActivityState(ParentActivityState.PAUSED)
    }

    /**
     * Re-announces the current ad state to the callback. Content resumes only when no ad is
     * active, then the delayed position task is re-armed.
     */
    fun onResumeRequested() {
        if (adsActive) {
            markPlayingPreroll()
        } else {
            markPrerollDone()
        }

        setParentActivityState(ParentActivityState.RESUMED)
        onResumeState(
            resumable = !adsActive,
            forceResume = false,
            isRestart = false
        )
        restartPositionTask()
    }

    override fun onCues(cues: List<Cue>) {
        listener.onCues(cues)
    }

    fun notifyAdsClicked() = adsPlayer?.onAdsClicked()

    fun setMediaDuration(mediaDuration: Int) {
        val currentMedia = media!!
        currentMedia.media?.let {
            it.duration = mediaDuration
        }
    }

    /**
     * A play-when-ready stop is handled as an audio-focus interruption.
     */
    override fun onPlayWhenReadyStopped() {
        onInterruption(InterruptionCause.AudioFocusLost)
    }

    override fun onPositionDiscontinuity(positionMs: Long) {
        updatePlaybackPosition()
    }

    override fun onRelaunchRequested() {
        markBufferingStart()
    }

    fun setObstructionViews(obstructionViews: List<View>) {
        adsPlayer?.setObstructionViews(obstructionViews)
    }

    /**
     * Kept so players created later by createPlayer attach to the same output.
     */
    fun setRenderer(renderer: RenderTarget) {
        this.renderer = renderer
        player?.setVideoOutput(renderer)
    }

    private fun releaseAndReset() {
        releaseAds()
        markPrerollDone()
    }

    fun notifyResumeWatch() {
        if (playerState.isStarted()) {
            epgTicker.start()
        }
    }

    /**
     * previousItem is set from the selected track and saved paired with currentItem.
     */
    fun onMediaSelected(audioTrack: AudioTrack?, actionOrigin: SelectionSource) {
        previousItem = audioTrack
        player?.selectAudioTrack(audioTrack)
        userPreferencesRepository.saveTracks(context, Pair(audioTrack, currentItem))
        eventsManager.setCurrentItem(audioTrack, actionOrigin)
        listener.onCurrentMediaChanged(audioTrack)
    }

    /**
     * The ads player is created lazily. When none exists afterwards (no module, no container, or
     * failed init), content resumes directly with a forced resume.
     */
    fun launchPrerollOrPlay() {
        val preroller = adsPlayer
        if (preroller == null) {
            initAds()
        }
        adsPlayer?.let {
            markPlayingPreroll()
            it.launchPreroll()
        } ?: run {
            onResumeState(
                resumable = true,
                forceResume = true,
                isRestart = false
            )
        }
    }

    /**
     * The ads player is told only when no ad is playing. The resume check runs without force.
     */
    fun onControllerDisplayed() {
        if (!adsActive) {
            adsPlayer?.onControllerDisplayed()
        }

        pauseState = computeResumeState(force = false)
    }

    /**
     * An existing player is reused unless the media is timeshiftable, in which case a fresh one is
     * built.
     */
    fun createPlayerAndPlay(isPlaying: Boolean) {
        if (player != null && !isTimeshift()) {
            player!!.setPlayWhenReady(isPlaying)
        } else {
            releasePlayerInstance()
            createPlayer(isPlaying)
        }
        if (isPlaying) {
            // This cast requires the factory to return an ExoVideoPlayer.
            listener.onPlayerCreated(media!!, player as ExoVideoPlayer)
        }
    }

    fun onControllerHidden() {
        if (!adsActive) {
            adsPlayer?.onControllerHidden()
        }

        pauseState = computeResumeState(force = true)
    }

    fun stopWithCause(stopCause: StopCause) {
        if (adsActive) {
            markPrerollDone()
        }
        stopPlayback(stopCause = stopCause)
    }

    /**
     * watchTime starts from the current position multiplied by 1000. Live streams schedule their
     * first EPG refresh here, and highlights are published and scheduled for all videos.
     */
    private fun onMediaStarted(media: FtvVideo, startPosition: Int) {
        val video = media.infoOeuvre as? InfoOeuvreVideo
        watchTime = (player?.getCurrentPosition() ?: 0) * 1000L
        startMedia(startPosition)
        listener.onVideoLoaded(media)

        if (attributes.isThumbnailEnabled()) {
            listener.onSpriteSheet(video?.spriteSheet)
        }

        if (media.isLiveStream()) {
            epgNextUpdate =
                TimeshiftHelper.computeRetryTime(
                    broadcastTime,
                    epgRequestState,
                    media.media?.segmentList?.timeDelay
                )
        }

        publishHighlights(media)
        highlightNextUpdate = HighlightHelper.nextUpdateTime(
            media.media?.highlightList?.lastRequestTime
        )
    }

    fun stopTickers() {
        epgTicker.stop()
        watchTimeTicker.stop()
    }

    /**
     * currentItem is set from the selected track and saved paired with previousItem.
     */
    override fun onSubtitleSelected(currentAudioTrack: AudioTrack?, actionOrigin: SelectionSource) {
        currentItem = currentAudioTrack
        player?.selectSubtitleTrack(currentAudioTrack)
        userPreferencesRepository.saveTracks(context, Pair(previousItem, currentAudioTrack))
        eventsManager.setPlayingItem(currentAudioTrack, actionOrigin)
        listener.onNextMediaChanged(currentAudioTrack)
    }

    /**
     * Only started sessions react. A live video without timeshift stops, and anything else pauses
     * with the cause mapped from the interruption.
     */
    fun onInterruption(interruptionCause: InterruptionCause) {
        if (playerState.isStarted()) {
            media?.let { currentMedia ->
                if (currentMedia is FtvVideo && currentMedia.isLive() && !currentMedia.isTimeshiftable()) {
                    stopWithCause(
                        stopCause = interruptionCause.stopCause()
                    )
                } else {
                    pauseForCause(
                        pauseCause = interruptionCause.pauseCause()
                    )
                }
            }
        }
    }

    fun switchDisplayView(displayView: FrameLayout) = adsPlayer?.switchDisplayView(displayView)

    companion object {
        private val TAG = FtvPlayerManager::class.java.simpleName
    }

    private suspend fun filterHighlights(video: ContentRequest.FtvVideo) {
        val duration = (video.infoOeuvre as? InfoOeuvreVideo)?.video?.duration ?: return
        val lastUpdate = video.media?.highlightList?.lastRequestTime ?: return
        val periodStart = Date(lastUpdate - duration * 1000L)
        val periodEnd = Date(lastUpdate)

        val filtered = video.media?.highlightList?.highlights
            ?.filterTo(ArrayList()) {
                it.highlightedAt!! in periodStart..periodEnd
            }

        // The list filtered from video is stored on media; if that chain is null, the result is
        // dropped.
        media?.media?.highlightList?.highlights = filtered

        withContext(Dispatchers.Main) {
            listener.onHighlightList(media?.media?.highlightList)
        }
    }

    private suspend fun launchScheduler(result: MediaTokenizer.TokenizationResult) {
        eventsManager.setMedia(result.media)

        when (result) {
            is MediaTokenizer.TokenizationResult.SuccessResult -> {
                media = result.media
                setPlayerState(PlayerState.Ready)

                if (result.media is ContentRequest.FtvVideo) {
                    startPrerollAfterDelay()
                    pendingSeekPosition = System.currentTimeMillis() + 21_000 * 1000
                    stopPlayback(StopCause.PlayerControlTaken)
                } else {
                    startPlaybackTask()
                }
            }
            is MediaTokenizer.TokenizationResult.ErrorResult -> {
                handleError(result.exception)
            }
            else -> {}
        }
    }

    private suspend fun fetchResult(): MediaTokenizer.TokenizationResult? {
        // Without media or a loader there is nothing to tokenize, so null is returned.
        val media = this@FtvPlayerManager.media ?: return null
        val playlistLoader = this@FtvPlayerManager.playlistLoader ?: return null
        val sessionInfo = this@FtvPlayerManager.consent
        return playlistLoader.tokenize(media, sessionInfo)
    }

    /**
     * A past expiry gives a non-positive delay, which returns at once, so an already expired token
     * interrupts immediately.
     */
    private suspend fun tokenAlmostExpiredCoroutine(expiresAt: Long) {
        delay(expiresAt - System.currentTimeMillis())
        withContext(Dispatchers.Main) { tokenExpiredCoroutine() }
    }

    /**
     * prerollDone is set so resume paths do not restart content after expiry.
     */
    private suspend fun tokenExpiredCoroutine() {
        onInterruption(InterruptionCause.TokenAlmostExpired)
        prerollDone = true
        eventsManager.onTokenAlmostExpired()
        listener.onTokenAlmostExpired()
    }

    /**
     * The content player is released before ads are set up. A null token is passed on as an empty
     * string.
     */
    private suspend fun adsPlanCoroutine(
        adsId: String, adsUrl: String, adsType: String, adsToken: String?, adsDuration: Int?, adsLive: Boolean
    ) {
        releasePlayerInstance()
        initAds()
        sendAdsRetrieved(adsId, adsUrl, adsType, adsToken ?: "", adsDuration, adsLive)
    }
}
