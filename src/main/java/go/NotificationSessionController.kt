/*
 * Connects a media controller to a media session token, forwards notification button presses to
 * the session's transport controls, and relays session callbacks to settable listeners. connect
 * must run before the other calls do anything, since every command and read goes through the
 * controller, which stays null until a token connects. Playback state is cached: getPlaybackState
 * fills it from the controller once, and the callback replaces it only when the state or media
 * type changes, then notifies the listener.
 */
package go

import android.content.Context
import android.os.RemoteException
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.automotive.PlayerAction
import app.logging.RfPlayerLogger
import app.logging.TagHelper
import playback.session.getMediaType

class NotificationSessionController(private val logger: RfPlayerLogger) {
    private var mediaController: MediaControllerCompat? = null
    private var transportControls: MediaControllerCompat.TransportControls? = null

    /**
     * Cache read by getPlaybackState and written by setPlaybackState and the callback's filter.
     */
    private var playbackState: PlaybackStateCompat? = null

    private var mediaToken: MediaSessionCompat.Token? = null

    private var onPlaybackStateChanged: ((state: PlaybackStateCompat?) -> Unit)? = null
    private var onMetadataChanged: ((metadata: MediaMetadataCompat?) -> Unit)? = null
    private var onSessionDestroyed: (() -> Unit)? = null

    fun connect(context: Context, mediaSessionToken: MediaSessionCompat.Token?, watchChanges: Boolean) {
        // Reconnects only on a token change: null to T, T to U, or T to null. Null to null or T to
        // T leaves everything as is.
        if ((mediaToken == null && mediaSessionToken != null) || (mediaToken != null && mediaToken != mediaSessionToken)) {
            // Detaches the callback from the old controller before it is dropped.
            unregisterCallback()
            mediaToken = mediaSessionToken
            mediaController = null
            transportControls = null

            if (mediaToken != null) {
                try {
                    // mediaToken was just set from mediaSessionToken and checked non-null, so the
                    // assertion holds.
                    mediaController = MediaControllerCompat(context, mediaSessionToken!!)
                    transportControls = mediaController?.transportControls
                    // Without watchChanges no callback is attached; registerCallback can attach it
                    // later.
                    if (watchChanges) registerCallback()
                } catch (e: RemoteException) {
                    // On failure the controller and transport controls stay null, so later
                    // commands do nothing.
                    logger.errorWithThrowable(TAG, e, "Could not connect media controller")
                }
            }
        }
    }

    fun getCastConnectedName(): String? = mediaController
        ?.extras
        ?.getString("com.talviren.player.CAST_CONNECTED_NAME")

    fun getMetadata(): MediaMetadataCompat? = mediaController?.metadata

    fun getMetadataListener(): ((metadata: MediaMetadataCompat?) -> Unit)? = onMetadataChanged

    fun getPlaybackStateListener(): ((state: PlaybackStateCompat?) -> Unit)? = onPlaybackStateChanged

    fun getSessionDestroyedListener(): (() -> Unit)? = onSessionDestroyed

    fun getPlaybackState(): PlaybackStateCompat? {
        // Loaded from the controller only while the cache is null; once set, it is not refreshed
        // here.
        if (playbackState == null) playbackState = mediaController?.playbackState
        return playbackState
    }

    fun getMediaToken(): MediaSessionCompat.Token? = mediaToken

    /**
     * Returns null when no controller is connected.
     */
    fun sendCustomAction(action: PlaybackStateCompat.CustomAction): Unit? = transportControls?.sendCustomAction(action, action.extras)

    fun handleAction(action: NotificationAction?, onUnManagedActions: (NotificationAction?) -> Unit) {
        when (action) {
            PauseAction -> { transportControls?.pause() }
            PlayAction -> { transportControls?.play() }
            StopAction -> { transportControls?.stop() }
            RewindAction -> { transportControls?.skipToPrevious() }
            CloseAction -> { transportControls?.skipToNext() }
            // NextAction and InfinityPlayer2Action become custom actions named by
            // PlayerAction.BackwardAction and ForwardAction.
            NextAction -> {
                PlayerAction.BackwardAction.let {
                    transportControls?.sendCustomAction(it.type.actionName, it.extras)
                }
            }
            InfinityPlayer2Action -> {
                PlayerAction.ForwardAction.let {
                    transportControls?.sendCustomAction(it.type.actionName, it.extras)
                }
            }
            ShuffleAction -> {
                val playbackState = getPlaybackState()
                // Shuffle stops playback only while skipping to next or buffering; otherwise, or
                // with no state, the caller handles it.
                if (playbackState != null && (playbackState.state == PlaybackStateCompat.STATE_SKIPPING_TO_NEXT || playbackState.state == PlaybackStateCompat.STATE_BUFFERING)) {
                    transportControls?.stop()
                } else {
                    onUnManagedActions.invoke(action)
                }
            }
            else -> onUnManagedActions.invoke(action)
        }
    }

    fun registerCallback() {
        mediaController?.registerCallback(callback)
    }

    fun setMetadataListener(listener: ((metadata: MediaMetadataCompat?) -> Unit)?) {
        onMetadataChanged = listener
    }

    fun setPlaybackStateListener(listener: ((state: PlaybackStateCompat?) -> Unit)?) {
        onPlaybackStateChanged = listener
    }

    fun setSessionDestroyedListener(listener: (() -> Unit)?) {
        onSessionDestroyed = listener
    }

    fun setPlaybackState(state: PlaybackStateCompat?) {
        playbackState = state
    }

    fun unregisterCallback() {
        mediaController?.unregisterCallback(callback)
    }

    private val callback = object : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            // Null metadata is dropped, so listeners never receive null.
            if (metadata == null) return
            getMetadataListener()?.invoke(metadata)
        }

        override fun onPlaybackStateChanged(newState: PlaybackStateCompat?) {
            // With nothing cached, any non-null state passes. Otherwise it passes only if the state or
            // the media type differs, and only then is the cache replaced.
            if (newState != null && (getPlaybackState()?.let {
                    newState.state == it.state && newState.getMediaType() == it.getMediaType() } != true)
            ) {
                setPlaybackState(newState)
                getPlaybackStateListener()?.invoke(newState)
            } else {
                logger.debug(TAG, "onPlaybackStateChanged Notification won't be updated as playbackstate is null or state and mediaType are the same")
            }
        }

        override fun onSessionDestroyed() {
            getSessionDestroyedListener()?.invoke()
        }
    }

    companion object {
        private val TAG = TagHelper.tagFor(NotificationSessionController::class.java)
    }
}
