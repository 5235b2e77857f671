/*
 * Wraps a single lazily created ExoPlayer behind BasePlayer and turns its callbacks into
 * PlaybackStateCompat states, which are posted to playerListener on the main coroutine. loadMedia
 * requests focus, builds a media source and, for live streams starting at zero, may wrap it with
 * an ad source. It then prepares, seeks and takes the wifi and wake locks. pause and stop give the
 * locks and focus back, and only stop releases the ExoPlayer itself. The state is guarded by
 * stateLock, queue.position holds the remembered position while no player reports one, and
 * playOnFocusGain links play requests to focus-gain handling.
 */
package app.player.exoplayer

import android.content.Context
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.PowerManager
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.PlaybackStateCompat
import ads2.AdPlayer
import ads2.PlayerAdapter
import ads2.ImaAdsManager
import ads2.VastRequest
import app.logging.RfPlayerLogger
import app.logging.TagHelper
import app.player.PlayerConfig
import app.player.focus.PlaybackController
import app.player.noisy.AudioFocusManager
import app.player4.BasePlayer
import app.util5.UserAgentBuilder
import app.util5.adMediaType
import app.util5.adStationId
import app.util5.mediaType
import app.util5.uriWithExtras
import app.util5.hasAdStationId
import app.util5.hasSameMediaType
import app.util5.toSeconds
import coroutine.PlayerCoroutineScope
import playback.session.PlaybackErrorType
import playback.session.exoPlayerStateName
import playback.session.isActiveState
import playback.session.isAodMediaType
import playback.session.isAodTimeshiftType
import playback.session.isBufferingState
import playback.session.isErrorState
import playback.session.isIdleState
import playback.session.isLiveMediaType
import playback.session.isPausedState
import playback.session.isPlayingState
import playback.session.isStoppedState
import playback.session.setAdStatusChanged
import playback.session.stateName
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.talviren.player.playback.device.PlayerException
import com.talviren.player.playback.device.exoplayer.RfExoPlayerException
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Collaborators are injected so that createRfExoPlayer can wire up the real factories.
 * resumeOnFocusGain decides whether a permanent focus loss during playback arms playOnFocusGain,
 * and a null adTargeting turns off ad loading in loadMedia.
 */
class RfExoPlayer(
    private val context: Context,
    private val coroutineScope: PlayerCoroutineScope,
    logger: RfPlayerLogger,
    private val resumeOnFocusGain: Boolean,
    private val exoPlayerFactory: PlayerCreator,
    private val mediaSourceFactory: MediaSourceProvider,
    private val adsLoader: PlayerAdapter,
    private val adTargeting: VastRequest?,
) : BasePlayer(logger) {

    companion object {
        private val TAG: String = TagHelper.tagFor(RfExoPlayer::class.java)

        /**
         * Held in the companion, so every instance shares it; loadMedia installs it as the
         * process-wide default CookieHandler, and it accepts cookies only from the original
         * server.
         */
        @JvmStatic
        private var cookieManager = CookieManager().apply {
            setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }

        /**
         * The app name falls back to an empty string. create() is called twice on one provider, so
         * media and ads each get their own data source, and notificationEnabled is what feeds
         * resumeOnFocusGain.
         */
        fun createRfExoPlayer(
            context: Context,
            coroutineScope: PlayerCoroutineScope,
            configuration: PlayerConfig,
            logger: RfPlayerLogger
        ): RfExoPlayer {
            val userAgent = UserAgentBuilder.buildUserAgent(context, configuration.userAgentAppName.orEmpty())
            val httpDataSourceProvider = HttpDataSourceProvider(
                context,
                userAgent,
                configuration.connectTimeoutMs,
                configuration.readTimeoutMs
            )
            return RfExoPlayer(
                context,
                coroutineScope,
                logger,
                configuration.notificationEnabled,
                ExoPlayerFactory,
                MediaSourceFactory(httpDataSourceProvider.create()),
                ImaAdsManager(
                    context, logger, httpDataSourceProvider.create()
                ), buildAdUri(configuration, logger, userAgent)
            )
        }

        /**
         * If either baseUrl or apiKey is null, the result is null, so the player gets no
         * adTargeting and loadMedia never builds an ad uri; logoUrl and placeholderUrl are passed
         * on as they are.
         */
        private fun buildAdUri(
            playerConfig: PlayerConfig,
            logger: RfPlayerLogger,
            userAgent: String
        ): VastRequest? {
            val baseUrl = playerConfig.baseUrl
            val apiKey = playerConfig.apiKey
            if (baseUrl == null || apiKey == null) {
                logger.info("AdUriBuilder", String.format(
                    "Ad will not be used, because all required fields are not provided : baseUrl : %s, apiKey : %s",
                    baseUrl, apiKey
                ))
                return null
            }
            return VastRequest(
                userAgent,
                baseUrl,
                apiKey,
                playerConfig.logoUrl,
                playerConfig.placeholderUrl
            )
        }
    }

    /**
     * Null until initializePlayer runs in loadMedia, and null again after relaxResources(true) in
     * stop; getters fall back to cached fields or queue.position while it is null.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Cached so it can be passed to a newly created player and reported while none exists.
     */
    @Volatile
    private var skipSilence = false
    /**
     * Holds a PlaybackStateCompat code and starts at 0; it is read and written only through state
     * and setState under stateLock.
     */
    private var playbackState = 0
    /**
     * Armed by loadMedia and resume, consumed by onAudioFocusGained; while armed, isPlaying
     * reports true even before ExoPlayer starts.
     */
    var playOnFocusGain: Boolean = false
    private val stateLock: Any = Any()

    @Volatile
    private var pitch = 1.0f

    @Volatile
    private var speed = 1.0f

    /**
     * -1 means no pending restore; restorePlayback sets it, starting playback clears it, and
     * loadMedia seeks to it when live media is reloaded after an error.
     */
    @Volatile
    private var errorRestorePosition = -1L

    // When set, the next playback status notification is swallowed
    private val muteNextCallback = AtomicBoolean(false)

    /**
     * Handed to the factory when the player is created, so these callbacks drive all state changes
     * and notifications that originate in ExoPlayer.
     */
    private val exoPlayerListener = object : Player.Listener {

        // A null value, when no player exists, counts as paused; starting to play clears
        // errorRestorePosition so a later reload does not seek back to an old error position.
        private fun handlePlayWhenReady(playWhenReady: Boolean?) {
            if (playWhenReady == true) {
                errorRestorePosition = -1
                setState(PlaybackStateCompat.STATE_PLAYING)
            } else {
                setState(PlaybackStateCompat.STATE_PAUSED)
            }
            notifyPlaybackStatusChanged(state)
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            logger.debug(
                TAG,
                "ExoPlayer.onLoadingChanged - isLoading: $isLoading"
            )
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            logger.debug(
                TAG,
                "ExoPlayer.State : ${exoPlayerStateName(playbackState)} - playWhenReady: ${exoPlayer?.playWhenReady} " +
                        "- RfPlayer State : ${stateName(state)}"
            )
            // IDLE becomes STOPPED unless the state is ERROR, which is kept so loadMedia can
            // detect the error restore case; BUFFERING is reported only once per run; READY
            // resolves to playing or paused from playWhenReady.
            when (playbackState) {
                Player.STATE_IDLE -> if (!isErrorState(state)) {
                    setState(PlaybackStateCompat.STATE_STOPPED)
                    notifyPlaybackStatusChanged(state)
                } else {
                    logger.debug(TAG, "ExoPlayer.onPlayerStateChanged : Do nothing, stay in error state")
                }
                Player.STATE_ENDED -> {
                    setState(PlaybackStateCompat.STATE_STOPPED)
                    // Pins the stored position to the end, because currentPosition returns
                    // queue.position while stopped; an unset ExoPlayer duration gives 0 here.
                    queue.position = duration
                    notifyPlaybackStatusChanged(state)
                    coroutineScope.launchOnMain { playerListener?.onPlaybackEnded() }
                }
                Player.STATE_BUFFERING -> if (!isBufferingState(state)) {
                    setState(PlaybackStateCompat.STATE_BUFFERING)
                    notifyPlaybackStatusChanged(state)
                } else {
                    logger.debug(
                        TAG,
                        "ExoPlayer.onPlayerStateChanged : Do nothing, already in buffring state"
                    )
                }
                Player.STATE_READY -> handlePlayWhenReady(exoPlayer?.playWhenReady)
                else -> {
                }
            }
        }

        // The state becomes ERROR before the handler runs. The handler picks among four callbacks
        // (retry at the stored position, restore, re-prepare and play, or report) from the uri,
        // the media type, the error and whether an HLS manifest was loaded.
        override fun onPlayerError(error: PlaybackException) {
            logger.warning(
                TAG,
                "ExoPlayer.onPlayerError - error: $error"
            )
            setState(PlaybackStateCompat.STATE_ERROR)

            PlaybackErrorHandler.handle(
                mediaDescription?.uriWithExtras.toString(),
                mediaDescription.mediaType,
                error,
                exoPlayer?.currentManifest is HlsManifest,
                coroutineScope,
                { retry(error.errorCode, queue.position) },
                { restorePlayback() },
                {
                    // After an error ExoPlayer sits idle and needs prepare() before play() can
                    // take effect.
                    exoPlayer?.prepare()
                    exoPlayer?.play()
                },
                { errorType: PlaybackErrorType, playerException: PlayerException? ->
                    playerListener?.onPlayerError(errorType, playerException)
                    logger.debug(TAG, playerException?.message.toString())
                }
            )
        }

        override fun onPlayWhenReadyChanged(
            playWhenReady: Boolean,
            playbackState: Int
        ) {
            super.onPlayWhenReadyChanged(playWhenReady, playbackState)
            logger.debug(
                TAG,
                "ExoPlayer.playWhenReady : $playWhenReady - RfPlayer State : ${stateName(state)}"
            )

            handlePlayWhenReady(playWhenReady)
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            super.onTimelineChanged(timeline, reason)
            // Only source updates are handled: when the HLS playlist carries program date time,
            // its start time, converted with toSeconds, becomes the stored position.
            if (reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) {
                exoPlayer?.currentManifest?.let { manifest ->
                    if (manifest is HlsManifest && manifest.mediaPlaylist.hasProgramDateTime) {
                        queue.position = manifest.mediaPlaylist.startTimeUs.toSeconds()
                    }
                }
            }
        }
    }
    /**
     * These four are assigned in init, so they are ready before any playback method runs.
     */
    private val wifiLock: WifiManager.WifiLock
    private val wakeLock: PowerManager.WakeLock
    private val playbackController: PlaybackController
    private val audioFocusManager: AudioFocusManager

    init {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The high-performance wifi lock and the partial wake lock keep the network and CPU
        // running while streaming; loadMedia takes them and relaxResources releases them, both
        // guarded by isHeld.
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "rfplayer::wifilock")
        val powerManager =
            context.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "rfplayer::wakelock")

        // Focus changes from PlaybackController are routed to onAudioFocusGained and
        // onAudioFocusLost, and AudioFocusManager reports noisy-audio events to
        // onAudioBecomeNoisy.
        playbackController = PlaybackController(logger, context,
            { onAudioFocusGained() }, { isTransient -> onAudioFocusLost(isTransient) })

        audioFocusManager = AudioFocusManager(context) { onAudioBecomeNoisy() }
        adsLoader.setAdListener(object : AdPlayer {
            override fun loadAd(adMediaInfo: AdMediaInfo) {
                // Re-sends the current state with the ad-status flag in the extras, so listeners
                // learn an ad is loading without a state change.
                val playbackStatusExtra = Bundle()
                playbackStatusExtra.setAdStatusChanged(true)
                notifyPlaybackStatusChanged(state, playbackStatusExtra)
            }

            override fun setProgress(currentTime: Float, duration: Float) {
                setPlaybackRateAndPitch(currentTime, duration)
            }

            override fun getVolume(): Float = this@RfExoPlayer.volume

            override fun getDuration(): Float = this@RfExoPlayer.playbackRate

        })
    }

    /**
     * Logs ExoPlayer's buffer figures for diagnostics but returns only bufferedPosition, or the
     * stored position when no player exists.
     */
    override val bufferedPosition: Long
        get() {
            exoPlayer?.let {
                logger.debug(
                    TAG,
                    "getBufferedPosition        = ${it.bufferedPosition}"
                )
                logger.debug(
                    TAG,
                    "getBufferedPercentage      = ${it.bufferedPercentage}"
                )
                logger.debug(
                    TAG,
                    "getContentBufferedPosition = ${it.contentBufferedPosition}"
                )
                logger.debug(
                    TAG,
                    "getTotalBufferedDuration   = ${it.totalBufferedDuration}"
                )
                return it.bufferedPosition
            }?: return queue.position
        }

    override val currentPosition: Long
        get() {
            // In inactive or stopped states the stored position is returned without asking
            // ExoPlayer; otherwise it is refreshed first, so later saves and seeks use the latest
            // value.
            if (!isActiveState(state) ||
                isStoppedState(state)) {
                return queue.position
            }
            exoPlayer?.let {
                queue.position = it.currentPosition
            }
            return queue.position
        }

    override val playbackRate: Float
        get() = exoPlayer?.playbackParameters?.pitch ?: pitch

    override val volume: Float
        get() = exoPlayer?.playbackParameters?.speed ?: speed

    override val state: Int
        get() {
            synchronized(stateLock) { return playbackState }
        }

    /**
     * Negative ExoPlayer durations are clamped to 0, so -1 is returned only when there is no
     * player.
     */
    override val duration: Long
        get() = exoPlayer?.duration?.coerceAtLeast(0) ?:-1L

    override fun isSkipSilenceEnabled(): Boolean {
        return exoPlayer?.skipSilenceEnabled ?: skipSilence
    }

    override fun isConnected(): Boolean {
        return true
    }

    override fun isPlaying(): Boolean {
        return playOnFocusGain || isExoPlayerPlaying()
    }

    override fun isPlayingAd(): Boolean {
        return exoPlayer?.isPlayingAd?: false
    }

    override fun setPitch(pitch: Float) {
        this.pitch = pitch
    }

    override fun setSkipSilence(skipSilence: Boolean) {
        this.skipSilence = skipSilence
        exoPlayer?.skipSilenceEnabled = skipSilence
    }

    /**
     * The base class is updated as well, and a live player gets the new parameters at once.
     */
    override fun setPlaybackRateAndPitch(playbackRate: Float, pitch: Float) {
        super.setPlaybackRateAndPitch(playbackRate, pitch)
        exoPlayer?.playbackParameters = PlaybackParameters(playbackRate, pitch)
    }

    override fun setPlaybackRate(playbackRate: Float) {
        speed = playbackRate
    }
    override fun setState(state: Int) {
        synchronized(stateLock) { playbackState = state }
    }
    override suspend fun stop(
        notifyCallbacks: Boolean,
        shouldKeepLastPosition: Boolean
    ){
        // With no player there is nothing to stop, and the position is reset to 0 whatever
        // shouldKeepLastPosition says.
        if (exoPlayer == null) {
            queue.position = 0
            return
        }
        // The position is saved before clearMediaItems, which resets the player's position.
        savePosition()
        // Set before stopping, so that when callbacks are not wanted the next status notification
        // after the stop is swallowed.
        muteNextCallback.set(!notifyCallbacks)
        exoPlayer?.apply {
            stop()
            clearMediaItems()
        }
        playbackController.stopPlayback()
        audioFocusManager.abandonFocus()
        // Releases the ExoPlayer as well as the locks, so the next loadMedia creates a new one.
        relaxResources(true)
        if (!shouldKeepLastPosition) queue.position = 0
    }

    override fun setAdDeviceId(adDeviceId: String) {
        adTargeting?.deviceId = adDeviceId
    }

    override fun setGdprConsent(consentString: String) {
        adTargeting?.gdprConsent = consentString
    }

    override fun releaseAds() {
        adsLoader.release()
    }

    override fun savePosition() {
        // Falls back to 0 when there is no player.
        queue.position = exoPlayer?.currentPosition ?: 0L
    }

    private fun isExoPlayerPlaying(): Boolean {
        return exoPlayer?.playWhenReady ?: false
    }

    override suspend fun loadMedia(
        mediaDescription: MediaDescriptionCompat?,
        startPositionInMillis: Long
    ) {
        // Once destroying has begun, load requests are ignored.
        if (isDestroying) return
        logger.debug(
            TAG,
            "play - media: $mediaDescription - startPositionInMillis: $startPositionInMillis"
        )
        if (mediaDescription == null) {
            playerListener?.onPlayerError(PlaybackErrorType.UNEXPECTED_ERROR, RfExoPlayerException("Cannot play a null media"))
            return
        }
        // Focus is requested and playback intent armed before the media source is built, so a
        // focus grant can resume it.
        playOnFocusGain = true
        playbackController.startPlayback()
        audioFocusManager.requestFocus()
        // Compared against the previous description before it is overwritten below.
        val mediaHasChanged = !hasSameMediaType(this.mediaDescription, mediaDescription)
        logger.debug(
            TAG,
            "play - mediaHasChanged: " + mediaHasChanged + " - isPaused: " + isPausedState(
                state
            )
        )
        // True only when the last load ended in ERROR and the same kind of media is requested
        // again.
        val needsToRestoreError = isErrorState(state) && !mediaHasChanged
        this.mediaDescription = mediaDescription
        // Only -1 means start from the beginning; any other negative value is later clamped to 0.
        val shouldStartFromBeginning = startPositionInMillis == -1L
        // Fast path: a paused player with the same media just resumes through onAudioFocusGained,
        // with playOnFocusGain already armed, instead of rebuilding the source.
        if (exoPlayer != null
            && isPausedState(state) && !mediaHasChanged
            && !shouldStartFromBeginning
        ) {
            onAudioFocusGained()
            return
        }
        // Keeps the ExoPlayer but drops the locks and detaches the ad player; the locks are taken
        // again below.
        relaxResources(false)
        try {
            initializePlayer()
            if (CookieHandler.getDefault() !== cookieManager) {
                CookieHandler.setDefault(cookieManager)
            }
            val sourceUri: Uri = mediaDescription.uriWithExtras
            logger.debug(TAG, "play - sourceUri: $sourceUri")
            var mediaSource: MediaSource = mediaSourceFactory.createMediaSource(sourceUri)
            val mediaType = mediaDescription.mediaType
            // Non-live or AOD media are prepared and played straight away, with no ad and no seek.
            if (!isLiveMediaType(mediaType) || isAodMediaType(mediaType)) {
                prepareMediaSource(mediaSource)
                exoPlayer?.playWhenReady = true
            } else {
                if (needsToRestoreError) {
                    logger.debug(
                        TAG,
                        "Player seekTo after error: $errorRestorePosition"
                    )
                    // A restore position of -1 clamps to 0, which skips the seek below.
                    queue.position = errorRestorePosition.coerceAtLeast(0L)
                } else {
                    errorRestorePosition = -1
                    queue.position = startPositionInMillis.coerceAtLeast(0L)
                    // An ad is requested only when starting at 0, when the description has an ad
                    // station id and when adTargeting exists; for example a start of 5000 ms gives
                    // no ad and a seek to 5000.
                    val adUri = if (queue.position != 0L || !mediaDescription.hasAdStationId || adTargeting == null) {
                            null
                        } else {
                            adTargeting.buildUri(
                                mediaDescription.adMediaType,
                                mediaDescription.adStationId
                            )
                        }
                    if (adUri != null) {
                        logger.debug(TAG, "Ad uri : $adUri")
                        adsLoader.setPlayer(exoPlayer)
                        // The content source is wrapped with the ad; its callback reloads the
                        // current description at the stored position through loadMedia.
                        mediaSource = adsLoader.loadMediaSource(
                            mediaSource,
                            adUri,
                        ) {
                            loadMedia(
                                this@RfExoPlayer.mediaDescription,
                                queue.position
                            )
                        }
                    }
                }
                prepareMediaSource(mediaSource)
                exoPlayer?.playWhenReady = true
                // Otherwise a seek happens only for a positive stored position, so a start at 0
                // plays from the default position.
                if (isAodTimeshiftType(mediaType)) {
                    logger.debug(
                        TAG,
                        "Player seekTo at position is not executed on AodTimeshift because position already added in timeshisft delta by playback manager (error position restore not available)"
                    )
                } else if (queue.position > 0) {
                    logger.debug(
                        TAG,
                        "Player seekTo: " + queue.position
                    )
                    exoPlayer?.seekTo(queue.position)
                }
            }
            if (!wifiLock.isHeld) {
                wifiLock.acquire()
            }
            if (!wakeLock.isHeld) {
                // Timeout of 24 * 60 * 60 * 1000 = 86,400,000 ms, so the wake lock cannot stay
                // held indefinitely.
                wakeLock.acquire(24 * 60 * 60 * 1000L)
            }
        } catch (ex: java.lang.Exception) {
            logger.warningWithThrowable(TAG, ex, "Exception when initializing player")
            playerListener?.onPlayerError(
                PlaybackErrorType.UNEXPECTED_ERROR,
                RfExoPlayerException("Exception when initializing player", ex)
            )
        }
    }

    override fun clearPlayerListener() {
        super.clearPlayerListener()
        // Also gives up audio focus, since nothing is left listening for playback.
        audioFocusManager.abandonFocus()
    }


    override suspend fun seekTo(
        positionMillis: Long
    ) {
        if (isDestroying) return
        logger.debug(TAG, "seekTo(" + positionMillis + ")")
        // A position of 0 goes to the window's default position, which for live streams is the
        // live edge; either way playback starts.
        exoPlayer?.let {
            if (positionMillis == 0L)
                it.seekToDefaultPosition()
            else it.seekTo(positionMillis)
            it.playWhenReady = true
            return
        }
        // With no player the position is only stored, for the next load or focus gain to use.
        queue.position = positionMillis
    }

    override suspend fun resume() {
        if (isDestroying) return
        logger.debug(TAG, "play()")
        // Does nothing without a player, or while already playing or buffering.
        if (exoPlayer == null || isPlayingState(state) || isBufferingState(state)) return
        playOnFocusGain = true
        playbackController.startPlayback()
        audioFocusManager.requestFocus()

        // Called directly instead of waiting for a focus callback, so a paused player restarts
        // now.
        onAudioFocusGained()
    }

    override suspend fun pause() {
        logger.debug(TAG, "pause()")
        // Saves the position only if playing, so pausing twice does not overwrite it.
        if (isExoPlayerPlaying()) {
            savePosition()
            exoPlayer?.playWhenReady = false
        }
        playbackController.stopPlayback()
        audioFocusManager.abandonFocus()
        // Keeps the ExoPlayer but releases the locks and detaches the ad player.
        relaxResources(false)
    }

    private suspend fun retry(errorCode: Int, errorCurrentPosition: Long) {
        exoPlayer?.prepare()
        // For a bad HTTP status playback resumes 4100 ms past the position, e.g. an error at 60000
        // seeks to 64100, and seekTo starts playback; other errors replay in place.
        if (errorCode == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS) {
            seekTo(errorCurrentPosition + 4100)
        } else {
            exoPlayer?.play()
        }
    }

    /**
     * The current position is recorded as errorRestorePosition so that a later loadMedia of the
     * same live media can seek back to it.
     */
    private suspend fun restorePlayback() {
        exoPlayer?.prepare()
        errorRestorePosition = currentPosition
        seekTo(errorRestorePosition)
    }

    private fun onAudioBecomeNoisy() {
        // Passes the current playing flag, including an armed playOnFocusGain, to the listener on
        // the main thread.
        coroutineScope.launchOnMain {
            playerListener?.onPlayWhenReady(isPlaying())
        }
    }

    private fun onAudioFocusGained() {
        logger.debug(TAG, "onAudioFocusGained")
        // In idle, and except for AOD timeshift, the listener handles focus gain, and the pending
        // intent is cleared so it does not fire later.
        if (isIdleState(state) &&
            !isAodTimeshiftType(mediaDescription.mediaType)) {
            playerListener?.onAudioFocusGained()
            playOnFocusGain = false
            return
        }
        if (exoPlayer == null) {
            logger.debug(TAG, "onAudioFocusGained exoPlayer is null")
            return
        }
        // Undoes the 0.2 duck set on a transient loss.
        exoPlayer?.volume = 1f
        logger.debug(
            TAG,
            "onAudioFocusGained playOnFocusGain:$playOnFocusGain"
        )
        if (playOnFocusGain) {
            val alreadyPlaying = isExoPlayerPlaying()
            logger.debug(TAG, "isExoplayerPlaying().not() " + !alreadyPlaying)
            if (!alreadyPlaying) {
                logger.debug(TAG, "configMediaPlayerState startMediaPlayer. seeking to " + queue.position)
                // For non-AOD media a seek happens only when the player drifts more than 1000 ms
                // from the stored position, e.g. stored 30000 vs player 28500 differs by 1500 and
                // seeks.
                if (!isAodMediaType(mediaDescription.mediaType) &&
                    Math.abs(queue.position - (exoPlayer?.currentPosition?: 0)) > 1000
                ) {
                    exoPlayer?.seekTo(queue.position)
                }
                exoPlayer?.playWhenReady = true
            }
            playOnFocusGain = false
        }
    }

    private fun onAudioFocusLost(isTransientFocusLoss: Boolean) {
        logger.debug(TAG, "onAudioFocusLost")
        // A transient loss only lowers the volume and keeps playing; a permanent loss while
        // playing arms a resume only when resumeOnFocusGain is set, and tells the listener.
        if (isTransientFocusLoss) {
            exoPlayer?.volume = 0.2f
        } else if (isPlayingState(state)) {
            logger.debug(TAG, "onAudioFocusLost and is Playing $resumeOnFocusGain")
            playOnFocusGain = resumeOnFocusGain
            playerListener?.onAudioFocusLost()
        }
    }

    private fun prepareMediaSource(mediaSource: MediaSource) {
        // Replaces the playlist with this single source at index 0 and its default position;
        // callers seek afterwards when needed.
        exoPlayer?.setMediaSources(
            listOf(mediaSource),
            0,
            C.TIME_UNSET
        )

        exoPlayer?.prepare()
    }

    private fun initializePlayer() {
        // Created only once, from the cached skip-silence, volume and rate getters, with the
        // listener attached from the start.
        if (exoPlayer == null) {
            exoPlayer = exoPlayerFactory.createPlayer(context,
                isSkipSilenceEnabled(),
                volume,
                playbackRate,
                exoPlayerListener
            )
        }
    }

    private fun relaxResources(releaseMediaPlayer: Boolean) {
        logger.debug(
            TAG,
            "relaxResources. releaseMediaPlayer=",
            releaseMediaPlayer
        )
        // Only stop passes true; every call detaches the ad player and releases whichever locks
        // are held.
        if (releaseMediaPlayer) {
            exoPlayer?.release()
            exoPlayer = null
        }

        adsLoader.setPlayer(null)
        if (wifiLock.isHeld) {
            wifiLock.release()
        }
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
    }

    private fun notifyPlaybackStatusChanged(status: Int, playbackStatusExtra: Bundle? = null) {
        logger.debug(TAG,
            "notifyPlaybackStatusChanged : ${stateName(status)}")
        // Drops exactly one notification while the mute flag is set; others are posted to the main
        // thread.
        if (muteNextCallback.compareAndSet(true, false)) {
            logger.debug(
                TAG,
                "notifyPlaybackStatusChanged not executed because muteNextCallbackEvent is on"
            )
            return
        }
        coroutineScope.launchOnMain {
            playerListener?.onPlaybackStatus(status, null, playbackStatusExtra)
        }
    }
}
