/*
 * Owns one media session and its connector per attached media, and wraps the ExoPlayer so that
 * transport and caption commands reach a Callback instead of the player. attach builds both
 * objects, and setCallback may come before or after it. onResume and onPause switch the session on
 * and off, and release detaches the player and frees the session. Between release and the next
 * attach, the session calls do nothing and getSession throws.
 */
package app.player.mediasession

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import core.content.ContentRequest

/**
 * The media session of the video being played. Its commands are not run on the player directly
 * but handed to the [Callback], so that the player's own rules (ads, live limits) apply to them.
 */
class MediaSessionManager {

    interface Callback {
        /** Captions were switched on or off from the session. */
        fun onPlaybackActive(active: Boolean)
        fun onAction(action: ControlAction)
        fun hasSubtitleTracks(): Boolean
        fun onSeek(position: Long)
        fun onInfo(info: String)
    }

    private var session: MediaSessionCompat? = null
    private var connector: MediaSessionConnector? = null
    private var callback: Callback? = null

    fun attach(context: Context, player: ExoPlayer, media: ContentRequest) {
        // The session tag carries the media's value.
        val session = MediaSessionCompat(context, "FtvPlayer:${media.value}")
        val connector = MediaSessionConnector(session)
        // Only these six calls are redirected, and with no callback they are dropped. Every other
        // player call reaches the ExoPlayer directly.
        connector.setPlayer(object : ForwardingPlayer(player) {
            override fun play() { callback?.onAction(ControlAction.PLAY) }
            override fun pause() { callback?.onAction(ControlAction.PAUSE) }
            override fun seekToNext() { callback?.onAction(ControlAction.NEXT) }
            override fun seekToPrevious() { callback?.onAction(ControlAction.PREVIOUS) }
            override fun seekTo(positionMs: Long) { callback?.onSeek(positionMs) }
            // The item index is ignored; only the position reaches the callback.
            override fun seekTo(mediaItemIndex: Int, positionMs: Long) { callback?.onSeek(positionMs) }
        })
        connector.setCaptionCallback(object : MediaSessionConnector.CaptionCallback {
            override fun onSetCaptioningEnabled(player: Player, enabled: Boolean) {
                callback?.onPlaybackActive(enabled)
            }

            override fun hasCaptions(player: Player): Boolean = callback?.hasSubtitleTracks() ?: false

            // Returning false marks custom commands as not handled.
            override fun onCommand(
                player: Player,
                command: String,
                extras: android.os.Bundle?,
                cb: android.os.ResultReceiver?,
            ): Boolean = false
        })
        // attach overwrites both fields, so a session still held must be released first.
        this.session = session
        this.connector = connector
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * Throws IllegalStateException before the first attach and after release.
     */
    fun getSession(): MediaSessionCompat = session ?: error("No media session attached")

    fun isActive(): Boolean = session?.isActive ?: false

    /**
     * Only a true value activates the session. False or null leaves its state as it is, and the
     * playback state is republished in every case.
     */
    fun updatePlaybackState(isPlaying: Boolean?) {
        if (isPlaying == true) session?.isActive = true
        connector?.invalidateMediaSessionPlaybackState()
    }

    fun onResume() {
        session?.isActive = true
    }

    fun onPause() {
        session?.isActive = false
    }

    fun release() {
        // The player is detached from the connector before the session is released.
        connector?.setPlayer(null)
        session?.isActive = false
        session?.release()
        session = null
        connector = null
    }
}
