package testing

import app.player.media.StopCause
import app.player3.FtvPlayerManager
import app.player6.FtvPlayer
import app.player6.PlayerListener
import core.content.ContentRequest
import core.ticker.PlayerControls
import fr.telrobex.player.webservice.service.gateway.K7WebService
import java.io.File
import org.junit.rules.ExternalResource
import videogateway.VideoGatewayStandInServer

/** The video gateway stand-in, started before each test with the player's gateway web service pointed at it, stopped after it. */
class VideoGatewayStandIn : ExternalResource() {
    lateinit var server: VideoGatewayStandInServer
        private set

    override fun before() {
        server = VideoGatewayStandInServer(File("stubs/videogateway/videos.json"), 0)
        K7WebService.baseUrl = server.url()
    }

    override fun after() = server.stop()

    /** Listens to [player]: the value of the media it played to its end, once it has (null before). */
    fun mediaEnded(player: FtvPlayer): () -> String? {
        var ended: String? = null
        player.addListener(object : PlayerListener {
            override fun onPlayStateChanged(playback: ContentRequest?, playbackState: Int, cause: StopCause) {
                if (cause == StopCause.MediaEndReached) ended = playback?.value
            }
        })
        return { ended }
    }

    /**
     * Once [player]'s stream is prepared, reports its first rendered frame as ExoPlayer's video renderer would (the stand-in's
     * streams are audio only, so Robolectric renders none, and the video would not start); true once reported.
     */
    fun firstFrame(player: FtvPlayer): () -> Boolean {
        val manager = FtvPlayer::class.java.getDeclaredField("playerManager").apply { isAccessible = true }.get(player) as FtvPlayerManager
        val controls = FtvPlayerManager::class.java.getDeclaredField("player").apply { isAccessible = true }
        var shown = false
        return {
            if (!shown && runCatching { (controls.get(manager) as PlayerControls?)?.getState() }.getOrNull() == PlayerControls.PlaybackState.READY) {
                manager.onRenderedFirstFrame()
                shown = true
            }
            shown
        }
    }
}
