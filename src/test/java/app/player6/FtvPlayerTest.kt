package app.player6

import androidx.activity.ComponentActivity
import android.os.Looper
import app.player.media.StopCause
import collector.HitCollector
import core.content.ContentRequest
import core.content.FtvPlayerSession
import fr.telrobex.apps.info.VideoPlayerView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.consent.Consent
import player.consent.SessionParams
import testing.EstatNetwork
import java.time.Duration
import testing.VideoGatewayStandIn

/**
 * The player facade plays a video id from the stand-in gateway to its end in the app's video view,
 * and its event sink (PlayerPresenter) reports the start to the trackers that DefaultPlayerComponents
 * builds: eStat's play and Piano's start without ads reach the collector.
 */
@RunWith(RobolectricTestRunner::class)
class FtvPlayerTest {

    @get:Rule
    val gateway = VideoGatewayStandIn()
    private lateinit var collector: HitCollector

    @Before
    fun start() {
        collector = HitCollector()
        System.setProperty("estat.collect.url", collector.url)
        System.setProperty("piano.collect.url", collector.url)
        EstatNetwork.connect(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        System.clearProperty("estat.collect.url")
        System.clearProperty("piano.collect.url")
        collector.stop()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    @Test
    fun videoIdPlaysAndTheTrackersHearOfIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = VideoPlayerView(activity)
        activity.setContentView(view)
        val player = FtvPlayer(activity, null)
        player.attachView(view)
        val consent = Consent(
            SessionParams("", Consent.OptInState.OPT_IN), Consent.ConsentState.ENABLED,
            Consent.ConsentState.ENABLED, Consent.ConsentState.ENABLED, Consent.ConsentState.ENABLED,
        )
        var ended = false
        player.addListener(object : PlayerListener {
            override fun onPlayStateChanged(playback: ContentRequest?, playbackState: Int, cause: StopCause) {
                if (cause == StopCause.MediaEndReached && playback?.value == "replay-journal-20h") ended = true
            }
        })
        player.setListener(FtvPlayerSession(ContentRequest.FtvVideo.fromId("replay-journal-20h"), consent))
        idleUntil { ended }
        assertTrue(ended)

        // A video starts its trackers from its first rendered frame, which Robolectric never draws
        // (the stand-in stream is audio only): the test reports it as that callback does.
        player.eventsManager.onStatus(0, false)
        idleUntil {
            collector.hits.any { it.path.contains("state=PLAY") } && collector.hits.any { it.body.contains("lancement_sans_pub") }
        }
        player.release()

        assertTrue(collector.hits.joinToString { it.path }, collector.hits.any { it.path.contains("serial=240000000001") && it.path.contains("state=PLAY") })
        assertTrue(collector.hits.any { it.body.contains("player.start") && it.body.contains("lancement_sans_pub") })
    }
}
