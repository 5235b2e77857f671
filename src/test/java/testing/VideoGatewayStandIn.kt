package testing

import app.player.media.StopCause
import app.player6.FtvPlayer
import app.player6.PlayerListener
import core.content.ContentRequest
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
}
