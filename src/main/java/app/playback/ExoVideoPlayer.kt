/*
 * Wraps an ExoPlayer behind the PlayerControls interface. Construction builds the data-source
 * chain, the player, and a MediaSource chosen from the URI's inferred content type, then attaches
 * the media session and the event listeners. Player callbacks go through playerListener, which
 * updates the shared fields state, live, startTime and liveStartTime before forwarding events to
 * the PlayerControls.Listener. Track, quality and speed choices are written as parameters into the
 * shared DefaultTrackSelector through getTrackList, getTrackSelectionInfo and selectTrack.
 * Playback starts only after prepareAt sets and prepares the source; after release the player is
 * null, so player-backed getters fall back to -1, 0, false or null.
 */
package app.playback

import app.player.track.AudioTrack
import app.player.media.RenderTarget
import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import android.view.TextureView
import core.ticker.PlayerControls
import app.player.util.NetworkStatus
import app.player.util.DeviceCapabilities
import app.player.util.QualityHelper
import app.player.util.UserAgentHelper
import app.player.util.PlayerPreferences
import app.player.util.TimeFormatter
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.offline.FilteringManifestParser
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.ParsingLoadable
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import app.player.mediasession.ControlAction
import app.player.mediasession.MediaSessionManager
import app.player.logging.Logger
import app.player3.PlayerSettingsStore
import app.tracks.SelectionSource
import app.player.scheduler.Workflow
import core.content.ContentRequest
import app.player.attributes.PlayerAttributes
import java.util.ArrayList
import kotlin.math.roundToLong

/**
 * @param exoPlayerBuilder - pre-initialized [ExoPlayer.Builder]
 * @param listener - player event listener [PlayerControls.Listener]
 * @param media - media information to play [ContentRequest]
 */
class ExoVideoPlayer(
    private val context: Context,
    private val attrs: PlayerAttributes,
    private val media: ContentRequest,
    exoPlayerBuilder: ExoPlayer.Builder,
    private val streamKeys: List<StreamKey>?,
    private val cache: Cache?,
    private var listener: PlayerControls.Listener,
    private val trackSelector: DefaultTrackSelector,
    private val eventLogger: EventLogger,
    private val userPreferencesRepository: PlayerSettingsStore,
    private val mediaSessionManager: MediaSessionManager
) : PlayerControls {
    /**
     * TAG labels the log lines written by relaunchLivePlayer.
     */
    companion object {
        private val TAG = ExoVideoPlayer::class.java.simpleName
    }

    /**
     * Starts as IDLE. prepareAt sets it to PREPARING, and onPlaybackStateChanged then overwrites
     * it with the mapped ExoPlayer state.
     */
    private var state: PlayerControls.PlaybackState = PlayerControls.PlaybackState.IDLE

    /**
     * A single meter is given to the player and passed as the transfer listener to the data-source
     * factories built here, so media loads feed its bandwidth estimate.
     */
    val bandwidthMeter: BandwidthMeter = DefaultBandwidthMeter.Builder(context).build()

    /**
     * Assigned in init before createMediaSource reads it, and set to null by release.
     * createMediaSource returns null whenever this is null.
     */
    private var dataSourceFactory: DataSource.Factory?
    private var player: ExoPlayer? = null
    /**
     * Built once in init. Every prepareAt call reuses it, including the one made by
     * relaunchLivePlayer.
     */
    private var mediaSource: MediaSource? = null

    /**
     * Value in seconds. It is either set by the caller or filled by updateStartTime while it is
     * still null, and it is reset to liveStartTime on every position discontinuity.
     */
    private var startTime: Int? = null
    /**
     * Latest window start in seconds, recomputed by updateStartTime on each timeline change that
     * has an HLS or DASH manifest.
     */
    private var liveStartTime: Int? = null

    /**
     * Set on each timeline change: true for an HLS playlist without an end tag or a dynamic DASH
     * manifest, false otherwise. setLive can also change it.
     */
    private var live: Boolean = false

    val period = Timeline.Period()

    /**
     * Registered in init and removed in release. Most callbacks forward straight to listener; the
     * ones below also change player or field state.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onCues(cues: MutableList<Cue>) {
            listener.onCues(cues)
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            super.onIsLoadingChanged(isLoading)
            listener.onIsLoadingChanged(isLoading)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            listener.onIsPlayingChanged(isPlaying)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // While an ad is active, any attempt to start content playback is undone. listener is
            // not told of that attempt, but the follow-up callback with false passes through
            // normally.
            if (listener.isAdActive() && playWhenReady) {
                setPlayWhenReady(false)
                return
            }

            listener.onPlayWhenReadyChanged(playWhenReady, reason)

            // Only a pause caused by audio-focus loss triggers onPlayWhenReadyStopped. Other
            // pauses are reported only through onPlayWhenReadyChanged.
            if (!playWhenReady && reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS) {
                listener.onPlayWhenReadyStopped()
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // state is updated before the listener is notified, so a getState call made inside
            // onStateChanged already sees the new value.
            setState(playbackState.toPlaybackState())
            listener.onStateChanged(state)
        }

        override fun onPlayerError(error: PlaybackException) {
            var e: Exception = error
            // Errors that PlaybackErrors classifies as behind-live-window or network failures
            // trigger a relaunch. A successful relaunch returns null, and the error is then
            // dropped. A failed relaunch reports the wrapping exception instead of the original
            // error.
            if (error is ExoPlaybackException &&
                    (PlaybackErrors.isBehindLiveWindow(error) || PlaybackErrors.isNetworkFailure(error))) {
                e = relaunchLivePlayer() ?: return
            }
            listener.onError(e)
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            // Every discontinuity, including seeks, replaces startTime with the latest
            // liveStartTime, which discards any value given through setStartTimeValue.
            startTime = liveStartTime

            // Seeks and seek adjustments report the new position in milliseconds, and skips report
            // onSkipped. Other reasons, such as auto transitions, only cause the startTime reset
            // above.
            if ((reason == Player.DISCONTINUITY_REASON_SEEK ||
                        reason == Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT)) {
                listener.onPositionDiscontinuity(newPosition.positionMs)
            } else if (reason == Player.DISCONTINUITY_REASON_SKIP) {
                listener.onSkipped()
            }
        }

        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            listener.onRenderedFirstFrame()
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            // currentManifest is null before anything loads, and that case falls to the else
            // branch and marks the stream as not live.
            when (val manifest = player?.currentManifest) {
                is HlsManifest -> {
                    // Microseconds are divided by 1,000,000 with truncation; for example, a
                    // startTimeUs of 5,500,000 gives 5 seconds. A start of 0 or less makes
                    // updateStartTime derive the start from the wall clock instead.
                    updateStartTime(
                        (manifest.mediaPlaylist.startTimeUs / 1000000).toInt(),
                        (manifest.mediaPlaylist.durationUs / 1000000).toInt())

                    setLive(!manifest.mediaPlaylist.hasEndTag)
                }
                is DashManifest -> {
                    val windowStartTimeMs = manifest.run {
                        // The time-shift depth is rounded to the nearest 10 seconds. For example,
                        // 7,195,000 ms / 10,000 = 719.5, which rounds to 720 and gives 7,200,000
                        // ms; the window start is then publishTimeMs − 7,200,000.
                        val shiftDepthMs = (timeShiftBufferDepthMs / 10_000.0).roundToLong() * 10_000
                        publishTimeMs - shiftDepthMs
                    }

                    // The millisecond start is converted to seconds through a Double and
                    // truncated, while the duration uses integer division by 1000.
                    updateStartTime(
                        startSeconds = (windowStartTimeMs / 1000.0).toInt(),
                        endSeconds = (manifest.durationMs / 1000).toInt())

                    setLive(manifest.dynamic)
                }
                else -> setLive(false)
            }
        }

        // The video list is always reported. Audio and subtitle lists, and the optional restore,
        // happen only when attrs.shouldRestoreTracks() is true.
        override fun onTracksChanged(tracksInfo: Tracks) {
            listener.onVideoTracksChanged(getTrackList(TrackType.VIDEO))

            // restore track selection
            if (attrs.shouldRestoreTracks()) {
                val audioTrackList = getTrackList(TrackType.AUDIO)
                val subtitleTrackList = getTrackList(TrackType.SUBTITLE)
                // restoreTrackSelection runs, and sends onSettingsApplied, before onTracksChanged
                // delivers the lists read just above.
                if (listener.needsTrackRestore()) {
                    restoreTrackSelection()
                }
                listener.onTracksChanged(subtitleTrackList, audioTrackList)
            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            listener.onVideoSizeChanged(
                videoSize.width,
                videoSize.height,
                videoSize.pixelWidthHeightRatio)
        }
    }

    /**
     * Order matters here. dataSourceFactory must exist before createMediaSource reads it, and the
     * player must be built before initMediaSession dereferences it with !!.
     */
    init {
        dataSourceFactory = createDataSourceFactory(
                bandwidthMeter.transferListener,
                createHttpDataSourceFactory(bandwidthMeter.transferListener))

        // The second argument of setAudioAttributes turns on audio-focus handling, so only devices
        // that DeviceCapabilities does not report as tablets pause on focus loss.
        player = exoPlayerBuilder
                .setBandwidthMeter(bandwidthMeter)
                .setUsePlatformDiagnostics(false)
                .setAudioAttributes(AudioAttributes.DEFAULT, !DeviceCapabilities.isTablet(context))
                .setTrackSelector(trackSelector)
                .setLoadControl(DefaultLoadControl())
                .build()

        // The URI also decides the source type: createMediaSource infers DASH, HLS,
        // SmoothStreaming or progressive from it.
        val uri = Uri.parse(media.media?.url)
        mediaSource = createMediaSource(uri)

        initMediaSession()

        player?.addListener(playerListener)
        player?.addAnalyticsListener(eventLogger)

        NetworkStatus.installCookieManager()
    }

    /**
     * Any state value not listed maps to IDLE.
     */
    private fun Int.toPlaybackState(): PlayerControls.PlaybackState =
        when (this) {
            Player.STATE_IDLE -> PlayerControls.PlaybackState.IDLE
            Player.STATE_BUFFERING -> PlayerControls.PlaybackState.BUFFERING
            Player.STATE_READY -> PlayerControls.PlaybackState.READY
            Player.STATE_ENDED -> PlayerControls.PlaybackState.ENDED
            else -> PlayerControls.PlaybackState.IDLE
        }

    /**
     * Attaches the player and media to the session manager, and installs a callback that turns
     * session events into listener calls and player seeks.
     */
    private fun initMediaSession() {
        mediaSessionManager.attach(context, player!!, media)
        mediaSessionManager.setCallback(object : MediaSessionManager.Callback {
            override fun onPlaybackActive(active: Boolean) {
                // On activation, the first track of the sorted subtitle list is reported. On
                // deactivation, or when there is no list or it is empty, null is reported. Both
                // cases are tagged MEDIA_SESSION.
                val subtitleSelected = getTrackList(TrackType.SUBTITLE)
                val subtitleTrack =
                    when {
                        active && subtitleSelected != null -> subtitleSelected.firstOrNull()
                        else -> null
                    }
                listener.onSubtitleSelected(subtitleTrack, SelectionSource.MEDIA_SESSION)
            }

            override fun onAction(action: ControlAction) {
                listener.onMediaAction(action)
            }

            override fun hasSubtitleTracks(): Boolean {
                // A null list (track info not yet known) and an empty list both count as having no
                // subtitles.
                return !(getTrackList(TrackType.SUBTITLE)?.isEmpty() ?: true)
            }

            override fun onSeek(position: Long) {
                // The seek target is clamped to the end of the media, whose duration is given in
                // seconds. Live media keeps 30 seconds back from the end. For example, a live
                // media of 600 s gives endSafe = 570,000 ms, so a request for 590,000 seeks to
                // 570,000. A missing duration counts as 0.
                val durationMs = (media.media?.duration ?: 0) * 1000L
                val endOffset = if (media.media?.live == true) 30 * 1000L else 0L
                val endSafe = durationMs - endOffset
                when {
                    position <= endSafe -> player?.seekTo(position)
                    else -> player?.seekTo(endSafe)
                }
            }

            override fun onInfo(info: String) {
                listener.onInfo(info)
            }
        })
    }

    override fun getMediaSession(): MediaSessionCompat {
        return mediaSessionManager.getSession()
    }

    /**
     * A SurfaceView takes precedence over a TextureView. With neither, or with a null target, the
     * video surface is cleared.
     */
    override fun setVideoOutput(target: RenderTarget?) {
        when {
            target?.surfaceView != null -> player?.setVideoSurfaceHolder(target?.surfaceView?.holder)
            target?.textureView != null -> {
                target?.textureView?.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
                    override fun onSurfaceTextureSizeChanged(
                        texture: SurfaceTexture, width: Int, height: Int) {}

                    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                        player?.clearVideoTextureView(target?.textureView)
                        texture.release()
                        return true
                    }

                    override fun onSurfaceTextureAvailable(
                        texture: SurfaceTexture, width: Int, height: Int) {}
                }
                player?.setVideoTextureView(target?.textureView)
            }
            else -> player?.setVideoSurface(null)
        }
    }

    /**
     * startTime is in seconds. A value of 0 or more seeks to startTime × 1000 ms before the source
     * is set; for example, 90 seeks to 90,000 ms. Exactly −1 sets the source with resetPosition
     * true, so playback starts from the default position. Other negative values neither seek nor
     * reset. Nothing happens when the player is null, and only the PREPARING state is reported
     * when mediaSource is null.
     */
    override fun prepareAt(startTime: Int) {
        player?.let {
            setState(PlayerControls.PlaybackState.PREPARING)
            listener.onStateChanged(state)

            if (startTime >= 0) {
                it.seekTo(startTime.toLong() * 1000)
            }
            mediaSource?.let { source ->
                it.setMediaSource(source, startTime == -1)
                it.prepare()
            }
        }
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        player?.playWhenReady = playWhenReady
    }

    override fun stop() {
        player?.stop()
    }

    override fun mute(isMuted: Boolean) {
        // Unmuting always restores volume 1; any earlier volume is not remembered.
        player?.volume = if (isMuted) 0f else 1f
    }

    override fun isPlaying(): Boolean = player?.isPlaying ?: false

    override fun isLive(): Boolean = live

    override fun isSessionActive(): Boolean = mediaSessionManager.isActive()

    override fun getPlayer(): ExoPlayer? = player

    override fun getListener(): PlayerControls.Listener = listener

    override fun getState(): PlayerControls.PlaybackState = state

    override fun setStartTimeValue(startTime: Int?) {
        this.startTime = startTime
    }

    override fun getStartTime(): Int? = startTime

    /**
     * Removing the video overrides lets the track selector choose video tracks adaptively again.
     */
    private fun clearVideoOverrides() {
        trackSelector.setParameters(trackSelector.buildUponParameters()
                .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                .build())
    }

    override fun updatePlaybackStatus() {
        mediaSessionManager.updatePlaybackState(player?.isPlaying)
    }

    /**
     * Sets playWhenReady to true, then re-prepares from the default position with −1. It returns
     * null on success, and onPlayerError then drops the error. An exception from either step is
     * logged and returned wrapped.
     */
    private fun relaunchLivePlayer(): Exception? {
        return try {
            Logger.debug(TAG, "BehindLiveWindowException intercept, try to relaunch player.")
            player?.playWhenReady = true
            prepareAt(-1)
            listener.onRelaunchRequested()
            null
        } catch (e: Exception) {
            Logger.error(TAG, "Retry play live failed: ", e)
            Exception("Fail to relaunch video player after BehindLiveWindowException", e)
        }
    }

    /**
     * Replaces any existing override for that track type with the single track at trackIndex in
     * group groupIndex. groupIndex must be a valid index into groupArray.
     */
    private fun overrideTrack(groupArray: TrackGroupArray, groupIndex: Int, trackIndex: Int) {
        val override = TrackSelectionOverride(groupArray[groupIndex], trackIndex)
        trackSelector.setParameters(trackSelector.buildUponParameters()
                .setOverrideForType(override)
                .build())
    }

    /**
     * An override is applied only when a track is given, groups are known and a candidate was
     * found. Otherwise video falls back to clearing its overrides. For subtitles the renderer is
     * disabled when no candidate was found; the result is then null, except for a track whose id
     * is "-1", which is returned as is. In all other cases the candidate's format is returned.
     */
    private fun selectTrack(
        type: TrackType,
        track: AudioTrack?,
        info: TrackValidationData
    ): AudioTrack? {
        when {
            track != null && info.trackGroupArray != null && !info.hasNoIndices() -> {
                overrideTrack(
                    info.trackGroupArray!!,
                    info.trackCandidate!!.groupIndex,
                    info.trackCandidate!!.trackIndex)
            }
            type == TrackType.VIDEO -> clearVideoOverrides()
        }

        if (type == TrackType.SUBTITLE) {
            disableRenderer(info)
            return when {
                info.hasNoIndices() -> when (track == null || track.id != "-1") {
                    true -> null
                    false -> track
                }
                else -> info.getTrackFormat()
            }
        }

        return info.getTrackFormat()
    }

    /**
     * A start of 0 or less is replaced by the current time in seconds minus endSeconds; for
     * example, with a current time of N seconds and endSeconds = 3,600, the result is N − 3,600.
     * liveStartTime always takes the result, but startTime takes it only while it is null.
     */
    private fun updateStartTime(startSeconds: Int, endSeconds: Int) {
        val startTimeFinal =
            when {
                startSeconds <= 0 -> TimeFormatter.millisToSeconds(System.currentTimeMillis()) - endSeconds
                else -> startSeconds
            }
        this.liveStartTime = startTimeFinal
        if (getStartTime() == null) {
            this.startTime = startTimeFinal
        }
    }

    override fun setLive(isLive: Boolean) {
        live = isLive
    }

    override fun setState(state: PlayerControls.PlaybackState) {
        this.state = state
    }

    /**
     * The renderer is disabled when no candidate indices were found and re-enabled otherwise, so a
     * later successful selection turns it back on.
     */
    private fun disableRenderer(info: TrackValidationData) {
        trackSelector.setParameters(trackSelector.buildUponParameters()
                .setRendererDisabled(info.rendererIndex, info.hasNoIndices())
                .build())
    }

    override fun getBufferPercentage(): Int = player?.bufferedPercentage ?: 0

    /**
     * Returns −1 after release. Otherwise the position in milliseconds is converted to seconds by
     * TimeFormatter.
     */
    override fun getCurrentPosition(): Int {
        return when (player) {
            null -> -1
            else -> TimeFormatter.millisToSeconds(player?.currentPosition ?: 0L)
        }
    }

    /**
     * Returns −1 after release. An unknown duration comes from ExoPlayer as C.TIME_UNSET and is
     * passed to the converter unchanged.
     */
    override fun getDuration(): Int {
        return when (player) {
            null -> -1
            else -> TimeFormatter.millisToSeconds(player?.duration ?: 0L)
        }
    }

    /**
     * Seek to specified time.
     * @param position - position to seek (in seconds)
     */
    override fun seekTo(position: Int) {
        // Converting to Long before multiplying keeps the millisecond value from overflowing Int
        // for large positions.
        player?.seekTo(position.toLong() * 1000)
    }

    override fun selectSubtitleTrack(track: AudioTrack?): AudioTrack? =
            selectTrackOverride(TrackType.SUBTITLE, track)

    override fun selectAudioTrack(track: AudioTrack?): AudioTrack? =
            selectTrackOverride(TrackType.AUDIO, track)

    /**
     * Looks up the candidate in the mapped track info as it is at call time, then applies it
     * through selectTrack.
     */
    private fun selectTrackOverride(
        type: TrackType,
        track: AudioTrack?
    ): AudioTrack? {
        val info = getTrackSelectionInfo(type, track)
        return selectTrack(type, track, info)
    }

    override fun setPlaybackSpeed(speed: Float) {
        player?.setPlaybackParameters(PlaybackParameters(speed))
    }

    /**
     * Resolves the requested level against the current video tracks and the Wi-Fi state. When
     * nothing resolves, the stored preference becomes AUTOMATIC, and the null track makes
     * selectTrack clear the video overrides.
     */
    override fun selectQuality(quality: QualityHelper.QualityLevel) {
        val qualityList = getTrackList(TrackType.VIDEO)
        val resolvedQuality = QualityHelper.resolve(
        quality,
        qualityList,
        NetworkStatus.isWifi(context))
        if (resolvedQuality == null) {
            PlayerPreferences.saveQuality(
            context,
            QualityHelper.QualityLevel.AUTOMATIC)
        }
        selectTrackOverride(TrackType.VIDEO, resolvedQuality)
    }

    override fun onResume() {
        mediaSessionManager.onResume()
    }

    /** The media session stays, but is no longer the active one while the player is paused. */
    fun onPause() {
        mediaSessionManager.onPause()
    }

    /** How far behind the live edge playback is, in seconds; null when the stream is not live. */
    override fun liveOffset(): Long? =
        player?.currentLiveOffset?.takeIf { it != C.TIME_UNSET }?.let { it / 1000 }

    /**
     * Listeners are detached before the player is released. The nulled fields turn later calls
     * into no-ops or defaults. The injected track selector is released too, so it cannot be reused
     * by another player.
     */
    override fun release() {
        player?.removeListener(playerListener)
        player?.removeAnalyticsListener(eventLogger)
        player?.release()
        player = null
        mediaSource = null
        dataSourceFactory = null
        trackSelector.release()
        mediaSessionManager.release()
    }

    /**
     * Preferences are a pair: first audio, second subtitle. If either preference is set but has no
     * matching candidate (a subtitle with id "-1" does not count), the saved audio is dropped and
     * audio is selected with no track. In that case a missing subtitle is still passed on, which
     * disables its renderer. Speed is applied only to non-live streams and reported as 1 for live
     * ones. Quality is applied after the tracks, and the listener then receives all results.
     */
    private fun restoreTrackSelection() {
        // audio
        val preferredAudio =
                userPreferencesRepository.loadTracks(context).first
        val audioSelectionPreview = TrackType.AUDIO
        val audioInfo = getTrackSelectionInfo(audioSelectionPreview, preferredAudio)
        val useDefaultAudio = preferredAudio == null || !audioInfo.hasNoIndices()

        // subs
        val preferredSubtitle =
                userPreferencesRepository.loadTracks(context).second
        val subsSelectionPreview = TrackType.SUBTITLE
        val subtitleInfo = getTrackSelectionInfo(subsSelectionPreview, preferredSubtitle)
        val useDefaultSubtitle = preferredSubtitle == null ||
                !subtitleInfo.hasNoIndices() || preferredSubtitle.id == "-1"

        // read preferences
        val playbackSpeed =
            when {
                !isLive() -> PlayerPreferences.getPlaybackSpeed(context) ?: 1f
                else -> 1f
            }
        val preferredQuality = PlayerPreferences.loadQuality(context)

        // preset track selection
        val finalAudio =
            when {
                useDefaultAudio && useDefaultSubtitle -> selectTrack(
                    audioSelectionPreview, preferredAudio, audioInfo)
                else -> selectTrackOverride(audioSelectionPreview, null)
            }
        val finalSubtitle =
            when {
                useDefaultAudio && useDefaultSubtitle -> selectTrack(
                    subsSelectionPreview, preferredSubtitle, subtitleInfo)
                else -> selectTrackOverride(
                    subsSelectionPreview,
                    if (useDefaultSubtitle) null else preferredSubtitle)
            }

        // playback speed, not applied to live streams
        if (!isLive()) {
            setPlaybackSpeed(playbackSpeed)
        }

        // apply preferred quality
        preferredQuality?.let { quality ->
            selectQuality(quality) }

        // preset applied
        listener.onSettingsApplied(finalAudio, finalSubtitle, playbackSpeed, preferredQuality)
    }

    /**
     * The given HTTP factory is wrapped in DefaultDataSource so that non-network URIs can also be
     * read. With a cache, reads come from the cache and fall back to that chain. The null sink
     * factory means nothing is written to the cache, and after a cache error the cache is
     * bypassed.
     */
    private fun createDataSourceFactory(
        listener: TransferListener?,
        factory: DataSource.Factory
    ): DataSource.Factory {
        var result: DataSource.Factory = DefaultDataSource.Factory(context, factory)
                .setTransferListener(listener)

        if (cache != null) {
            result = CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(result)
                    .setCacheWriteDataSinkFactory(null)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                    .setEventListener(null)
        }
        return result
    }

    /**
     * The user agent comes from UserAgentHelper, and redirects between http and https are
     * followed.
     */
    private fun createHttpDataSourceFactory(listener: TransferListener?): HttpDataSource.Factory {
        return DefaultHttpDataSource.Factory()
                .setUserAgent(UserAgentHelper.buildUserAgent(context))
                .setTransferListener(listener)
                .setAllowCrossProtocolRedirects(true)
    }

    /**
     * Only the two token-DRM workflows get a Widevine configuration. Offline content uses its
     * stored key set id, which must not be null. Other content types request licenses from
     * LicenseEndpoint with the token in a header, or an empty string when the token is null. Other
     * workflows play without DRM.
     */
    private fun createMediaSource(uri: Uri): MediaSource? {
        val mediaItemBuilder = MediaItem.Builder().setUri(uri)

        when(media.media?.workflow) {
            Workflow.WORKFLOW_TOKEN_DRM.value,
            Workflow.WORKFLOW_TOKEN_DRM_LEGACY.value -> {
                val builder = MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                when(media.media?.type) {
                    ContentRequest.ContentType.OFFLINE -> builder.setKeySetId(media.media?.licenseKey!!)
                    else -> {
                        builder
                            .setLicenseUri(LicenseEndpoint.get())
                            .setLicenseRequestHeaders(mapOf(
                                "nv-authorizations" to (media.media?.token ?: "")))
                    }
                }
                mediaItemBuilder.setDrmConfiguration(builder.build())
            }
        }

        val mediaItem = mediaItemBuilder.build()

        // Returns null when the data-source factory is null. The content type is inferred from the
        // URI; for example, a path ending in .m3u8 gives TYPE_HLS. DASH and SmoothStreaming build
        // a separate data-source chain for manifests. Stream keys restrict the parsed manifest,
        // which stays unfiltered when they are null or empty. An unrecognized type throws, and
        // from init that fails the construction.
        return dataSourceFactory?.let { factory ->
            val loadErrorPolicy = FallbackLoadErrorPolicy()

            when (@Suppress("DEPRECATION") Util.inferContentType(uri)) {
                C.TYPE_DASH -> DashMediaSource.Factory(
                    DefaultDashChunkSource.Factory(factory),
                    createDataSourceFactory(bandwidthMeter.transferListener,
                        createHttpDataSourceFactory(null))
                )
                    .setLoadErrorHandlingPolicy(loadErrorPolicy)
                    .setManifestParser(
                        FilteringManifestParser(DashManifestParser(), streamKeys))
                    .createMediaSource(mediaItem)
                C.TYPE_HLS -> HlsMediaSource.Factory(factory)
                    .setLoadErrorHandlingPolicy(loadErrorPolicy)
                    .setPlaylistParserFactory(object : HlsPlaylistParserFactory {
                        override fun createPlaylistParser(): ParsingLoadable.Parser<HlsPlaylist> {
                            return FilteringManifestParser(HlsPlaylistParser(), streamKeys)
                        }

                        override fun createPlaylistParser(
                            multivariantPlaylist: HlsMultivariantPlaylist,
                            mediaPlaylist: HlsMediaPlaylist?
                        ): ParsingLoadable.Parser<HlsPlaylist> {
                            return FilteringManifestParser(
                                HlsPlaylistParser(multivariantPlaylist, mediaPlaylist), streamKeys)
                        }
                    })
                    .createMediaSource(mediaItem)
                C.TYPE_SS -> SsMediaSource.Factory(
                    DefaultSsChunkSource.Factory(factory),
                    createDataSourceFactory(bandwidthMeter.transferListener,
                        createHttpDataSourceFactory(bandwidthMeter.transferListener))
                )
                    .setLoadErrorHandlingPolicy(loadErrorPolicy)
                    .setManifestParser(
                        FilteringManifestParser(SsManifestParser(), streamKeys))
                    .createMediaSource(mediaItem)
                C.TYPE_OTHER -> ProgressiveMediaSource.Factory(factory).setLoadErrorHandlingPolicy(loadErrorPolicy)
                    .createMediaSource(mediaItem)
                else -> throw IllegalStateException(
                    "Unsupported type: " + @Suppress("DEPRECATION") Util.inferContentType(uri))
            }
        }
    }

    /**
     * Returns null before track info is mapped. Otherwise every format in the renderer's groups is
     * kept if its MIME type matches the type and the renderer reports FORMAT_HANDLED. Subtitles
     * must also have a container MIME type, a language or nonzero selection flags. The result is
     * sorted by AudioTrack's own ordering.
     */
    private fun getTrackList(type: TrackType): ArrayList<AudioTrack>? {
        val index = getRendererIndex(type)
        val tracks = trackSelector.currentMappedTrackInfo
            ?.getTrackGroups(index)
            ?: return null
        val result = ArrayList<AudioTrack>()

        for (i in 0 until tracks.length) {
            val group = tracks[i]
            for (j in 0 until group.length) {
                val candidate = group.getFormat(j)

                if (TrackSelectionHelper.matchesTrackType(type, candidate.sampleMimeType)) {
                    if ((trackSelector.currentMappedTrackInfo
                            ?.getTrackSupport(index, i, j) ?: continue) ==
                        C.FORMAT_HANDLED && (type != TrackType.SUBTITLE ||
                            candidate.containerMimeType != null ||
                            candidate.language != null ||
                            candidate.selectionFlags != 0
                        )
                    ) {
                        result.add(AudioTrack(candidate))
                    }
                }
            }
        }

        result.sort()

        return result
    }

    /**
     * Returns the first renderer of the matching type. When there is none, or the player is null,
     * it falls back to 0, so lookups then read renderer 0's groups.
     */
    private fun getRendererIndex(type: TrackType): Int {
        // check for renderer index
        val renderCount = player?.rendererCount ?: 0
        for (i in 0 until renderCount) {
            if (player?.getRendererType(i) == type.rendererType) {
                return i
            }
        }
        return 0
    }

    /**
     * A candidate is searched only when both a track and mapped groups exist. Otherwise the data
     * carries only the renderer index.
     */
    private fun getTrackSelectionInfo(
        type: TrackType,
        track: AudioTrack?
    ): TrackValidationData {
        val index = getRendererIndex(type)
        val trackGroups =
            trackSelector.currentMappedTrackInfo?.getTrackGroups(index)

        return when {
            track != null && trackGroups != null -> TrackValidationData(
                TrackSelectionHelper.findTrack(
                    trackGroups, track, type),
                trackGroups, index)
            else -> TrackValidationData(null, null, index)
        }
    }
}
