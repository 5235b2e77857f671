package testing

import fr.telrobex.login.core.TrackingPianoFactory
import loginserver.LoginStandInServer
import org.junit.rules.ExternalResource

/**
 * The login stand-in, started for the app before each test and stopped after it. The login library builds its Piano
 * repository once per process, on the stand-in's URL: it is dropped after the test, so that the next test class builds its own.
 */
class LoginStandIn : ExternalResource() {
    private lateinit var server: LoginStandInServer

    override fun before() {
        server = LoginStandInServer.startForApp()
    }

    override fun after() {
        server.stop()
        TrackingPianoFactory::class.java.getDeclaredField("trackingPianoRepository").apply { isAccessible = true }.set(TrackingPianoFactory, null)
    }
}
