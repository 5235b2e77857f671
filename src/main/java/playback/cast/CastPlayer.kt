/*
 * Plays media on a cast receiver through CastSessionController, implementing BasePlayer's
 * transport controls as remote load, pause, play, seek and stop requests. Each command first
 * checks for a connected session. Pause, resume and seek fall back to reloading the current media
 * at queue.position when no remote media session exists. registerToCast wires the remote metadata
 * and status callbacks, which run through the coroutine scope's launchOnMain and map cast player
 * states onto PlaybackStateCompat states for playerListener. queue.position is the shared last
 * known position and is refreshed from the remote stream as states change. An idle status
 * schedules a check 3000 ms later that stops remote playback if the player is still idle.
 */
package playback.cast

import android.net.Uri
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import app.cast.CastSessionController
import app.logging.RfPlayerLogger
import app.logging.TagHelper
import app.player4.BasePlayer
import app.util5.DeBouncer
import app.util5.toMillis
import app.util5.castImageUri
import app.util5.castMediaType
import app.util5.castMediaUriWithExtras
import app.util5.mediaType
import coroutine.PlayerCoroutineScope
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.common.images.WebImage
import com.talviren.player.playback.device.cast.CastPlayerException
import org.json.JSONObject
import playback.session.PlaybackErrorType
import playback.session.isIdle
import playback.session.isLive
import playback.session.isPlayable
import playback.session.isTimeshiftEnabled
import java.util.Calendar
import java.util.Date
import kotlin.math.max

/**
 * An __IMPLEMENTATION__ of [BasePlayer] where the output device is a cast device.
 *
 * @param castService to communicate with the cast receiver
 * @constructor constructs a [CastPlayer].
 */
internal class CastPlayer(
    private val coroutineScope: PlayerCoroutineScope,
    private val castService: CastSessionController,
    logger: RfPlayerLogger,
) : BasePlayer(logger) {

    companion object {
        private val TAG = TagHelper.tagFor(CastPlayer::class.java)
    }

    /**
     * These are local mirrors exposed through playbackRate and volume. The rate is sent in
     * MediaLoadOptions on every load.
     */
    private var castPlaybackRate = 1.0f
    private var castVolume = 1.0f
    override val playbackRate: Float get() = castPlaybackRate
    override val volume: Float get() = castVolume

    /**
     * This is the last reported PlaybackStateCompat state. notifyPlaybackState compares against it
     * to suppress repeated notifications.
     */
    private var playbackState: Int = PlaybackStateCompat.STATE_NONE
    /**
     * The timer stays null until registerToCast runs, so debounceStop schedules nothing before
     * then.
     */
    private var timer: DeBouncer? = null

    /**
     * Start playing the media.
     */
    override suspend fun loadMedia(media: MediaDescriptionCompat?, startPositionInMillis: Long) {
        if (isDestroying) return
        logger.debug(TAG, "play - media=$media - startPositionInMillis=$startPositionInMillis")

        // A null description is reported as NULL_MEDIA_DESCRIPTION, and nothing is stored or
        // loaded.
        media ?: run {
            playerListener?.onPlayerError(
                PlaybackErrorType.NULL_MEDIA_DESCRIPTION,
                CastPlayerException("Cannot play a null media")
            )
            return
        }

        // isConnected reports castService.isSessionConnected, so nothing is loaded without a
        // connected cast session.
        if (!isConnected()) return

        // The session callback is registered before loading, and stop unregisters it.
        castService.registerCallback()
        try {
            // Save our media for later use.
            mediaDescription = media
            sourceUrl = mediaDescription?.mediaId
            // The start position is stored so that later fallback reloads from pause, resume or
            // seek start from it.
            queue.position = startPositionInMillis
            // Buffering is reported before the load request, and remote status callbacks move the
            // state on from there.
            notifyPlaybackState(PlaybackStateCompat.STATE_BUFFERING)
            // The private overload is called with autoplay on. Its IllegalArgumentException for a
            // missing cast URI is caught below and reported as CAST_ERROR.
            loadMedia(media, true, startPositionInMillis)
        } catch (e: Exception) {
            reportError("Exception while playing cast playback", e)
        }
    }

    /**
     * Set the playback rate
     */
    override fun setPlaybackRate(rate: Float) {
        this.castPlaybackRate = rate
    }

    /**
     * Pause the playing media.
     */
    override suspend fun pause() {
        logger.debug(TAG, "pause")
        if (!isConnected()) return

        try {
            // With a remote session, the receiver is paused and its position captured so a later
            // reload starts there. Without one, the media is loaded paused at the stored position.
            if (castService.hasMediaSession()) {
                castService.pause()
                queue.position = castService.getStreamPosition()
            } else {
                // Load the media instead
                loadMedia(mediaDescription!!, false, queue.position)
            }
        } catch (e: Exception) {
            reportError("Exception while pausing cast playback", e)
        }
    }

    /**
     * Resume the playing media.
     */
    override suspend fun resume() {
        if (isDestroying) return

        logger.debug(TAG, "play")
        if (!isConnected()) return

        try {
            // Without a remote session, the media is reloaded with autoplay at the last stored
            // position.
            if (castService.hasMediaSession()) {
                castService.play()
            } else {
                // Load the media instead
                loadMedia(mediaDescription!!, true, queue.position)
            }
        } catch (e: Exception) {
            reportError("Exception while playing cast playback", e)
        }
    }

    /**
     * When disconnected, only the local position is reset. Otherwise remote playback is stopped,
     * the callback is unregistered and the remote position is captured before keepPosition decides
     * whether to keep it.
     */
    override suspend fun stop(notifyCallbacks: Boolean, keepPosition: Boolean) {
        logger.debug(TAG, "stop - notifyCallbacks: $notifyCallbacks")
        if (!isConnected()) {
            queue.position = 0L
            return
        }
        if (castService.hasMediaSession()) {
            castService.stopPlayback()
        }
        castService.unregisterCallback()

        queue.position = castService.getStreamPosition()
        // The state is assigned directly rather than through notifyPlaybackState. With
        // notifyCallbacks set, the listener is therefore told even if the state was already
        // STOPPED.
        playbackState = PlaybackStateCompat.STATE_STOPPED
        if (notifyCallbacks) {
            playerListener?.onPlaybackStatus(playbackState, null, null)
        }
        if (!keepPosition) {
            queue.position = 0L
        }
    }

    /**
     * Seek to a new position.
     */
    override suspend fun seekTo(positionInMillis: Long) {
        if (isDestroying) {
            return
        }
        logger.debug(TAG, "seekTo($positionInMillis)")

        if (!isConnected()) {
            return
        }

        // Seeking needs the current media because the fallback path reloads it.
        if (mediaDescription == null) {
            reportError("seekTo cannot be calling in the absence of current media.")
            return
        }

        try {
            // The position is stored first so that the reload fallback uses the new target.
            queue.position = positionInMillis
            if (castService.hasMediaSession()) {
                // FAST_FORWARDING is reported for any seek direction until the next remote status
                // replaces it.
                notifyPlaybackState(PlaybackStateCompat.STATE_FAST_FORWARDING)
                val mediaSeekOptions = MediaSeekOptions.Builder()
                    .setPosition(positionInMillis)
                    .build()
                castService.seek(mediaSeekOptions)
            } else {
                // Load the media instead
                loadMedia(mediaDescription!!, false, queue.position)
            }
        } catch (ex: Exception) {
            reportError("Exception while seeking cast playback", ex)
        }
    }

    override fun savePosition() {
        // Nothing to save with cast
    }

    override fun releaseAds() {
    }

    fun updateLastKnownStreamPosition() {
        logger.debug(TAG, "updateLastKnownStreamPosition")
        // max keeps the position from moving backwards. With queue.position at 40000 and a remote
        // position of 12000, it stays at 40000.
        queue.position = max(queue.position, castService.getStreamPosition())
        logger.debug(TAG, "queue.position is set to $queue.position")
    }

    override fun setPitch(pitch: Float) {
        this.castVolume = pitch
    }

    override fun isSkipSilenceEnabled(): Boolean = false

    override val state: Int get() = playbackState

    override fun setState(state: Int) {
        playbackState = state
    }

    override fun isPlayingAd(): Boolean = false

    override fun isPlaying(): Boolean = castService.isPlaying()

    override fun isConnected(): Boolean = castService.isSessionConnected()

    /**
     * The duration is -1 when disconnected or when the session reports no duration.
     */
    override val duration: Long
        get() = if (isConnected()) {
            castService.getStreamDuration() ?: -1L
        } else -1L

    /**
     * This reuses currentPosition, so reading it also refreshes queue.position.
     */
    override val bufferedPosition: Long
        get() = currentPosition

    private var skipSilence = false

    /**
     * Set Live Streaming param for SkipSilence
     */
    override fun setSkipSilence(skip: Boolean) {
        logger.verbose(TAG, "setSkipSilenceParam is not implemented on CastPlayback")
        this.skipSilence = skip
    }

    override fun setAdDeviceId(adDeviceId: String) {
        // Not needed with cast
    }

    override fun setGdprConsent(consentString: String) {
        // Not needed with cast
    }

    /**
     * After BasePlayer's own handling, the rate is also pushed to the active cast session.
     */
    override fun setPlaybackRateAndPitch(playbackRate: Float, pitch: Float) {
        super.setPlaybackRateAndPitch(playbackRate, pitch)
        castService.setPlaybackRate(playbackRate)
    }

    private fun loadMedia(media: MediaDescriptionCompat, autoPlay: Boolean, playPositionInMillis: Long) {
        logger.debug(TAG, "loadMedia - media=$media - autoPlay=$autoPlay - playPositionInMillis=$playPositionInMillis")
        // Callers wrap this in try/catch, so a missing cast URI becomes a reported error rather
        // than a crash.
        val sourceUri = media.castMediaUriWithExtras ?: throw IllegalArgumentException("Cannot define sourceUri from media.")
        logger.debug(TAG, "play cast - sourceUri: $sourceUri")

        // The same itemId payload is attached both to the MediaInfo and to the load options.
        val customData = JSONObject().apply {
            put("itemId", media.mediaId)
        }
        // A null mediaId throws here, and the callers' catch blocks report it.
        val mediaInfo = buildMediaInfo(
            contentId = media.mediaId!!,
            contentUrl = sourceUri.toString(),
            streamType = getStreamType(mediaType = media.mediaType),
            contentType = getContentType(sourceUri),
            metadata = buildMediaMetadata(media),
            customData = customData,
        )
        logger.debug(TAG, "remoteMediaClient.load($mediaInfo) + playbackRate: $playbackRate")

        val mediaLoadOptions = MediaLoadOptions.Builder()
            .setAutoplay(autoPlay)
            .setPlaybackRate(playbackRate.toDouble())
            .setCustomData(customData)
            .setPlayPosition(playPositionInMillis)
            .build()

        castService.load(mediaInfo, mediaLoadOptions)
    }

    private fun getContentType(sourceUri: Uri): String {
        // ExoPlayer infers the type from the URI. For example, a path ending in .m3u8 is HLS and
        // gives audio/x-mpegURL, while anything else is sent as audio/mpeg.
        return if (Util.inferContentType(sourceUri) == C.TYPE_HLS) "audio/x-mpegURL" else "audio/mpeg"
    }

    private fun buildMediaInfo(
        contentId: String,
        contentUrl: String,
        streamType: Int,
        contentType: String,
        metadata: MediaMetadata,
        customData: JSONObject,
    ): MediaInfo {
        return MediaInfo.Builder(contentId)
            .setContentUrl(contentUrl)
            .setContentType(contentType)
            .setStreamType(streamType)
            .setMetadata(metadata)
            .setCustomData(customData)
            .build()
    }

    private fun buildMediaMetadata(mediaDescriptionCompat: MediaDescriptionCompat?): MediaMetadata {
        // Without a description the receiver gets empty generic metadata.
        mediaDescriptionCompat ?: return MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC)
        val metadata = MediaMetadata(mediaDescriptionCompat.castMediaType)
        // Empty image strings are skipped, and the string is used as an already encoded URI path.
        mediaDescriptionCompat.castImageUri?.takeIf { !it.isEmpty() }?.also {
            val image = WebImage(Uri.Builder().encodedPath(it).build())
            metadata.addImage(image)
            metadata.addImage(image)
        }

        mediaDescriptionCompat.extras?.let { extras ->
            extras.getString(MediaMetadata.KEY_TITLE)?.also { metadata.putString(MediaMetadata.KEY_TITLE, it) }
            extras.getString(MediaMetadata.KEY_SUBTITLE)?.also { metadata.putString(MediaMetadata.KEY_SUBTITLE, it) }
            extras.getString(MediaMetadata.KEY_ARTIST)?.also { metadata.putString(MediaMetadata.KEY_ARTIST, it) }

            // getLong returns 0 for a missing key, so 0 is treated as no release date. The value
            // goes through toMillis before becoming a Date.
            extras.getLong(MediaMetadata.KEY_RELEASE_DATE).takeIf { it != 0L }?.also {
                val calendar: Calendar = Calendar.getInstance()
                calendar.time = Date(it.toMillis())
                metadata.putDate(MediaMetadata.KEY_RELEASE_DATE, calendar)
            }
            extras.getString(MediaMetadata.KEY_ALBUM_ARTIST)?.also { metadata.putString(MediaMetadata.KEY_ALBUM_ARTIST, it) }
            extras.getString(MediaMetadata.KEY_ALBUM_TITLE)?.also { metadata.putString(MediaMetadata.KEY_ALBUM_TITLE, it) }
        }
        return metadata
    }

    /**
     * Live streams without timeshift are played in STREAM_TYPE_LIVE,
     * everything else in STREAM_TYPE_BUFFERED.
     */
    private fun getStreamType(mediaType: Int): Int {
        // For example, live media with timeshift enabled is sent as BUFFERED so that the receiver
        // treats it as seekable content.
        return if (mediaType.isLive() && !mediaType.isTimeshiftEnabled()) {
            MediaInfo.STREAM_TYPE_LIVE
        } else {
            MediaInfo.STREAM_TYPE_BUFFERED
        }
    }

    /**
     * Returns queue.position after refreshing it by state: when idle it keeps the larger
     * of the local and remote positions, for live media it is reset to 0, and while connected and
     * playable it takes the remote position.
     */
    override val currentPosition: Long
        get() {
        // The branch order matters. An idle player keeps the larger of the local and remote
        // positions even for live media, because the live branch is only reached when not idle.
        when {
            state.isIdle() -> updateLastKnownStreamPosition()

            mediaDescription.mediaType.isLive() -> queue.position = 0L

            // When disconnected or not playable, the stored position is returned unchanged.
            isConnected() && state.isPlayable() -> queue.position = castService.getStreamPosition()
        }
        return queue.position
        }

    /**
     * The message, plus any cause, is wrapped in a CastPlayerException and reported as CAST_ERROR.
     */
    private suspend fun reportError(message: String, throwable: Throwable? = null) {
        playerListener?.onPlayerError(
            PlaybackErrorType.CAST_ERROR,
            if (throwable != null) CastPlayerException(message, throwable) else CastPlayerException(message)
        )
    }

    /**
     * Stops playback on the cast device when its session is still idle.
     */
    private fun stopRemotePlayback() {
        // This runs after the delay and checks this player's state at that moment, so a session
        // that left idle in the meantime is not stopped.
        if (castService.hasMediaSession() && state.isIdle()) {
            castService.stopPlayback()
        }
    }

    private fun debounceStop(playbackState: Int) {
        // The argument is the raw remote status from updatePlaybackState. Only idle statuses
        // schedule the 3000 ms check.
        if (playbackState.isIdle()) {
            // Check the remote session again after a delay
            timer?.debounce(3_000, coroutineScope) { stopRemotePlayback() }
        }
    }

    // region Cast Callback Wrappers

    internal fun registerToCast() {
        // Both callbacks move onto the main thread through launchOnMain before touching player
        // state.
        castService.setMetadataCallback {
            coroutineScope.launchOnMain {
                setMetadataFromRemote(it)
            }
        }
        castService.setStatusCallback { playbackState, idleReason ->
            coroutineScope.launchOnMain {
                updatePlaybackState(playbackState, idleReason)
            }
        }
        // The timer is created last, and from here on debounceStop can schedule delayed stops.
        timer = DeBouncer()
    }

    private fun notifyPlaybackState(state: Int) {
        // Repeated states are suppressed, so two consecutive PLAYING statuses produce one
        // onPlaybackStatus call.
        if (state != playbackState) {
            playbackState = state
            playerListener?.onPlaybackStatus(playbackState, null, null)
        }
    }

    private fun setMetadataFromRemote(remoteMediaId: String) {
        logger.debug(TAG, "setMetadataFromRemote")
        logger.debug(TAG, "currentMediaBrowserId = $sourceUrl - remoteMediaBrowserId = $remoteMediaId")
        // If our current media is not the same as the media on the remote end,
        // take the remote one and notify the callback.
        if (!TextUtils.equals(sourceUrl, remoteMediaId)) {
            logger.debug(TAG, "setMetadataFromRemote - setCurrentMediaBrowserId: $remoteMediaId")
            sourceUrl = remoteMediaId
            playerListener?.onSourceUrlChanged(sourceUrl)
            updateLastKnownStreamPosition()
        }
    }

    private suspend fun updatePlaybackState(status: Int, idleReason: Int) {
        logger.debug(TAG, "updatePlaybackState -  status = $status - idleReason = $idleReason")
        when (status) {
            MediaStatus.PLAYER_STATE_IDLE -> {
                when (idleReason) {
                    MediaStatus.IDLE_REASON_FINISHED -> {
                        // The position jumps to the duration, which is -1 if the session reports
                        // no duration.
                        queue.position = duration
                        notifyPlaybackState(PlaybackStateCompat.STATE_STOPPED)
                        playerListener?.onPlaybackEnded()
                    }

                    MediaStatus.IDLE_REASON_CANCELED -> notifyPlaybackState(PlaybackStateCompat.STATE_STOPPED)

                    // An interrupted receiver is reported as buffering rather than stopped.
                    MediaStatus.IDLE_REASON_INTERRUPTED -> notifyPlaybackState(PlaybackStateCompat.STATE_BUFFERING)

                    MediaStatus.IDLE_REASON_ERROR -> {
                        // The ERROR state is set without onPlaybackStatus. The listener learns of
                        // it only through onPlayerError.
                        playbackState = PlaybackStateCompat.STATE_ERROR
                        reportError("Remote cast client is in error state.")
                    }
                }
            }

            MediaStatus.PLAYER_STATE_PLAYING -> notifyPlaybackState(PlaybackStateCompat.STATE_PLAYING)

            MediaStatus.PLAYER_STATE_PAUSED -> notifyPlaybackState(PlaybackStateCompat.STATE_PAUSED)

            MediaStatus.PLAYER_STATE_BUFFERING -> notifyPlaybackState(PlaybackStateCompat.STATE_BUFFERING)

            else -> logger.debug(TAG, "State Unknown : ", status)
        }
        // This runs for every status, including unknown ones and idle reasons not handled above,
        // which leave the local state unchanged.
        debounceStop(status)
    }

    // endregion
}
