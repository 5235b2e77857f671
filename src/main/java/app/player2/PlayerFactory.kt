/*
 * Declares the one step that turns a media request into its playback engine: an implementation
 * gets the context, attributes and request, an ExoPlayer builder, a cache that may be null, the
 * track selector, event logger, settings store and media session manager, along with the controls'
 * listener, and returns the ExoVideoPlayer.
 */
package app.player2

import android.content.Context
import app.playback.ExoVideoPlayer
import app.player.attributes.PlayerAttributes
import app.player.mediasession.MediaSessionManager
import app.player3.PlayerSettingsStore
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.util.EventLogger
import core.content.ContentRequest
import core.ticker.PlayerControls

/**
 * Creates the playback engine of a media (ExoPlayerFactory).
 */
interface PlayerFactory {
    fun createPlayer(
        context: Context,
        attrs: PlayerAttributes,
        media: ContentRequest,
        exoPlayerBuilder: ExoPlayer.Builder,
        listener: PlayerControls.Listener,
        cache: Cache?,
        defaultTrackSelector: DefaultTrackSelector,
        eventLogger: EventLogger,
        userPreferencesRepository: PlayerSettingsStore,
        mediaSessionManager: MediaSessionManager,
    ): ExoVideoPlayer
}
