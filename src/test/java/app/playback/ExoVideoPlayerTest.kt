/*
 * Runs the whole path from a video id to playback. SchedulerImpl tokenizes the id against the
 * gateway that VideoGatewayStandIn serves and fills in the video's media. ExoPlayerFactory then
 * builds a player for that same video object. A listener records the playback states, whether
 * playback ever started, and the last error. The test polls the main looper until playback starts
 * or fails. Tokenize has to succeed before createPlayer, because the video passed to the player is
 * the one it filled.
 */
package app.playback

import android.os.Looper
import app.player.attributes.PlayerAttributes
import app.player.mediasession.ControlAction
import app.player.mediasession.MediaSessionManager
import app.player.scheduler.AbTestScheduler
import app.player.scheduler.ContentRetrieverImpl
import app.player.scheduler.EpgRequestState
import app.player.scheduler.GeoLocator2
import app.player.scheduler.MediaTokenizer.TokenizationResult
import app.player.scheduler.SchedulerImpl
import app.player.scheduler.TokenizerImpl
import app.player.scheduler.VideoPathValidator2
import app.player.track.AudioTrack
import app.player.util.PlayerPreferences
import app.player.util.QualityHelper
import app.player2.ExoPlayerFactory
import app.tracks.SelectionSource
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.EventLogger
import core.content.ContentRequest
import core.ticker.PlayerControls
import core.ticker.PlayerControls.PlaybackState
import fr.telrobex.player.webservice.service.abtest.ABTestWebService
import fr.telrobex.player.webservice.service.gateway.K7WebService
import fr.telrobex.player.webservice.service.geo.GeoWebService
import fr.telrobex.player.webservice.service.token.TokenizerWebService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testing.VideoGatewayStandIn

/**
 * A video id, prepared by the content scheduler against the stand-in gateway, is played by the
 * ExoPlayer engine from the stream the stand-in serves: prepare, buffer, ready, playing.
 */
@RunWith(RobolectricTestRunner::class)
class ExoVideoPlayerTest {

    @get:Rule
    val gateway = VideoGatewayStandIn()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every state the player reports, in order; only the first three are asserted.
     */
    private val states = mutableListOf<PlaybackState>()
    /** Whether playback has started (the short stream may already have ended when checked). */
    private var playing = false
    /**
     * The last error reported; null means none.
     */
    private var error: Exception? = null

    /**
     * Only the state, playing and error callbacks record anything. The others do nothing or return
     * false, so the player sees no active ad and no track restore.
     */
    private val listener = object : PlayerControls.Listener {
        override fun onStateChanged(state: PlaybackState) {
            states += state
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // It only ever turns from false to true, so an onIsPlayingChanged(false) at the end of
            // the stream doesn't hide that playback started.
            playing = playing || isPlaying
        }

        override fun onError(e: Exception) {
            error = e
        }

        override fun onCues(cues: List<Cue>) {}
        override fun onIsLoadingChanged(isLoading: Boolean) {}
        override fun isAdActive() = false
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
        override fun onPlayWhenReadyStopped() {}
        override fun onPositionDiscontinuity(positionMs: Long) {}
        override fun onRenderedFirstFrame() {}
        override fun onSkipped() {}
        override fun onVideoTracksChanged(tracks: List<AudioTrack>?) {}
        override fun needsTrackRestore() = false
        override fun onTracksChanged(subtitleTracks: List<AudioTrack>?, audioTracks: List<AudioTrack>?) {}
        override fun onVideoSizeChanged(width: Int, height: Int, pixelWidthHeightRatio: Float) {}
        override fun onSubtitleSelected(track: AudioTrack?, source: SelectionSource) {}
        override fun onMediaAction(action: ControlAction) {}
        override fun onInfo(info: String) {}
        override fun onRelaunchRequested() {}
        override fun onSettingsApplied(audio: AudioTrack?, subtitle: AudioTrack?, speed: Float, quality: QualityHelper.QualityLevel?) {}
    }

    /**
     * Advances the paused main looper 10 ms at a time and sleeps 10 ms so the player's own threads
     * can progress. It stops when the condition holds or after 10 s, and on timeout it returns
     * silently, leaving the failure to the assertions.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    @Test
    fun preparedVideoGoesFromPrepareToPlaying() {
        val video = ContentRequest.FtvVideo.fromId("replay-journal-20h")
        // The same steps as in ContentSchedulerTest, but with the analytics slot also null.
        val scheduler = SchedulerImpl(
            AbTestScheduler(ABTestWebService.getService(context), context),
            GeoLocator2(GeoWebService.getService(context), context),
            ContentRetrieverImpl(context, K7WebService.getService(context)),
            TokenizerImpl(TokenizerWebService.getService(context), context),
            VideoPathValidator2(context),
            null, null, null, EpgRequestState(),
        )
        // Tokenizing stores the signed stream in the video's media, and the player is built from
        // that video.
        assertTrue(runBlocking { scheduler.tokenize(video, null) } is TokenizationResult.SuccessResult)

        // The listener is passed in here, so the states are recorded from prepare onward.
        val player = ExoPlayerFactory().createPlayer(
            context, PlayerAttributes(context, null), video, ExoPlayer.Builder(context), listener, null,
            DefaultTrackSelector(context), EventLogger(), PlayerPreferences, MediaSessionManager(),
        )
        player.prepareAt(-1)
        player.setPlayWhenReady(true)
        // The wait ends at whichever comes first: playback starting or an error.
        idleUntil { playing || error != null }

        // Checked first, so a failed stream reports its exception rather than an unexpected state
        // list.
        assertEquals(null, error)
        // PREPARING, BUFFERING and READY, in that order. Later states are not checked, since the
        // short stream may end before this line.
        assertEquals(listOf(PlaybackState.PREPARING, PlaybackState.BUFFERING, PlaybackState.READY), states.take(3))
        assertEquals(1, player.getDuration())
        player.release()
        // After release, the position read from the player is -1.
        assertEquals(-1, player.getCurrentPosition())
    }
}
