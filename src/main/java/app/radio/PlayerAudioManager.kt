/*
 * Drives audio playback through a media-browser connection. initialize and connect obtain a
 * controller and register a callback, and that callback copies every state and metadata change
 * into uiState. The play, pause, seek and toggle methods send transport commands through the
 * controller and report each action to the tracking use case. Items are played by setting them on
 * the provider and then playing them by media id. Live metadata is fetched into metadataState and
 * re-fetched on a timer, and progress is polled from uiState into progressFlow. Transport calls do
 * nothing while mediaController is null, so initialize must run first and connect successfully.
 */
package app.radio

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.browse.model.PlayableItem
import app.player.model.NordeNorDto
import app.player.model.toPlayerDto
import app.player.model.toPlayerMedia
import app.player.model.RadioNordeNor
import app.player.model.SeekEvent
import app.player.state.ConnectionState
import app.player.state.PlaybackStateWrapper
import app.player5.PlayerCatalog
import app.player7.PlayerViewModel
import app.prefs2.PreferenceStore
import app.tracking.PlayerState
import app.usecase.TrackMediaUseCase
import app.util5.toMillis
import app.util5.toSeconds
import app.utils2.Logger
import app.utils2.NetworkPolicy
import com.talviren.player.PlayerConnector
import datetime.TimeFormatter
import fr.telrobex.info.radioplayer.model.InfoMedia
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import playback.session.getCurrentPosition
import playback.session.getMediaDuration
import playback.session.getMediaId
import playback.session.isTimeshiftType
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import retrofit2.HttpException

class PlayerAudioManager(
    private val context: Context,
    private val playerCatalog: PlayerCatalog,
    private val playerConnector: PlayerConnector,
    private val mediaProvider: PlayerViewModel,
    private val radioPlayerRepository: RadioNordeNorSource,
    private val sharedPreferencesManager: PreferenceStore,
    private val trackMediaUseCase: TrackMediaUseCase,
) {

    /**
     * Uses the Main dispatcher with a SupervisorJob, so one failed tracking or fetch coroutine
     * does not cancel the others launched in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Only one poller runs at a time because startProgressUpdates cancels the previous job before
     * launching a new one.
     */
    private var progressJob: Job? = null
    /**
     * Holds the pending refresh timer; scheduleRefresh disposes it before arming a new one, so at
     * most one refresh is ever pending.
     */
    private var refreshDisposable: Disposable? = null
    private var mediaBrowser: MediaBrowserCompat? = null
    private var mediaController: MediaControllerCompat? = null
    /**
     * Set by playMedia and playMediaV2 before their connection check, so it is recorded even when
     * nothing plays; pause, play, resume and stop report this item.
     */
    private var currentMedia: InfoMedia? = null
    /**
     * Becomes CONNECTED only inside connect's success callback.
     */
    private val connectionState = MutableStateFlow(ConnectionState.NOT_READY)
    val uiState = MutableStateFlow(PlaybackStateWrapper())
    val uiStateFlow = uiState.asStateFlow()
    val metadataState = MutableStateFlow(NordeNorDto())
    /**
     * Holds the elapsed-time label and the ratio of position to duration; for example, 30000 ms of
     * 120000 ms gives 0.25.
     */
    private val progressState = MutableStateFlow(Pair("", 0f))

    val progressFlow = progressState.asStateFlow()

    /**
     * The defaults read the controller's current values, so each callback passes only the value
     * that changed and the other one is re-read from the controller.
     */
    fun syncPlaybackState(
        state: PlaybackStateCompat? = mediaController?.playbackState,
        metadata: MediaMetadataCompat? = mediaController?.metadata,
        isActive: Boolean = false
    ) {
        uiState.value = PlaybackStateWrapper(state, metadata, isActive)
    }

    /**
     * Media failing this check is not treated as on-demand and falls through to the live path in
     * playMedia and playMediaV2.
     */
    fun isValidMedia(infoMedia: InfoMedia): Boolean {
        return infoMedia.mediaId.isNotEmpty()
                && !infoMedia.mediaTitle.isNullOrEmpty()
                && !infoMedia.mediaSource.isNullOrEmpty()
    }

    /**
     * The delta is added exactly as passed, so its sign sets the direction, and seekRelative
     * clamps the result at zero.
     */
    fun seekBackward(deltaTimeSec: Long) {
        Logger.instance.info(TAG, "backward to deltaTimeInSec $deltaTimeSec sec")
        seekRelative(deltaTimeSec)
    }

    fun seekTo(timeSec: Long) {
        Logger.instance.info(TAG, "seek audio to position $timeSec sec")
        mediaController?.transportControls?.seekTo(timeSec.toMillis())
    }

    fun seekForward(deltaTimeSec: Long) {
        Logger.instance.info(TAG, "forward to deltaTimeInSec $deltaTimeSec sec")
        seekRelative(deltaTimeSec)
    }

    fun pause() {
        mediaController?.transportControls?.pause()
        currentMedia?.let { trackEvent(PlayerState.Paused, it) }
    }

    fun play() {
        mediaController?.transportControls?.play()
        currentMedia?.let { trackEvent(PlayerState.Started, it) }
    }

    /**
     * On-demand media works as a toggle here: if anything is in STATE_PLAYING, the call pauses and
     * returns without switching to the new item.
     */
    suspend fun playMedia(infoMedia: InfoMedia, playFromMediaId: Boolean) {
        currentMedia = infoMedia
        if (!isConnected()) return

        if (infoMedia.mediaType == "com.talviren.player.media.type.aod" && isValidMedia(infoMedia)) {
            if (!isNotPlaying()) {
                pause()
                return
            }
            playFromUri(playerCatalog.infoMediaToPlayableItem(infoMedia))
            trackEvent(PlayerState.Started, infoMedia)
            return
        }

        // Runs asynchronously, so playback below starts before the live metadata arrives.
        fetchLiveMetadata()

        // For example, with playFromMediaId false and the state at PLAYING, the call returns here;
        // setting playFromMediaId to true skips both this check and the network check.
        if (!playFromMediaId && (!isNotPlaying() || !isNetworkAllowed())) return

        playLive()
        trackEvent(PlayerState.Started, InfoMedia(mediaId = "com.talviren.player.media.type.live", mediaType = "com.talviren.player.media.type.live"))
    }

    /**
     * Unlike playMedia, on-demand media starts even while playing, and the live path builds its
     * item from the given media, guarded only by the network check.
     */
    suspend fun playMediaV2(infoMedia: InfoMedia, playFromMediaId: Boolean) {
        currentMedia = infoMedia
        if (!isConnected()) return

        if (infoMedia.mediaType == "com.talviren.player.media.type.aod" && isValidMedia(infoMedia)) {
            playFromUri(playerCatalog.infoMediaToPlayableItem(infoMedia))
            trackEvent(PlayerState.Started, infoMedia)
            return
        }

        // Publishes the metadata and sets the provider item without playing it; playFromUri below
        // sets the item again and then plays it.
        fetchLiveMetadataV2(infoMedia)

        if (!playFromMediaId && !isNetworkAllowed()) return

        playFromUri(playerCatalog.toPlayableItem(infoMedia.toPlayerDto()))
        trackEvent(PlayerState.Started, InfoMedia(mediaId = "com.talviren.player.media.type.live", mediaType = "com.talviren.player.media.type.live"))
    }

    /**
     * A state with no media id means no item is loaded, so the toggle does nothing.
     */
    fun togglePlayback() {
        if (!isConnected()) return
        val state = uiState.value.playbackState ?: return
        val mediaId = state.getMediaId()
        if (!mediaId.isNullOrEmpty()) {
            dispatchPlaybackState(state.state)
        }
    }

    /**
     * Returns true for a null state and for every state except PLAYING, including BUFFERING and
     * PAUSED.
     */
    fun isNotPlaying(): Boolean = uiState.value.playbackState?.let { it.state == PlaybackStateCompat.STATE_PLAYING } != true

    fun resume() {
        mediaController?.transportControls?.play()
        currentMedia?.let { trackEvent(PlayerState.Resumed, it) }
    }

    @SuppressLint("CheckResult")
    private fun scheduleRefresh(delay: Long) {
        refreshDisposable?.dispose()
        // Completable.timer fires on RxJava's computation scheduler, and fetchLiveMetadata then
        // relaunches on the main scope; the empty error handler drops any timer error.
        refreshDisposable = Completable.timer(delay, TimeUnit.MILLISECONDS)
            .doOnSubscribe { Logger.instance.debugWithTag(TAG, "Refresh in $delay ms") }
            .subscribe({ fetchLiveMetadata() }, {})
    }

    fun seek(seekType: SeekEvent) {
        when (seekType) {
            is SeekEvent.Drag -> seekTo(seekType.value)
            is SeekEvent.Forward -> seekForward(seekType.value)
            is SeekEvent.Backward -> seekBackward(seekType.value)
        }
    }

    fun isNetworkAllowed(): Boolean {
        val autoPlayRadioNetworkType = sharedPreferencesManager.readString("autoPlayRadio", "Jamais") ?: "Jamais"
        // If no ConnectivityManager is available, playback is allowed without consulting the
        // network policy.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return true
        return NetworkPolicy.instance.isDownloadAllowed(networkManager = cm, autoPlayRadioNetworkType)
    }

    private suspend fun playFromUri(item: PlayableItem) {
        mediaProvider.setItemAndInvalidate(item) { success, _ ->
            if (success) {
                // The item is played only once the provider reports success, by its media id in
                // the browse tree.
                mediaController?.transportControls?.playFromMediaId(
                    "rfplayer://player.tree.rf/${item.mediaId}", null
                )
            }
        }
    }

    private suspend fun playLive() {
        val liveDto = playerCatalog.createLiveRadioDto()
        playFromUri(playerCatalog.toPlayableItem(liveDto))
    }

    /**
     * Works from the controller's current position; for example, a position of 5000 ms with a
     * delta of -10 s seeks to 0 because of the maxOf clamp.
     */
    private fun seekRelative(deltaTimeSec: Long) {
        val state = mediaController?.playbackState ?: return
        mediaController?.transportControls?.seekTo(
            maxOf(0L, state.getCurrentPosition() + deltaTimeSec.toMillis())
        )
    }

    /**
     * The loop ends when the state is missing, when it is neither buffering nor playing, when the
     * media is live, or when the duration is unknown, so it must be restarted after each resume.
     */
    fun startProgressUpdates() {
        progressJob?.cancel()
        progressJob = scope.launch {
            while (isActive) {
                val state = uiState.value.playbackState ?: break
                if (state.state != PlaybackStateCompat.STATE_BUFFERING && state.state != PlaybackStateCompat.STATE_PLAYING) break
                if (currentMedia?.mediaType == "com.talviren.player.media.type.live") {
                    // Live streams have no duration, so a full bar is emitted once and polling
                    // stops.
                    progressState.emit(Pair("", 1f))
                    break
                }
                val current = state.getCurrentPosition()
                val duration = state.getMediaDuration()
                // Guards the division below against a zero or unknown duration.
                if (duration <= 0f) break
                val label = TimeFormatter.formatClock(current.toSeconds())
                progressState.emit(Pair(label, current.toFloat() / duration))
                delay(1000L)
            }
        }
    }

    private fun stop() {
        mediaController?.transportControls?.stop()
        currentMedia?.let { trackEvent(PlayerState.Stopped, it) }
    }

    fun stopOrPause() {
        val state = mediaController?.playbackState
        // Timeshift playback is paused rather than stopped; anything else is stopped.
        if (state != null && state.isTimeshiftType()) {
            pause()
        } else {
            stop()
        }
    }

    private fun trackEvent(state: PlayerState, infoMedia: InfoMedia) {
        // Runs in its own coroutine so the transport methods can report events without suspending.
        scope.launch {
            trackMediaUseCase(infoMedia.toPlayerMedia(state))
        }
    }

    private suspend fun playMediaFromProvider(infoMedia: InfoMedia) {
        val dto = playerCatalog.infoMediaToDto(infoMedia)
        val item = playerCatalog.toPlayableItem(dto)
        // Passes no completion callback, so this only refreshes the provider's item and never
        // starts playback.
        mediaProvider.setItemAndInvalidate(item, null)
    }

    fun fetchLiveMetadata() {
        scope.launch {
            try {
                val meta = radioPlayerRepository.getRadioNordeNor()
                // The delay is in milliseconds; for example, 30000 re-fetches after 30 s, which
                // keeps the fetch recurring, while 0 ends the cycle.
                if (meta.delay > 0) scheduleRefresh(meta.delay)
                val infoMedia = buildLiveInfoMedia(meta)
                metadataState.value = NordeNorDto(
                    infoMedia.mediaDisplayedTitle,
                    infoMedia.mediaDisplayedSubTitle,
                    infoMedia.mediaStartTime
                )
                // The provider item is replaced only while the current media carries the live id;
                // otherwise only metadataState changes.
                if (currentMedia?.mediaId == "com.talviren.player.media.type.live") {
                    playMediaFromProvider(infoMedia)
                }
            } catch (e: IOException) {
                // IOException and HttpException are logged exactly like any other exception, so a
                // failed fetch leaves the previous metadata in place.
                Logger.instance.warn(TAG, e.toString())
            } catch (e: HttpException) {
                Logger.instance.warn(TAG, e.toString())
            } catch (e: Exception) {
                Logger.instance.warn(TAG, e.toString())
            }
        }
    }

    fun fetchLiveMetadataV2(infoMedia: InfoMedia) {
        scope.launch {
            try {
                metadataState.value = NordeNorDto(
                    infoMedia.mediaDisplayedTitle,
                    infoMedia.mediaDisplayedSubTitle,
                    infoMedia.mediaStartTime
                )
                playMediaFromProvider(infoMedia)
            } catch (e: Exception) {
                Logger.instance.warn(TAG, e.toString())
            }
        }
    }

    private fun buildLiveInfoMedia(meta: RadioNordeNor): InfoMedia {
        return InfoMedia(
            mediaId = "com.talviren.player.media.type.live",
            mediaType = "com.talviren.player.media.type.live",
            mediaArtUri = meta.cover?.takeIf { it.isNotEmpty() }
                ?.let { String.format("https://api.talviren.fr/v1/services/embed/image/%s?preset=400x400", it) },
            mediaDisplayedTitle = meta.title,
            mediaDisplayedSubTitle = meta.subtitle,
            mediaTitle = meta.title,
            mediaStartTime = meta.startTime,
            mediaEndTime = meta.endTime,
        )
    }

    /**
     * Maps the current state to its opposite action; any state not listed, such as NONE, does
     * nothing.
     */
    private fun dispatchPlaybackState(state: Int) {
        when (state) {
            PlaybackStateCompat.STATE_STOPPED,
            PlaybackStateCompat.STATE_ERROR -> play()
            PlaybackStateCompat.STATE_PAUSED -> resume()
            PlaybackStateCompat.STATE_PLAYING,
            PlaybackStateCompat.STATE_BUFFERING,
            PlaybackStateCompat.STATE_CONNECTING -> {
                // Active on-demand media is paused so it can resume in place; anything else is
                // stopped.
                if (currentMedia?.mediaType == "com.talviren.player.media.type.aod") pause() else stop()
            }
        }
    }

    private fun connect() {
        Logger.instance.info(TAG, "initialize audio connector")
        if (playerConnector.isConnected()) return
        // On error the exception is only printed and connectionState stays NOT_READY, so
        // isConnected remains false.
        playerConnector.connect(
            onSucceed = { browser, controller ->
                mediaBrowser = browser
                mediaController = controller
                controller.registerCallback(ControllerCallback())
                connectionState.value = ConnectionState.CONNECTED
            },
            onError = { _, exception -> exception.printStackTrace() }
        )
    }

    // region Lifecycle
    fun initialize() {
        Logger.instance.info(TAG, "initialize audio player")
        // Repeat calls return here once the connection is up; connect is only called when the
        // connector reports no connection.
        if (connectionState.value == ConnectionState.CONNECTED) return
        connectionState.value = ConnectionState.NOT_READY
        if (!playerConnector.isConnected()) connect()
    }

    /**
     * Requires both the flag and a stored controller, since the flag alone does not guarantee that
     * mediaController was set.
     */
    fun isConnected(): Boolean = connectionState.value == ConnectionState.CONNECTED && mediaController != null
    // endregion

    companion object {
        private val TAG = PlayerAudioManager::class.java.simpleName

        // Pairs emitted by progressFlow hold the elapsed-time label and the progress ratio.
        fun Pair<String, Float>.progressLabel(): String = first

        fun Pair<String, Float>.progressRatio(): Float = second
    }

    // region Controller callback
    private inner class ControllerCallback : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            Logger.instance.debugRaw(TAG, "onPlaybackStateChanged($state)")
            // Callback updates pass isActive = true, while a syncPlaybackState call with default
            // arguments passes false.
            syncPlaybackState(state, isActive = true)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat) {
            Logger.instance.info(TAG, "onMetadataChanged ${metadata.description}")
            syncPlaybackState(metadata = metadata, isActive = true)
        }
    }
    // endregion
}
