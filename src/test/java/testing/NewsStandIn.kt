package testing

import java.io.File
import newsserver.NewsStandInServer
import org.junit.rules.ExternalResource

/** The news stand-in, started for the app (its base URLs point at it) before each test and stopped after it. */
open class NewsStandIn : ExternalResource() {
    lateinit var server: NewsStandInServer
        private set

    override fun before() {
        server = NewsStandInServer.startForApp(File("stubs/newsserver/news.json"))
    }

    override fun after() = server.stop()
}
