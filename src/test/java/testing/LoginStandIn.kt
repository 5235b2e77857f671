package testing

import androidx.work.testing.WorkManagerTestInitHelper
import fr.telrobex.login.core.TrackingPianoFactory
import loginserver.LoginStandInServer
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/**
 * The login stand-in, started for the app before each test and stopped after it, with the app's WorkManager running work at once. The login library builds its Piano
 * repository once per process, on the stand-in's URL, its public-id service on the first WorkManager, and its database on the first
 * test's app (whose signed-in user and token a later test's screens would take for their own): they are dropped after the test, so
 * that the next test builds its own.
 */
class LoginStandIn : ExternalResource() {
    lateinit var server: LoginStandInServer
        private set

    override fun before() {
        server = LoginStandInServer.startForApp()
        // The login's public-id worker runs as Android runs it, as it is enqueued.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
    }

    override fun after() {
        server.stop()
        TrackingPianoFactory::class.java.getDeclaredField("trackingPianoRepository").apply { isAccessible = true }.set(TrackingPianoFactory, null)
        // So is its public-id service, on the test's WorkManager.
        Class.forName("fr.telrobex.login.core.di.PublicIdRepositoryFactory").run {
            getDeclaredField("instance").apply { isAccessible = true }.set(getField("INSTANCE").get(null), null)
        }
        Class.forName("fr.telrobex.login.core.data.libs.room.LoginDatabase").getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
