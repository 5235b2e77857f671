/*
 * Turns player state events into measurement session calls. invoke accepts only events whose
 * session is an FtvVideo and routes each kind of event to a handler. The handlers share mutable
 * state: media, wasPlaying, seekInProgress, seekPosition, playType, broadcastTime and retryLive.
 * They report PLAY, PAUSE or STOP through notifyEvent to the current adTracker. sendStart creates
 * a new session through createTracker, which combines media markers, player attributes and
 * consent, and then fills its levels with completeLevels. A coroutine on mainDispatcher stops the
 * session when a paused, hidden player stays paused for STREAM_REPLAY_CONTINUE.
 */
package tracking.estat

import android.content.Context
import app.player.util.DeviceCapabilities
import app.player.util.PlayerPreferences
import app.player.util.TimeFormatter
import app.player.util.TimeshiftHelper
import builder.EstatBuilder
import core.content.ContentSource2 as ContentSource
import app.player.attributes.PlayerAttributes
import config.EstatConfig
import player.consent.Consent.ConsentState
import core.content.ContentRequest.FtvVideo
import factory.EstatBuilderFactory
import fr.telrobex.player.webservice.model.gateway.BroadcastTime
import fr.telrobex.player.webservice.model.gateway.Estat
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreVideo
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.player.logging.Logger
import measurement.ConsentMode
import measurement.PlaybackState
import app.player.media.PauseCause
import playback.PlaybackEstatSession
import player.action.ErrorAction
import player.action.EventType
import player.action.PlayerEvent
import player.action.PlayerState
import player.action.SeekAction
import player.action.TechnicalEvent
import player.action.UserAction
import session.EstatSession
import app.player.state.Playable

/**
 * Serves as the player's state callback and as a CoroutineScope over the given context. It also
 * implements EstatFactory itself, so session building defaults to its own createTracker.
 */
class EstatTracker(
    private val context: Context,
    override val coroutineContext: CoroutineContext,
    private val mainDispatcher: CoroutineDispatcher,
    private val attributes: PlayerAttributes,
    private val ftvConsentState: ConsentState,
    private val listener: PositionProvider
) : (PlayerState) -> Unit, CoroutineScope, EstatFactory {

    /**
     * A value above -1 in seekPosition overrides the provider. For example, seekPosition 120
     * yields 120, while -1 yields listener.currentPosition.
     */
    private val currentPosition: Int
        get() = seekPosition.takeIf { it > -1 } ?: listener.currentPosition

    /**
     * Duration minus position minus REPLAY_DELAY, in the provider's units. For example, 3600 -
     * 1000 - 30 = 2570.
     */
    private val remaining get() = listener.duration - listener.currentPosition - REPLAY_DELAY

    /**
     * A custom genre is used only when it is non-null and non-empty; otherwise the device type
     * picks the tablet or mobile default.
     */
    private val genre: String
        get() = EstatConfig.customGenre?.takeIf { it.isNotEmpty() }
            ?: (if (DeviceCapabilities.isTablet(context)) "app tabandroid" else "app mobandroid")

    /**
     * isLive is false while no media is set, so the VOD serial is used then.
     */
    private val serial get() = if (isLive) attributes.liveSerial() else attributes.vodSerial()

    private val isLive get() = media?.isLive() ?: false

    /**
     * Session for the current start, replaced by each sendStart that finds video info; while it is
     * null, events and ad status are dropped.
     */
    private var adTracker: EstatSession? = null

    private var media: FtvVideo? = null

    private var autoPlay = false

    /**
     * Set by a RETRY_LIVE error; while it is true, view and Started events are ignored. ON_ERROR
     * and stopForReplay clear it.
     */
    private var retryLive = false

    /**
     * Decides whether seeks, restarts and CLICK_BEGINNING report PLAY or leave the session paused.
     */
    private var wasPlaying = false

    /**
     * On TV, Resumed events and user pauses are ignored while this is true.
     */
    private var seekInProgress = false

    /**
     * Records a preroll request made before any session exists; buildLevels reads it once into
     * level 11.
     */
    private var adRequested = false

    /**
     * Wall-clock time in ms of a pause caused by the player being hidden; checkTimeout compares it
     * with STREAM_REPLAY_CONTINUE.
     */
    private var pauseTimestamp: Long? = null

    /**
     * Last broadcast time received from cast actions; hasBroadcastChanged compares against it.
     */
    private var broadcastTime: BroadcastTime? = null

    private var pauseJob: Job? = null

    /**
     * Lets onFirstPlay and retryable view events start only once per session; stop resets it.
     */
    private var sentStart = AtomicBoolean(false)

    private var self: EstatFactory = this

    private var seekPosition = -1

    /**
     * Updated by LoadItem; it drives near-live detection, gap checks and the timeshift mode label.
     */
    private var playType = Playable.LIVE

    /**
     * Only ENABLED counts; EXEMPTED is passed to the builder factory as not enabled.
     */
    fun isConsentEnabled(consentState: ConsentState): Boolean {
        return consentState == ConsentState.ENABLED
    }

    private val ConsentState.toOptStatus: ConsentMode
        get() = when (this) {
            ConsentState.ENABLED -> ConsentMode.OPT_IN
            ConsentState.EXEMPTED -> ConsentMode.EXEMPTED
            ConsentState.DISABLED -> ConsentMode.OPT_OUT
        }

    /**
     * A null video keeps the previous media.
     */
    private fun updateMedia(vo: FtvVideo?) {
        vo?.let { media = it }
    }

    /**
     * The order of the branches matters: timeshiftable media is checked before isLive, so a
     * timeshiftable live stream reports remaining time. Plain live gets no callback, and anything
     * else gets the replay builder with the current position and the duration, which is 0 when
     * unknown.
     */
    private fun buildConfig(
        context: Context, consentState: ConsentState
    ): EstatBuilder = EstatBuilderFactory(
        context, isConsentEnabled(consentState), PlayerPreferences.getAdvertisingId(context, consentState)
    ).run {
        when {
            media?.isTimeshiftable() == true -> this.build().withPositionCallback { remaining }
            isLive -> this.build()
            else -> this.replayBuilder().withPositionCallback { currentPosition }
                .withPosition(media?.media?.duration ?: 0)
        }
    }

    /**
     * sendStart ends with play(), so pauseIfIdle then moves a restart made while paused back to
     * PAUSE.
     */
    private fun restart() {
        stop()
        sendStart()
        pauseIfIdle()
    }

    private fun pause() = notifyEvent(PlaybackState.PAUSE)

    private fun play() = notifyEvent(PlaybackState.PLAY)

    /**
     * STOP goes to the old session first; clearing sentStart then allows the next guarded start.
     */
    private fun stop() {
        notifyEvent(PlaybackState.STOP)
        pauseJob?.cancel()
        sentStart.compareAndSet(true, false)
    }

    private fun stopForReplay() {
        stop()
        retryLive = false
    }

    fun cancelJob() {
        pauseJob?.cancel()
    }

    private fun clearMedia() {
        media = null
    }

    /**
     * Duration 0 is passed when the media has none.
     */
    private fun seekTo(position: Int) {
        val isNearLive = TimeshiftHelper.isNearLive(position, (media?.media?.duration ?: 0), playType)
        resumeAfterSeek(isNearLive, position)
    }

    /**
     * Click seeks report a pause followed by a resume at the target, without waiting for
     * ON_END_SEEK.
     */
    private fun onSeekEvent(event: PlayerState.SeekState) {
        when (event.seekAction) {
            SeekAction.ON_START_SEEK -> onSeekStarted()
            SeekAction.CLICK_FORWARD, SeekAction.CLICK_BACKWARD,
            SeekAction.CLICK_FORWARD_FROM_GESTURE, SeekAction.CLICK_BACKWARD_FROM_GESTURE -> {
                onSeekStarted()
                seekInProgress = false
                // Set only around play(), so the position callback reads the seek target during
                // that notification and reverts to the provider afterwards.
                seekPosition = event.seekTime
                if (wasPlaying) play()
                seekPosition = -1
            }
            SeekAction.ON_END_SEEK -> seekTo(event.seekTime)
            else -> {}
        }
    }

    /**
     * Started only stores the media; PLAY is reported on Resumed. Before that, the pending
     * hidden-pause stop is cancelled, and checkTimeout stops the session if the pause already
     * lasted STREAM_REPLAY_CONTINUE.
     */
    private fun onPlayerStateEvent(state: PlayerEvent, vo: FtvVideo) {
        when (state) {
            is PlayerEvent.PauseEvent -> onMediaPaused(state.pauseCause)
            PlayerEvent.Started -> onMediaResumed(vo)
            PlayerEvent.Resumed -> {
                if (DeviceCapabilities.isTv(context) && seekInProgress) return
                cancelJob()
                checkTimeout()
                wasPlaying = true
                play()
            }
            is PlayerEvent.Stopped -> stopForReplay()
            else -> {}
        }
    }

    private fun onErrorEvent(event: PlayerState.ErrorState) {
        when (event.errorAction) {
            ErrorAction.ON_ERROR -> {
                // A null error or a null shouldDisplay still stops the session and clears media;
                // only an explicit false keeps them.
                if (event.error?.shouldDisplay != false) stop().also { clearMedia() }
                retryLive = false
            }
            ErrorAction.RETRY_LIVE -> {
                retryLive = true
            }
            else -> {}
        }
    }

    /**
     * A non-timeshift video starts a session on every status event without touching sentStart. A
     * timeshift or null video starts only when the event is retryable and no start has happened
     * since the last stop.
     */
    private fun onViewEvent(video: FtvVideo?, retryable: Boolean) {
        if (retryLive) return
        updateMedia(video)
        if (video?.isTimeshift == false || (retryable && sentStart.compareAndSet(false, true)))
            sendStart()
    }

    /**
     * Every accepted pause is reported. Only a pause because the player is not visible schedules a
     * stop after STREAM_REPLAY_CONTINUE, which is 300_000 ms or five minutes. The timestamp lets
     * checkTimeout apply the same limit if the job is cancelled.
     */
    private fun onMediaPaused(pauseCause: PauseCause) {
        if (DeviceCapabilities.isTv(context) && pauseCause == PauseCause.UserActionPause && seekInProgress) return
        wasPlaying = false
        pause()
        if (pauseCause != PauseCause.PlayerIsNotVisible) return
        pauseJob = launch(mainDispatcher) {
            delay(STREAM_REPLAY_CONTINUE)
            stopForReplay()
            pauseTimestamp = null
        }
        pauseTimestamp = System.currentTimeMillis()
    }

    /**
     * Clearing and then setting replaces the media with vo.
     */
    private fun onMediaResumed(vo: FtvVideo) {
        if (retryLive) return
        clearMedia()
        wasPlaying = true
        updateMedia(vo)
    }

    fun onMediaStopped() {
        cancelJob()
        checkTimeout()
    }

    /**
     * No start is sent while media is unknown or a start is already recorded.
     */
    private fun onFirstPlay() {
        if (media != null && sentStart.compareAndSet(false, true)) sendStart()
    }

    /**
     * PLAY is sent only if playback was running and the seek neither crossed the live boundary nor
     * changed broadcast; otherwise the session stays paused from onSeekStarted.
     */
    fun resumeAfterSeek(nearLive: Boolean, seekTime: Int) {
        seekInProgress = false
        val broadcastChanged = media?.isTimeshift == true && hasBroadcastChanged(seekTime)
        if (wasPlaying &&
            !hasGap(nearLive) &&
            !broadcastChanged
        ) {
            play()
            pauseIfIdle()
        }
    }

    /**
     * The timestamp is cleared whether or not the limit was reached.
     */
    fun checkTimeout() {
        pauseTimestamp?.let { if ((System.currentTimeMillis() - it) >= STREAM_REPLAY_CONTINUE) stopForReplay() }
        pauseTimestamp = null
    }

    /**
     * Only media with flat broadcast times in its segment list is checked. The time is resolved at
     * seekTime; a change means it differs from the known time, or that none was known and one now
     * resolves.
     */
    fun hasBroadcastChanged(seekTime: Int) = (media?.media?.segmentList
        ?.flatBroadcastTimes
        ?.let {
            val flatBroadcastTime =
                TimeshiftHelper.resolveBroadcastTime(media!!, broadcastTime, seekTime, media?.media?.duration!!)
            (broadcastTime != null && !broadcastTime!!.isSimilar(flatBroadcastTime)) ||
                (broadcastTime == null && flatBroadcastTime != null)
        }) ?: false

    /**
     * Without InfoOeuvreVideo no new session is built, and play() goes to the existing adTracker,
     * if any. Timeshift sessions are labelled LIVE or TIMESHIFTING by playType.
     */
    fun sendStart() {
        val infoOeuvre: InfoOeuvreVideo? = media?.infoOeuvre as? InfoOeuvreVideo
        if (infoOeuvre != null) {
            adTracker = self.createTracker(context, ftvConsentState, infoOeuvre).build()
            adTracker?.autoPlay = autoPlay
            if (media?.isTimeshift == true) {
                val mode = if (playType == Playable.LIVE) "LIVE" else "TIMESHIFTING"
                adTracker?.mode = mode
            }
        }
        completeLevels()
        play()
    }

    /**
     * With media null, segmentList is also null, so a gap needs timeshiftable media with broadcast
     * times. For example, playType LIVE with a seek that is not near live gives true, and the same
     * holds when a non-LIVE play type is near live.
     */
    fun hasGap(nearLive: Boolean): Boolean {
        return (media == null || media?.isTimeshiftable() == true) &&
            media?.media?.segmentList?.flatBroadcastTimes != null &&
            (nearLive && playType != Playable.LIVE || !nearLive && playType == Playable.LIVE)
    }

    fun onBroadcastEvent(event: PlayerState.CastState) {
        when (val action = event.castAction) {
            is UserAction.HighlightClick -> seekTo(action.endOffset)
            is UserAction.SeekTo -> resumeAfterSeek(false, action.position)
            is UserAction.BroadcastTimeAction -> action.broadcastTime?.let { broadcastTime = it }
            is UserAction.LoadItem -> {
                // Null or LIVE always restarts. Program items restart only when a new broadcast
                // time arrives or when coming from a non-program type, so CURRENT_PROGRAM to
                // BEFORE_PROGRAM without a broadcast time keeps the session.
                val previousPlayType = playType
                action.broadcastTime?.let { broadcastTime = it }
                action.item?.let { playType = it }
                when (action.item) {
                    null, Playable.LIVE -> restart()
                    Playable.CURRENT_PROGRAM, Playable.BEFORE_PROGRAM -> {
                        if (action.broadcastTime != null
                            || previousPlayType != Playable.BEFORE_PROGRAM && previousPlayType != Playable.CURRENT_PROGRAM
                        ) {
                            restart()
                        }
                    }
                    else -> {}
                }
            }
            // Start seconds come from the broadcast time minus the margin; a negative or null
            // result falls back to applyMinimumDuration(true, 0). In LIVE this goes through
            // resumeAfterSeek's gap and broadcast checks, while other play types resume directly
            // if playing.
            UserAction.CLICK_BEGINNING -> {
                val currentBroadcastTime = broadcastTime
                val duration = media?.media?.duration ?: 0
                val nearLiveOffset = TimeshiftHelper.removeMargin(duration)
                val timeDelay = media?.media?.segmentList?.timeDelay
                val startSeconds: Int? =
                    TimeFormatter.getBroadcastStartSeconds(currentBroadcastTime, nearLiveOffset, timeDelay)
                        ?.takeIf { it >= 0 }
                        ?: TimeshiftHelper.applyMinimumDuration(true, 0)
                onSeekStarted()
                if (playType == Playable.LIVE) {
                    resumeAfterSeek(false, startSeconds!!)
                } else if (wasPlaying) {
                    play()
                    pauseIfIdle()
                }
            }
            else -> {}
        }
    }

    /**
     * Used after a play() that must not stand when playback is not running.
     */
    private fun pauseIfIdle() {
        if (!wasPlaying) pause()
    }

    /**
     * Failures are logged rather than thrown, so sendStart still reaches play(). Nothing is set
     * when there is no adTracker.
     */
    private fun completeLevels() {
        if (media?.infoOeuvre == null) return
        try {
            (media?.infoOeuvre as? InfoOeuvreVideo)?.latestMarkers?.estat?.let { estat ->
                adTracker?.let {
                    it.levels = buildLevels(estat)
                    it.channel = estat.mediaChannel ?: ""
                    it.contentId = estat.mediaContentId ?: ""
                    it.netMeasurement = estat.netMeasurement ?: ""
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "Error when completing new level.", e)
        }
    }

    /**
     * Pauses the session only if playback was running; the matching resume happens in the seek
     * handlers.
     */
    private fun onSeekStarted() {
        seekInProgress = true
        if (wasPlaying) pause()
    }

    /**
     * Reports the request directly when a session exists; otherwise it is flagged for the next
     * buildLevels.
     */
    private fun onPrerollRequested() {
        adTracker?.setAdStatus("ad_requested") ?: run { adRequested = true }
    }

    /**
     * Builds list of levels from estat infos.
     */
    fun buildLevels(markers: Estat): List<String> {
        // Always yields 15 entries, with missing markers as "". Level 11 comes from adRequested,
        // which is reset after being read.
        with(markers) {
            val l1 = newLevel1 ?: ""
            val l2 = newLevel2 ?: ""
            val l3 = newLevel3 ?: ""
            val l4 = newLevel4 ?: ""
            val l5 = newLevel5 ?: ""
            val l6 = newLevel6 ?: ""
            val l7 = buildString {
                append(newLevel7 ?: defaultLevel7(attributes) ?: "")
                // Requires media to be set. For tunnel content the ids are appended: newLevel7
                // "abc" with tunnelId 12 and tunnelIndex 3 gives "abc_12_3", and without an index
                // it gives "abc_12".
                if (media!!.contentSource == ContentSource.TUNNEL) {
                    val tunnelIndexSuffix = media!!.tunnelIndex?.let { "_${it}" } ?: ""
                    append("_${media!!.tunnelId}$tunnelIndexSuffix")
                }
            }
            val l8 = newLevel8 ?: ""
            val l9 = newLevel9 ?: ""
            val l10 = newLevel10 ?: ""
            val l11 = if (adRequested) "ad_requested" else "ad_not_requested"
            adRequested = false
            val l12 = newLevel12 ?: ""
            val l13 = newLevel13 ?: ""
            val l14 = newLevel14 ?: ""
            val l15 = newLevel15 ?: ""

            return listOf(l1, l2, l3, l4, l5, l6, l7, l8, l9, l10, l11, l12, l13, l14, l15)
        }
    }

    /**
     * Notifies tracking event given a player state.
     */
    private fun notifyEvent(state: PlaybackState) {
        // Only sessions that are PlaybackEstatSession receive state changes; others are ignored
        // silently.
        Logger.debug(TAG, "Estat notifyEStatEvent $state")
        (adTracker as? PlaybackEstatSession)?.onPlaybackState(state)
    }

    /**
     * Source of position and duration for the position callbacks and the remaining time.
     */
    interface PositionProvider {
        val currentPosition: Int
        val duration: Int
    }

    /**
     * Events whose session is not an FtvVideo are ignored.
     */
    override fun invoke(event: PlayerState) {
        val session = event.session
        if (session !is FtvVideo) return
        when (event) {
            is PlayerState.ViewState -> {
                when (val viewEvent = event.viewEvent) {
                    is TechnicalEvent.BroadcastTimeStart -> onFirstPlay()
                    is TechnicalEvent.TechnicalStatus -> onViewEvent(session, viewEvent.retryable)
                    else -> return
                }
            }
            is PlayerState.PlayerEventState -> onPlayerStateEvent(event.playerEvent, session)
            is PlayerState.ErrorState -> onErrorEvent(event)
            is PlayerState.SeekState -> onSeekEvent(event)
            is PlayerState.CastState -> onBroadcastEvent(event)
            is PlayerState.EventTypeState -> if (event.eventType == EventType.PREROLL_REQUEST) onPrerollRequested()
            else -> {}
        }
    }

    /**
     * A null or empty attribute serial falls back to the markers' serial. The opt status uses the
     * constructor's consent state.
     */
    override fun createTracker(
        context: Context,
        consentState: ConsentState,
        infoOeuvre: InfoOeuvreVideo
    ): EstatBuilder {
        val estat = (media?.infoOeuvre as? InfoOeuvreVideo)?.latestMarkers?.estat
        val serial: String? = (serial ?: "").ifEmpty { estat?.serial }

        return buildConfig(context, consentState)
            .withSerial(serial!!)
            .withOptStatus(ftvConsentState.toOptStatus)
            .withStreamName(estat?.streamName ?: "")
            .withGenre(estat?.streamGenre ?: genre)
            .withDom(estat?.dom ?: context.packageName)
            .withAutoPlay(autoPlay)
            .apply {
                // The content id comes from the markers if present, otherwise the video id for VOD
                // ("-" when that id is empty), or "-" for live. A null VOD id sets nothing.
                when {
                    estat?.mediaContentId != null -> estat.mediaContentId
                    isLive.not() -> if (infoOeuvre.id?.isEmpty() == true) "-" else infoOeuvre.id
                    else -> "-"
                }?.let { withMediaContentId(it) }
                withMediaDiffMode(estat?.mediaDiffMode ?: (if (isLive) "LIVE" else "TVOD"))
                withMediaChannel(estat?.mediaChannel ?: "-")
                estat?.level1?.let { withLevel1(it) }
                estat?.level2?.let { withLevel2(it) }
                estat?.level3?.let { withLevel3(it) }
                // Live defaults level 4 to "direct"; VOD defaults it to "".
                withLevel4(estat?.level4 ?: if (isLive) "direct" else "")
                // A non-empty attribute level 5 overrides the markers.
                withLevel5(
                    if (attributes.level5()?.isNotEmpty() == true)
                        attributes.level5()!!
                    else
                        estat?.level5 ?: ""
                )
                estat?.netMeasurement?.let { withNetMeasurement(it) }
            }
    }

    /**
     * TAG labels this class's log lines.
     */
    companion object {
        val TAG: String = EstatTracker::class.java.simpleName

        // Delay after which a paused, hidden player is considered stopped (ms)
        private const val STREAM_REPLAY_CONTINUE = 300_000L

        // Margin subtracted from the remaining time of a timeshiftable stream
        private const val REPLAY_DELAY = 30
    }
}
