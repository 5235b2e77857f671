/*
 * Builds an ExoPlayer with a default load control and returns it already set up with the caller's
 * skip-silence flag, speed and pitch, with the given listener attached.
 */
package app.player.exoplayer

import android.content.Context
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player

object ExoPlayerFactory : PlayerCreator {
    override fun createPlayer(
        context: Context,
        skipSilenceEnabled: Boolean,
        mediaSpeed: Float,
        mediaPitch: Float,
        playerEventListener: Player.Listener,
    ): ExoPlayer {
        return ExoPlayer.Builder(context)
            .setLoadControl(DefaultLoadControl.Builder().build())
            .build()
            .apply {
                setSkipSilenceEnabled(skipSilenceEnabled)
                // Speed and pitch travel in one parameters object, so both are applied together.
                setPlaybackParameters(PlaybackParameters(mediaSpeed, mediaPitch))
                addListener(playerEventListener)
            }
    }
}
