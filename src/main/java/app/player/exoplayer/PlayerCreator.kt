/*
 * Declares three factories: one builds an ExoPlayer from silence skipping, speed, pitch and an
 * event listener, one gives a data source factory, one turns a URI into a media source.
 */
package app.player.exoplayer

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

interface PlayerCreator {
    fun createPlayer(
        context: Context,
        skipSilenceEnabled: Boolean,
        mediaSpeed: Float,
        mediaPitch: Float,
        playerEventListener: Player.Listener,
    ): ExoPlayer
}

interface DataSourceProvider {
    fun create(): com.google.android.exoplayer2.upstream.DataSource.Factory
}

interface MediaSourceProvider {
    fun createMediaSource(uri: android.net.Uri): com.google.android.exoplayer2.source.MediaSource
}
