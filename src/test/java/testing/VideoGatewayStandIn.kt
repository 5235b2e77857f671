package testing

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
}
