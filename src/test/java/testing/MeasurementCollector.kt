package testing

import android.content.Context
import collector.HitCollector
import io.didomi.sdk.Didomi
import org.junit.rules.ExternalResource
import piano.PianoClient

/**
 * The measurement servers' stand-in (stubs/collector/HitCollector), with the players' eStat, Nielsen and Piano collect
 * URLs pointed at it as the start points them, before each test; stopped after it. The video player's Piano client keeps
 * the collect URL of its first event for the app's life: the one of an earlier test is let go.
 */
class MeasurementCollector : ExternalResource() {
    lateinit var collector: HitCollector
        private set

    override fun before() {
        collector = HitCollector()
        KEYS.forEach { System.setProperty(it, collector.url) }
        PianoClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** A new user's start: consent accepted on the notice, and the network up (EstatNetwork). */
    fun consentAndNetwork(context: Context) {
        Didomi.getInstance().onReady { Didomi.getInstance().setUserAgreeToAll() }
        EstatNetwork.connect(context)
    }

    override fun after() {
        KEYS.forEach(System::clearProperty)
        collector.stop()
    }

    /** The paths and bodies of the hits received so far. */
    fun hits(): List<String> = collector.hits.map { "${it.path} ${it.body}" }

    /** Which of the players' measurements a video's start reached: eStat's PLAY of the stream's serial, Nielsen's play, Piano's player.start. */
    fun videoStart(serial: String): Map<String, Boolean> = hits().let { hits ->
        mapOf(
            "eStat" to hits.any { it.startsWith("/estat?") && "serial=$serial" in it && "state=PLAY" in it },
            "Nielsen" to hits.any { it.startsWith("/nielsen?") && "step=play" in it },
            "Piano" to hits.any { "\"player.start\"" in it },
        )
    }

    private companion object {
        val KEYS = listOf("estat.collect.url", "nielsen.collect.url", "piano.collect.url")
    }
}
