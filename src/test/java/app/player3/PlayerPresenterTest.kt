/*
 * Checks PlayerPresenter against a local HitCollector rather than a real Piano server. Before each
 * test, the collector's URL goes into the "piano.collect.url" system property, and the property is
 * cleared again afterwards. Each test builds a presenter with playingPresenter, which takes a site
 * id of its own, and calls the presenter's event methods directly. features() then reads back the
 * feature name from each collected hit. The expected lists are compared in full, so an extra hit
 * or a missing one fails the test just as a wrong order does.
 */
package app.player3

import android.os.Looper
import app.player.attributes.PlayerAttributes
import app.player.track.AudioTrack
import app.player2.DefaultPlayerComponents
import app.tracks.SelectionSource
import collector.HitCollector
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.gson.Gson
import core.content.ContentRequest
import core.content.FtvPlayerSession
import fr.telrobex.player.ads.AdsType
import fr.telrobex.player.ads.NoPauserollCause
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreVideo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.action.AudioSubtitleAction
import player.action.PlayerState
import player.consent.Consent
import player.consent.SessionParams
import java.time.Duration

/**
 * The presenter's ad rules as the trackers see them: a preroll's start and end, no "start without
 * ads" once a preroll played, a midroll's end reported once, and a pauseroll refused with its cause;
 * and the audio track a user picks, with its language.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerPresenterTest {

    private lateinit var collector: HitCollector
    private val context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    @Before
    fun start() {
        collector = HitCollector()
        // Must be set before playingPresenter builds the presenter, so that the tracking created
        // for it posts to this collector.
        System.setProperty("piano.collect.url", collector.url)
    }

    @After
    fun stop() {
        // Clears the property first, then cancels the presenter's scope, and stops the collector
        // last.
        System.clearProperty("piano.collect.url")
        scope.cancel()
        collector.stop()
    }

    /** The Piano features sent, in order: waits for the expected count, then a while for any extra hit. */
    private fun features(expected: Int): List<String> {
        val end = System.currentTimeMillis() + 10_000
        // Keeps idling until `expected` hits have arrived or 10 seconds pass.
        while (collector.hits.size < expected && System.currentTimeMillis() < end) idle(10)
        // About 50 more rounds, at least half a second, so a hit that arrives late lands in the
        // result. The full-list equality then catches it.
        idle(50)
        // Takes the first "feature" value made of lowercase letters and underscores. For example,
        // a body with "feature":"choix_audio" gives choix_audio, and a hit with no such field
        // gives "" but still counts.
        return collector.hits.map { Regex("\"feature\":\"([a-z_]+)\"").find(it.body)?.groupValues?.get(1) ?: "" }
    }

    /**
     * Each round runs 10 ms of main-looper time and sleeps 10 ms of real time.
     */
    private fun idle(times: Int) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }

    /** A presenter playing a replay, on a Piano site of its own: the player's Piano client keeps one instance (and collect URL) per site. */
    private fun playingPresenter(siteId: Int): PlayerPresenter {
        val video = ContentRequest.FtvVideo.fromId("replay-journal-20h").apply {
            // The JSON turns on Piano tracking for the given site id and supplies the video's
            // duration and eStat serial.
            infoOeuvre = Gson().fromJson(
                """{"meta": {"id": "replay-journal-20h"}, "video": {"duration": 60},
                   "markers": {"estat": {"serial": "240000000001"},
                               "piano": {"isTrackingEnabled": true, "siteId": $siteId, "server": "collect.example.org"}}}""",
                InfoOeuvreVideo::class.java,
            )
        }
        val consent = Consent(
            SessionParams("", Consent.OptInState.OPT_IN), Consent.ConsentState.ENABLED,
            Consent.ConsentState.ENABLED, Consent.ConsentState.ENABLED, Consent.ConsentState.ENABLED,
        )
        val presenter = PlayerPresenter(context)
        // The order matters: initialize, then setMediaItem with the same video, then onPlayerReady
        // with a real ExoPlayer. Only after this does the presenter receive ad and status events.
        presenter.initialize(DefaultPlayerComponents(), context, FtvPlayerSession(video, consent), PlayerAttributes(context, null), scope)
        presenter.setMediaItem(video)
        presenter.onPlayerReady(ExoPlayer.Builder(context).build(), DefaultBandwidthMeter.getSingletonInstance(context))
        return presenter
    }

    @Test
    fun adBreaksReachTheTrackersByTheirRules() {
        val presenter = playingPresenter(600001)
        presenter.onAdBreakStart(AdsType.PREROLL, 1, 2)
        presenter.onAdBreakEnd(0, 30, 1, 2)
        // A status reported after the preroll ended. The expected list contains no
        // lancement_sans_pub, so this call must send nothing.
        presenter.onStatus(0, false)
        presenter.onAdBreakStart(AdsType.MIDROLL, 1, 1)
        presenter.onAdBreakEnd(0, 15, 1, 1)
        // The same midroll end is reported twice, while the expected list holds midroll_apres_pub
        // only once.
        presenter.onAdBreakEnd(0, 15, 1, 1)
        presenter.onNoPauseroll(NoPauserollCause.ADS_USED, 20)

        assertEquals(
            listOf("lancement_avant_pub", "lancement_apres_pub", "midroll_avant_pub", "midroll_apres_pub", "pauseroll_sans_pub"),
            features(5),
        )
        // The pauseroll refusal's hit is the last one and carries the ADS_USED cause as
        // "ads_used".
        assertEquals(true, collector.hits.last().body.contains("\"cause\":\"ads_used\""))
        presenter.release()
    }

    @Test
    fun theChosenAudioTrackReachesPianoWithItsLanguage() {
        val presenter = playingPresenter(600002)
        // Dispatches a UI audio choice for a track whose language is "qad".
        presenter.dispatch(PlayerState.AudioSubtitleState(AudioSubtitleAction.AudioChoice(SelectionSource.UI, AudioTrack("qad", 0))))

        assertEquals(listOf("choix_audio"), features(1))
        // The hit's feature_status carries the track's language code, "qad".
        assertEquals(true, collector.hits.last().body.contains("\"feature_status\":\"qad\""))
        presenter.release()
    }
}
