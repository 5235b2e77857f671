package tracking.estat

import android.os.Looper
import app.player.attributes.PlayerAttributes
import app.player.media.PauseCause
import app.player2.DefaultPlayerComponents
import app.player3.PlayerPresenter
import collector.HitCollector
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.gson.Gson
import core.content.ContentRequest
import core.content.FtvPlayerSession
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreVideo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.consent.Consent
import player.consent.SessionParams
import testing.EstatNetwork
import java.time.Duration

/**
 * The player's eStat tracker hands a video's start to the streaming tag (replay tagger, session,
 * network hit sender): its PLAY hit reaches the collector with the stream's serial and the user's
 * consent, and a refused consent's start sends none.
 */
@RunWith(RobolectricTestRunner::class)
class EstatTrackerTest {

    private lateinit var collector: HitCollector
    private val context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    @Before
    fun start() {
        collector = HitCollector()
        System.setProperty("estat.collect.url", collector.url)
        EstatNetwork.connect(context)
    }

    @After
    fun stop() {
        System.clearProperty("estat.collect.url")
        scope.cancel()
        collector.stop()
    }

    /** A video's start in the player, with the user's eStat consent: the tracker's PLAY goes to the tag. */
    private fun startVideo(serial: String, estatConsent: Consent.ConsentState): PlayerPresenter {
        val video = ContentRequest.FtvVideo.fromId("replay-journal-20h").apply {
            infoOeuvre = Gson().fromJson(
                """{"meta": {"id": "replay-journal-20h"}, "video": {"duration": 60}, "markers": {"estat": {"serial": "$serial"}}}""",
                InfoOeuvreVideo::class.java,
            )
        }
        val consent = Consent(
            SessionParams("", Consent.OptInState.OPT_IN), Consent.ConsentState.ENABLED,
            estatConsent, Consent.ConsentState.ENABLED, Consent.ConsentState.ENABLED,
        )
        return PlayerPresenter(context).apply {
            initialize(DefaultPlayerComponents(), context, FtvPlayerSession(video, consent), PlayerAttributes(context, null), scope)
            setMediaItem(video)
            onPlayerReady(ExoPlayer.Builder(context).build(), DefaultBandwidthMeter.getSingletonInstance(context))
            onStatus(0, false)
        }
    }

    @Test
    fun aVideosStartReachesTheCollectorWithTheConsentsMode() {
        // The refused consent's start comes first: the tag drops it (opt-out), so the accepted one's hit is the only one.
        val refused = startVideo("240000000002", Consent.ConsentState.DISABLED)
        val accepted = startVideo("240000000001", Consent.ConsentState.ENABLED)

        var hit: HitCollector.Hit? = null
        val end = System.currentTimeMillis() + 15_000
        while (hit == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            hit = collector.nextHit(0)
        }
        assertNotNull(hit)
        val path = hit!!.path
        assertTrue(path, path.startsWith("/estat?") && "serial=240000000001" in path && "state=PLAY" in path)
        assertTrue(path, "type=REPLAY" in path && "consent=OPT_IN" in path)
        assertNull(collector.nextHit(1)?.path)
        refused.release()
        accepted.release()
    }

    @Test
    fun aHiddenPlayerShownAgainWithinFiveMinutesKeepsItsSession() {
        // Hidden, the player pauses and its session is to stop five minutes later; shown again at once, it plays on.
        val player = startVideo("240000000001", Consent.ConsentState.ENABLED)
        player.onPause(PauseCause.PlayerIsNotVisible)
        player.onMediaResumed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        val states = generateSequence { collector.nextHit(2) }.map { it.path.substringAfter("state=").substringBefore('&') }.toList()
        assertTrue(states.toString(), "PLAY" in states && "STOP" !in states)
        player.release()
    }
}
