/*
 * Robolectric test that drives the FreeWheel ads player through one video's whole ad life with no
 * ad served: the preroll, a midroll at 30 s, a user pause, then the preroll capping. The listener
 * and analytics stubs append each callback they care about to the lists below. After each step the
 * test compares those lists with the expected sequences. The markers JSON on the video sets the
 * capping, the midroll cue and the pauseroll settings that these expectations rest on.
 */
package ads

import android.os.Looper
import android.widget.FrameLayout
import app.player.attributes.PlayerAttributes
import app.player3.AudioFocusHelper
import app.player3.RecordingAnalytics
import app.state.MediaState
import com.google.gson.Gson
import core.content.ContentRequest
import core.content.FtvPlayerSession
import fr.telrobex.player.ads.AdsPlayer
import fr.telrobex.player.ads.AdsType
import fr.telrobex.player.ads.CanShowPreroll
import fr.telrobex.player.ads.NoMidrollCause
import fr.telrobex.player.ads.NoPauserollCause
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreVideo
import adapter.AdAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.consent.Consent
import player.consent.SessionParams

/**
 * The ads module's FreeWheel player, set up as the session manager does, against the ad SDK's
 * no-ad stand-in: the preroll hands control back to the content, the midroll counts down to its
 * cue point and reports that there is no ad, so does the pauseroll on a pause, and a preroll is
 * not asked for again within the video's capping after an ad break.
 */
@RunWith(RobolectricTestRunner::class)
class FreeWheelAdsPlayerTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each releaseControl call, stored as [hidePauseRoll, hideCountDownAndClickThrough,
     * isMainContentFinished].
     */
    private val released = mutableListOf<List<Boolean>>()
    /**
     * Each midroll countdown display, stored as (visible, remaining seconds).
     */
    private val countdowns = mutableListOf<Pair<Boolean, Int>>()
    private val noMidrolls = mutableListOf<NoMidrollCause>()
    private val noPauserolls = mutableListOf<NoPauserollCause>()

    /**
     * Records only the no-midroll and no-pauseroll reports; every other analytics call keeps the
     * behaviour of RecordingAnalytics.
     */
    private val analytics = object : RecordingAnalytics() {
        override fun onNoMidroll(noMidrollCause: NoMidrollCause) {
            noMidrolls += noMidrollCause
        }
        override fun onNoPauseroll(noPauserollCause: NoPauserollCause, position: Int) {
            noPauserolls += noPauserollCause
        }
    }

    /**
     * Records only releaseControl and displayMidrollCountdown; the other callbacks do nothing.
     */
    private val listener = object : AdsPlayer.Listener {
        override fun releaseControl(hidePauseRoll: Boolean, hideCountDownAndClickThrough: Boolean, isMainContentFinished: Boolean) {
            released += listOf(hidePauseRoll, hideCountDownAndClickThrough, isMainContentFinished)
        }
        override fun displayMidrollCountdown(isVisible: Boolean, remainingTimeInSeconds: Int) {
            countdowns += isVisible to remainingTimeInSeconds
        }
        override fun onError(e: String) {}
        override fun <T> onAdapterReady(adapter: AdAdapter<T>?) {}
        override fun onMediaStopped(mediaPosition: Int, savedPosition: Int, duration: Int?, watchTimes: Int?) {}
        override fun onMediaPaused() {}
        override fun onMediaResumed() {}
        override fun onPauserollConsumed(imagePath: String, clickTrough: String) {}
        override fun onPauserollListReceived(imagePath: String) {}
        override fun preloadPauserollImage(uri: String) {}
        override fun onCountdownUpdated(remainingTimeInSeconds: Int) {}
        override fun onBufferingStart() {}
        override fun onBufferingEnd() {}
        override fun onStartMidroll() {}
        override fun onFirstImpression(adsType: AdsType, tracksCounts: Int?, mediaType: Int?) {}
        override fun displayClickThrough(displayClickThrough: Boolean) {}
    }

    /**
     * Markers: a 600 s preroll capping, one midroll at 30 s, and a pauseroll enabled with a 1 s
     * delay and a pauseroll capping of 0.
     */
    private val video = ContentRequest.FtvVideo.fromId("replay-journal-20h").apply {
        infoOeuvre = Gson().fromJson(
            """{"markers": {"pub": {"capping": 600, "midroll_timecode": [30],
               "pauseroll": {"enabled": true, "delay": 1, "cappingPauseroll": 0}}}}""",
            InfoOeuvreVideo::class.java,
        )
    }

    @Test
    fun withNoAdEachBreakHandsBackToTheContentAndTellsWhy() {
        val ads = AdsTimer()
        // With no recorded break, the preroll is allowed.
        assertEquals(CanShowPreroll.YES, ads.canShowPreroll(video, false))
        val consent = Consent(
            SessionParams("", Consent.OptInState.OPT_IN), Consent.ConsentState.ENABLED,
            Consent.ConsentState.ENABLED, Consent.ConsentState.ENABLED, Consent.ConsentState.ENABLED,
        )
        val player = ads.createPlayer()
        player.initAds(
            PlayerAttributes(context, null), FtvPlayerSession(video, consent), FrameLayout(context), listener,
            floatArrayOf(30f), analytics, AudioFocusHelper(context),
        )
        player.onAdsRetrieved("csid", "caid", "afid", "sfid", null, false)

        player.launchPreroll()
        // Idling the main looper runs the preroll's posted outcome: with no ad, control comes back
        // once with only the pauseroll hidden.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf(true, false, false)), released)

        // Positions 20, 27 and 30 s. At 27 the countdown shows 3 s (30 minus 27). At 30 it hides
        // with 0, and the empty midroll is reported once.
        player.onMediaPositionUpdated(20, false)
        player.onMediaPositionUpdated(27, false)
        player.onMediaPositionUpdated(30, false)
        assertEquals(listOf(true to 3, false to 0), countdowns)
        assertEquals(listOf(NoMidrollCause.EMPTY_ADS), noMidrolls)

        // The media is marked paused, then the user pauses; with no ad, the pauseroll reports
        // EMPTY_ADS once.
        player.onMediaStateChanged(MediaState.PAUSED)
        player.onPauseByUser()
        assertEquals(listOf(NoPauserollCause.EMPTY_ADS), noPauserolls)
        player.release()

        // Recording a break now puts the next preroll inside the 600 s capping, so it is refused.
        AdsTimer.record(System.currentTimeMillis())
        assertTrue(ads.canShowPreroll(video, false) is CanShowPreroll.NO)
        // AdsTimer keeps this time on the class itself, so it is reset to 0 to keep later tests
        // from starting inside the capping.
        AdsTimer.record(0)
    }
}
