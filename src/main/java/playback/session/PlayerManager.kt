/*
 * Connects the media session to whichever player is current. Session commands reach
 * MediaSessionCallback, which launches each as a work object on the main scope; those objects call
 * back into public methods such as playQueueItem, stopPlayback and seekToPlayback. The player
 * reports back through the PlaybackAnalytics overrides, because the manager registers itself as
 * the player's listener at construction and again in switchPlayback. Every state change is rebuilt
 * into a PlaybackStateCompat and handed to the listener. That state comes from the queue's current
 * item, player.state and position, and the actions provider. The queue, the cached positions and
 * the stored browser options are shared across all of these paths.
 */
package playback.session

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.logging.RfPlayerLogger
import app.logging.TagHelper
import app.automotive.AutoHostApp
import app.automotive.BasePlaybackActions
import app.automotive.PlaybackActionCondition
import app.automotive.PlaybackActionsFactory
import app.player4.BasePlayer
import app.player4.PlaybackAnalytics
import app.util5.AutoSlotHelper
import app.util5.mediaType
import com.talviren.player.playback.device.PlayerException
import com.talviren.player.provider.exception.ItemNotPresentInCurrentQueueException
import config.PlayerConfiguration
import coroutine.PlayerCoroutineScope
import kotlinx.coroutines.Job
import ixsaRex.MediaPositionHolder
import player.provider.MediaProvider
import player.storage.PlayingQueueManager
import playeroptions.PlayerMediaOptions
import queue.Queue
import queue.QueueItemData

/**
 * What the playback manager tells the service: the queue, metadata and state to put on the media
 * session, when playback starts and stops, and the session callback to install.
 */
interface PlayerManagerListener {
    fun onQueueUpdated(newQueue: Queue)
    fun onMetadataChanged(metadata: MediaMetadataCompat?)
    suspend fun onPlaybackStart(metadataCompat: MediaDescriptionCompat?)
    fun onPlaybackStop()
    fun onPlaybackStateUpdated(newState: PlaybackStateCompat?)
    fun onAutoSlotReservationChanged(autoSlotReservationSetting: AutoSlotHelper.AutoSlotReservationSetting)
    fun setMediaSessionCallback(callback: MediaSessionCompat.Callback?, handler: Handler?)
}

/**
 * Drives the current player (local ExoPlayer or Cast) from the media session commands: keeps the
 * play queue, turns each command into its work (playback/session), and reports the player's
 * state back to the service through [PlayerManagerListener].
 */
class PlayerManager(
    private val context: Context,
    private val coroutineScope: PlayerCoroutineScope,
    private val playerConfiguration: PlayerConfiguration,
    val logger: RfPlayerLogger,
    provider: MediaProvider,
    private val playbackListener: PlayerManagerListener,
    playerController: BasePlayer,
) : PlaybackAnalytics {

    val mediaProvider: MediaProvider = provider

    /**
     * Only switchPlayback replaces it, and it moves the listener to the new player; a private
     * setter keeps other classes from swapping the player without that step.
     */
    var player: BasePlayer = playerController
        private set

    /**
     * Every queue change the manager makes is forwarded to the service through onQueueUpdated.
     */
    val playbackQueue = PlayingQueueManager(logger) { queue -> playbackListener.onQueueUpdated(queue) }

    /**
     * Shared across players: switchPlayback saves the old player's position here, and
     * playQueueItem reads it back as the start on the new one.
     */
    val playbackCache = PlaybackCache()

    /**
     * Options of the last item requested with options; applyPlaybackOptions and playQueueItem use
     * them only while their mediaBrowserId matches the item concerned.
     */
    private var currentMediaBrowser: PlayerMediaOptions? = null
    /**
     * Written into the extras of every state built, whichever setter stored it last.
     */
    private var currentMediaBrowserId: String? = null
    /**
     * Checked against the car host packages in buildState.
     */
    private var clientPackageName: String? = null

    /** The actions offered to the browsing client (a car's own set, or the default one). */
    private var playbackActionsProvider: BasePlaybackActions? = null

    /** The ended item's move to the next one ([onCompletion]), which a Stop that comes after the end cancels. */
    private var completion: Job? = null

    /** Positions of the items played in this session, by the item's media id. */
    class PlaybackCache {
        private val holder = MediaPositionHolder()
        val positionStore = this
        fun current() = holder
        /**
         * A null id, or a null answer from the holder, gives 0, which playQueueItem treats as no
         * saved position.
         */
        fun getPlaybackPosition(mediaId: String?): Long = mediaId?.let { holder.positionFor(it) } ?: 0L
        /**
         * Position and duration are stored together under the same id.
         */
        fun save(mediaId: String, position: Long, duration: Long) {
            holder.setPosition(mediaId, position)
            holder.setDuration(mediaId, duration)
        }
    }

    /** The media session's commands, each run as its work on the main scope. */
    inner class MediaSessionCallback : MediaSessionCompat.Callback() {
        override fun onPlay() {
            coroutineScope.launchOnMain { PlayWork(this@PlayerManager, this@MediaSessionCallback)() }
        }

        override fun onPause() {
            coroutineScope.launchOnMain { PauseWork(this@PlayerManager)() }
        }

        override fun onStop() {
            // The cancel runs inside the launched block, so it happens on the main scope right
            // before the stop work rather than when the command arrives.
            coroutineScope.launchOnMain {
                completion?.cancel()
                StopCoroutine(this@PlayerManager)()
            }
        }

        override fun onSeekTo(pos: Long) {
            coroutineScope.launchOnMain { SeekToCoroutine(this@PlayerManager, pos)() }
        }

        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            // A null id is dropped without any state update or error.
            mediaId ?: return
            coroutineScope.launchOnMain { PlayFromMediaIdWork(this@PlayerManager, mediaId, extras)() }
        }

        override fun onPrepareFromMediaId(mediaId: String?, extras: Bundle?) {
            mediaId ?: return
            coroutineScope.launchOnMain { PrepareFromMediaIdCoroutine(this@PlayerManager, mediaId, extras)() }
        }

        override fun onPlayFromSearch(query: String?, extras: Bundle?) {
            // Both steps share one coroutine, so the play step starts only after the prepare step
            // has returned; a null query becomes an empty one.
            coroutineScope.launchOnMain {
                PrepareFromSearchCoroutine(this@PlayerManager, query.orEmpty(), extras)()
                PlayFromSearchWork(this@PlayerManager, query.orEmpty(), extras)()
            }
        }

        override fun onPrepareFromSearch(query: String?, extras: Bundle?) {
            coroutineScope.launchOnMain { PrepareFromSearchCoroutine(this@PlayerManager, query.orEmpty(), extras)() }
        }

        override fun onSkipToQueueItem(id: Long) {
            // The queue index moves on the calling thread, before the work is launched.
            playbackQueue.setCurrentTrackById(id)
            coroutineScope.launchOnMain { SkipToQueueItemCoroutine(this@PlayerManager, id)() }
        }

        override fun onSkipToNext() = skip(1)

        override fun onSkipToPrevious() = skip(-1)

        /**
         * The offset is 1 for next and -1 for previous; when moveQueueIndex returns false, or the
         * new item has no queue item id, nothing is launched and no state is sent.
         */
        private fun skip(offset: Int) {
            if (playbackQueue.moveQueueIndex(offset)) {
                val id = playbackQueue.currentItem?.queueItem?.queueId ?: return
                coroutineScope.launchOnMain { SkipToQueueItemCoroutine(this@PlayerManager, id)() }
            }
        }

        override fun onCustomAction(action: String?, extras: Bundle?) {
            coroutineScope.launchOnMain { CustomActionWork(action, this@PlayerManager, extras)() }
        }

        override fun onAddQueueItem(description: MediaDescriptionCompat?) {
            description ?: return
            coroutineScope.launchOnMain { AddQueueItemWork(this@PlayerManager, description)() }
        }

        override fun onAddQueueItem(description: MediaDescriptionCompat?, index: Int) {
            description ?: return
            coroutineScope.launchOnMain { AddQueueItemAtIndexWork(this@PlayerManager, description, index)() }
        }

        override fun onRemoveQueueItem(description: MediaDescriptionCompat?) {
            description ?: return
            coroutineScope.launchOnMain { RemoveQueueItemCoroutine(this@PlayerManager, description)() }
        }
    }

    /**
     * Installed on the session in init and also called directly by onAction and by the player's
     * play-when-ready and focus callbacks.
     */
    private val mediaSessionCallback = MediaSessionCallback()

    init {
        // The manager becomes the player's listener before the callback is installed and the first
        // state is published.
        player.setListener(this)
        playbackListener.setMediaSessionCallback(mediaSessionCallback, null)
        updatePlaybackState(null)
    }

    /**
     * Until this runs, buildState has no actions provider and falls back to PlaybackStateUpdate;
     * the package is kept for the car host check.
     */
    fun initPlaybackActionProvider(clientPackageName: String) {
        this.clientPackageName = clientPackageName
        playbackActionsProvider = PlaybackActionsFactory.createActions(playerConfiguration, context, clientPackageName)
    }

    fun setCurrentMediaBrowserId(mediaBrowserId: String) {
        currentMediaBrowserId = mediaBrowserId
        // The queue is rebuilt on the IO scope, so it may not be ready when this returns.
        coroutineScope.launchOnIo { setQueueFromMediaBrowserId(mediaBrowserId) }
    }

    fun setCurrentMediaBrowser(options: PlayerMediaOptions) {
        // The queue is left untouched here; these options are read later by applyPlaybackOptions
        // and playQueueItem.
        currentMediaBrowser = options
        currentMediaBrowserId = options.mediaBrowserId
    }

    /** Builds the queue of the id's parent and points it at the id. */
    fun setQueueFromMediaBrowserId(mediaBrowserId: String) {
        val queue = try {
            mediaProvider.getPlayingQueue(mediaBrowserId)
        } catch (e: ItemNotPresentInCurrentQueueException) {
            logger.warning(TAG, e.message)
            e.queue
        }
        playbackQueue.replaceQueue(queue, mediaBrowserId)
    }

    /**
     * Runs block on the queue's current item; when there is none, errorType is reported as a
     * playback error with errorMessage and block is skipped.
     */
    suspend fun doIfCurrentQueueItemNotNull(
        errorType: PlaybackErrorType,
        errorMessage: String,
        block: suspend (QueueItemData) -> Unit,
    ) {
        val item = playbackQueue.currentItem
        if (item == null) {
            onError(errorType, PlayerException(errorMessage))
        } else {
            block(item)
        }
    }

    /** Speed, pitch and silence skipping of the options the item was asked with. */
    fun applyPlaybackOptions(mediaBrowserId: String, preparedMediaType: Int, prepareUsed: Boolean) {
        // The media type and the prepare flag only go to the log.
        val options = currentMediaBrowser?.takeIf { it.mediaBrowserId == mediaBrowserId }?.playerOptions ?: return
        logger.debug(TAG, "applyPlaybackOptions($mediaBrowserId, type=$preparedMediaType, prepare=$prepareUsed)")
        options.skipSilence?.let { player.setSkipSilence(it) }
        // A value missing from the pair is sent as 1. For example, speed 1.5 with no pitch sends
        // (1.5, 1).
        if (options.speed != null || options.pitch != null) {
            player.setPlaybackRateAndPitch(options.speed ?: 1f, options.pitch ?: 1f)
        }
    }

    suspend fun playQueueItemDefault(queueItemData: QueueItemData) = playQueueItem(queueItemData)

    suspend fun playQueueItem(queueItemData: QueueItemData) {
        val description = queueItemData.description
        // The first match wins: the requested start of matching options, then a cached position
        // above 0, then the item's own position if its type is seekable, and otherwise 0. For
        // example, with no options and 42000 cached, playback starts at 42000.
        val start = currentMediaBrowser?.takeIf { it.mediaBrowserId == description.mediaId }?.playerOptions?.startPositionInMillis
            ?: playbackCache.getPlaybackPosition(description.mediaId).takeIf { it > 0 }
            ?: if (isSeekable(queueItemData.mediaType)) queueItemData.position else 0L
        logger.debug(TAG, "playQueueItem(${description.mediaId}, start=$start)")
        player.loadMedia(description, start)
        // Metadata is published before the service hears of the start; onPlaybackStart suspends,
        // so this call waits for it.
        updateMetadata(description)
        playbackListener.onPlaybackStart(description)
    }

    suspend fun returnToLive(queueItemData: QueueItemData) {
        // The player is left alone; only the item's metadata and the state are republished.
        updateMetadata(queueItemData.description)
        updatePlaybackState(queueItemData)
    }

    suspend fun seekToPlayback(position: Long) {
        player.seekTo(position)
    }

    suspend fun stopPlayback(notifyCallbacks: Boolean) {
        logger.debug(TAG, "stopPlayback($notifyCallbacks)")
        // The position is saved before the player is stopped.
        player.currentPositionToCache()
        // notifyCallbacks is inverted for stop's first argument.
        player.stop(!notifyCallbacks, true)
        // The state is set explicitly because buildState reads player.state.
        player.setState(PlaybackStateCompat.STATE_STOPPED)
        updatePlaybackState(playbackQueue.currentItem)
        playbackListener.onPlaybackStop()
    }

    private fun BasePlayer.currentPositionToCache() {
        // No entry is saved for a null item, a non-seekable media type or a null media id.
        val item = playbackQueue.currentItem ?: return
        if (isSeekable(item.mediaType)) item.description.mediaId?.let { playbackCache.save(it, currentPosition, duration) }
    }

    /** Switches playback to another player (Cast or back to local), at the same item. */
    suspend fun switchPlayback(newPlayer: BasePlayer) {
        if (newPlayer === player) return
        // Read before the old player is paused; a playing ad counts as playing.
        val wasPlaying = player.isPlayingAd() || isPlayingState(player.state)
        player.currentPositionToCache()
        player.clearPlayerListener()
        player.pause()
        player = newPlayer
        player.setListener(this)
        val item = playbackQueue.currentItem
        // When something was playing, the item restarts on the new player from the cached
        // position; otherwise only the state is republished.
        if (wasPlaying && item != null) playQueueItem(item) else updatePlaybackState(item)
    }

    fun onServiceDestroyed() {
        player.setDestroying()
        player.clearPlayerListener()
        player.savePosition()
    }

    /** Standard actions that the manager answers itself (next and previous item). */
    fun onAction(action: String, extras: Bundle?): Boolean = when (action) {
        "player.action.action_next" -> { mediaSessionCallback.onSkipToNext(); true }
        "player.action.action_previous" -> { mediaSessionCallback.onSkipToPrevious(); true }
        // The car's and the notification's 15 s back and 30 s forward buttons.
        "player.action.action_backward" -> { mediaSessionCallback.onSeekTo(maxOf(0L, player.currentPosition - 15_000L)); true }
        "player.action.action_forward" -> { mediaSessionCallback.onSeekTo(player.currentPosition + 30_000L); true }
        else -> false
    }

    /** The current item ended: play the next one of the queue, or stop at its end. */
    suspend fun onCompletion() {
        // The next item plays only with loop enabled and a successful move; otherwise playback
        // stops with callbacks notified.
        if (playerConfiguration.isLoopEnabled && playbackQueue.moveQueueIndex(1)) {
            playbackQueue.currentItem?.let { playQueueItem(it) }
        } else {
            stopPlayback(true)
        }
    }

    fun onMediaPersisted(persisted: Boolean, mediaId: String) {
        logger.debug(TAG, "onMediaPersisted($persisted, $mediaId)")
    }

    fun logPlaybackEvent(event: Int) {
        logger.debug(TAG, "playback event $event on ${playbackQueue.currentItem?.mediaId}")
    }

    fun onError(errorType: PlaybackErrorType, exception: PlayerException?) {
        logger.warning(TAG, "onError $errorType: ${exception?.message}")
        // Later states built from player.state keep reporting the error until the player's state
        // changes.
        player.setState(PlaybackStateCompat.STATE_ERROR)
        // When the exception has no message, buildState uses the error type's name.
        playbackListener.onPlaybackStateUpdated(buildState(PlaybackStateCompat.STATE_ERROR, errorType, exception?.message))
    }

    /**
     * Play-from-id, search, prepare-from-id, stop and skip-to-item are always offered. Exactly one
     * of pause (while playing or buffering) or play is added. Seek is added only for a seekable
     * current item.
     */
    fun playbackActions(): Long {
        var actions = PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
            PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_STOP or PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM
        // For example, a buffering player gets pause rather than play.
        actions = actions or if (isPlayingState(player.state) || isBufferingState(player.state)) {
            PlaybackStateCompat.ACTION_PAUSE
        } else {
            PlaybackStateCompat.ACTION_PLAY
        }
        if (playbackQueue.currentItem?.let { isSeekable(it.mediaType) } == true) actions = actions or PlaybackStateCompat.ACTION_SEEK_TO
        return actions
    }

    private fun buildState(state: Int, errorType: PlaybackErrorType? = null, message: String? = null): PlaybackStateCompat {
        val item = playbackQueue.currentItem
        val extras = Bundle()
        item?.let {
            // Extras carry the item's id, type and duration only when there is a current item.
            it.description.mediaId?.let { id -> extras.setMediaId(id) }
            extras.setMediaType(it.description.mediaType)
            extras.setMediaDuration(player.duration)
        }
        currentMediaBrowserId?.let { extras.setMediaBrowserId(it) }
        val builder = PlaybackStateCompat.Builder()
            .setState(state, player.currentPosition, 1f, SystemClock.elapsedRealtime())
            .setBufferedPosition(player.bufferedPosition)
            .setExtras(extras)
        val itemInfo = playbackQueue.currentItemInfo
        val actionsProvider = playbackActionsProvider
        if (actionsProvider != null && itemInfo != null) {
            // True when the client package appears among the packages of any AutoHostApp value.
            val connectedToCarApp = clientPackageName in AutoHostApp.values().flatMap { it.packages }
            actionsProvider.populateBuilder(builder,
                PlaybackActionCondition.create(playerConfiguration, connectedToCarApp, state, player, itemInfo, mutableListOf()))
        } else {
            // Without an actions provider or current item info, PlaybackStateUpdate fills the
            // builder from this manager.
            PlaybackStateUpdate(builder, this)()
        }
        item?.let { builder.setActiveQueueItemId(it.queueItem.queueId) }
        // The error code and message are added only for error states; e.g. a null message reports
        // errorType.name.
        if (errorType != null) builder.setErrorMessage(errorType.code, message ?: errorType.name)
        return builder.build()
    }

    fun updatePlaybackState(queueItemData: QueueItemData?) {
        // queueItemData only appears in the log; the state comes from the queue's current item and
        // player.state.
        logger.debug(TAG, "updatePlaybackState(${queueItemData?.mediaId}) state=${stateName(player.state)}")
        playbackListener.onPlaybackStateUpdated(buildState(player.state))
    }

    private fun updateMetadata(description: MediaDescriptionCompat) {
        // When the provider rejects the description with IllegalArgumentException, null metadata
        // is still sent to the listener.
        val metadata = try {
            mediaProvider.getMediaMetadata(description)
        } catch (e: IllegalArgumentException) {
            logger.warning(TAG, "No metadata for ${description.mediaId}: ${e.message}")
            null
        }
        playbackListener.onMetadataChanged(metadata)
    }

    // PlaybackAnalytics: what the player reports

    override fun onPlaybackStatus(state: Int, error: PlayerException?, extras: Bundle?) {
        // The reported state is stored on the player first, because buildState reads player.state.
        player.setState(state)
        updatePlaybackState(playbackQueue.currentItem)
        if (isStoppedState(state)) playbackListener.onPlaybackStop()
    }

    override fun onPlaybackEnded() {
        // The job is kept so that a Stop command can cancel it; its work is given position 0.
        completion = coroutineScope.launchOnMain { UpdatePlaybackStateCoroutine(0L, this@PlayerManager)() }
    }

    override fun onPlayerError(errorType: PlaybackErrorType, exception: PlayerException?) = onError(errorType, exception)

    override fun onPlayWhenReady(playWhenReady: Boolean) {
        // Only false is handled; true does not start playback here.
        if (!playWhenReady) mediaSessionCallback.onPause()
    }

    override fun onAudioFocusGained() {
        // Regaining focus resumes through the same path as the Play command.
        mediaSessionCallback.onPlay()
    }

    /** Also the pause command's work: pausing is handled as losing the audio focus. */
    override fun onAudioFocusLost() {
        coroutineScope.launchOnMain {
            // Unlike stopPlayback, no position is cached and no state is set, so the published
            // state is whatever the player reports after pause.
            player.pause()
            updatePlaybackState(playbackQueue.currentItem)
            playbackListener.onPlaybackStop()
        }
    }

    override fun onSourceUrlChanged(sourceUrl: String?) {
        logger.debug(TAG, "onSourceUrlChanged($sourceUrl)")
    }

    companion object {
        val TAG = TagHelper.tagFor(PlayerManager::class.java)
    }
}
