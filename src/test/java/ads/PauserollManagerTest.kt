package ads

import ads3.AdInfo
import ads3.AdPlayer
import ads3.AdSession
import ads3.AdStrings
import ads3.MediaFile
import ads3.Resource
import android.app.Activity
import android.os.Looper
import android.view.View
import app.state.MediaState
import fr.telrobex.player.ads.AdsConfig
import fr.telrobex.player.ui.views.FtvControllerView
import fr.telrobex.player.ads.NoPauserollCause
import fr.telrobex.player.webservice.model.gateway.Pauseroll
import app.player.resources.PlayerViewIds
import app.player3.FtvPlayerManager
import app.player6.FtvPlayer
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.VideoActivity
import fr.telrobex.apps.info.VideoPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration
import testing.ComposeDispatcherReset
import testing.MeasurementCollector
import testing.VideoGatewayStandIn

/**
 * The pauseroll rules: shown after the configured delay while paused, once per ad, not again
 * before the capping watch time, and the cause reported when none can be shown. In the app, a user's
 * pause of a replay with ads reaches the pauseroll, and a pause ad's image that can't be fetched is
 * reported as an ad error.
 */
@RunWith(RobolectricTestRunner::class)
class PauserollManagerTest {
    @get:Rule
    val gateway = VideoGatewayStandIn()
    @get:Rule
    val measure = MeasurementCollector()

    private val consumed = mutableListOf<String>()
    private val notPlayed = mutableListOf<Pair<NoPauserollCause, Int>>()
    private val preloaded = mutableListOf<String?>()

    private val listener = object : PauserollManager.Listener {
        override fun onPauserollNotPlayed(noPauserollCause: NoPauserollCause, errorCount: Int) {
            notPlayed += noPauserollCause to errorCount
        }

        override fun onPauserollConsumed(clickThroughUrl: String, trackingUrl: String) {
            consumed += clickThroughUrl
        }

        override fun preloadPauserollImage(imageUrl: String?) {
            preloaded += imageUrl
        }
    }

    /** An ad session (the ad SDK's) whose pause slot holds one ad per given click URL. */
    private fun session(vararg clicks: String?): AdSession {
        fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args -> answer(m.name, args) })
        val slots = clicks.mapIndexed { i, click ->
            val resource = proxy(Resource::class.java) { name, _ -> if (name == "getEmbedCode") "https://ads.example/pause$i.png" else null }
            val file = proxy(MediaFile::class.java) { name, _ -> if (name == "getResource") resource else null }
            val ad = proxy(AdInfo::class.java) { name, args ->
                when {
                    name == "getAllMediaFiles" -> listOf(file)
                    name == "getTrackingUrls" && args!![1] == "CLICK" -> listOfNotNull(click)
                    name == "getTrackingUrls" -> listOf("https://ads.example/impression$i")
                    else -> null
                }
            }
            proxy(AdPlayer::class.java) { name, _ -> if (name == "getAds") listOf(ad) else null }
        }
        return proxy(AdSession::class.java) { name, args ->
            if (name == "getAdsForPosition" && args!![0] == AdStrings.AdPosition.PAUSE_MIDROLL) slots else null
        }
    }

    private fun manager(options: Int = AdsConfig.ADS_PAUSEROLL, delay: Int = 3) = PauserollManager(
        RuntimeEnvironment.getApplication(),
        FreeWheelConfig(options),
        Pauseroll(enabled = true, delay = delay, cappingPauseroll = 60),
        listener,
    )

    private fun pauseAndWait(manager: PauserollManager, seconds: Long) {
        manager.setMediaState(MediaState.PAUSED)
        manager.consumePauseroll()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    @Test
    fun pauserollIsShownAfterItsDelayThenCappedThenUsedUp() {
        val manager = manager()
        manager.loadPauserolls(session("https://click.example/1", "https://click.example/2")) {}
        manager.onPauserollImageLoadingSuccess()

        pauseAndWait(manager, 1)
        assertEquals(emptyList<String>(), consumed)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("https://click.example/1"), consumed)

        // Within the capping watch time, a new pause shows nothing.
        manager.updateWatchTime(30)
        pauseAndWait(manager, 5)
        assertEquals(1, consumed.size)

        manager.updateWatchTime(30)
        pauseAndWait(manager, 5)
        assertEquals(listOf("https://click.example/1", "https://click.example/2"), consumed)

        manager.updateWatchTime(60)
        pauseAndWait(manager, 5)
        assertEquals(listOf(NoPauserollCause.ADS_USED to 2), notPlayed)
    }

    @Test
    fun causeIsReportedWhenNoPauserollCanBeShown() {
        val faulty = manager(delay = 1)
        faulty.loadPauserolls(session(null, "https://click.example/2", "https://click.example/3")) {}
        faulty.onPauserollImageLoadingSuccess()
        pauseAndWait(faulty, 5)
        assertEquals(NoPauserollCause.ADS_ERROR, notPlayed.last().first)
        assertEquals(emptyList<String>(), consumed)
        // The faulty ad is skipped for the next, whose image is fetched: the next pause shows it, and only it.
        assertEquals(listOf("https://ads.example/pause1.png"), preloaded)
        faulty.onPauserollImageLoadingSuccess()
        pauseAndWait(faulty, 5)
        assertEquals(listOf("https://click.example/2"), consumed)
        consumed.clear()

        val notLoaded = manager()
        notLoaded.loadPauserolls(session("https://click.example/1")) {}
        pauseAndWait(notLoaded, 5)
        assertEquals(NoPauserollCause.ADS_NOT_CHARGED, notPlayed.last().first)

        val empty = manager()
        empty.loadPauserolls(null) {}
        pauseAndWait(empty, 5)
        assertEquals(NoPauserollCause.EMPTY_ADS, notPlayed.last().first)

        empty.setServiceUnavailable(true)
        pauseAndWait(empty, 5)
        assertEquals(NoPauserollCause.SERVICE_NOT_AVAILABLE, notPlayed.last().first)

        val disabled = manager(AdsConfig.ADS_PREROLL or AdsConfig.ADS_MIDROLL)
        disabled.loadPauserolls(session("https://click.example/1")) {}
        disabled.onPauserollImageLoadingSuccess()
        pauseAndWait(disabled, 5)
        assertEquals(emptyList<String>(), consumed)
    }

    /**
     * A new user plays the stand-in's replay whose markers carry a pauseroll (delay 2 s) in VideoActivity and pauses
     * it with the controls' play/pause: past the delay, the pauseroll manager has run on the ad stand-in's answer to
     * the pause slot, which holds no ad, and reported the pauseroll not played to Piano.
     */
    @Test
    fun aUsersPauseOfAReplayWithAdsReachesThePauseroll() {
        val activity = playTheReplayWithAds()
        // The controls hide while the replay plays: the user taps the video to show them, then Pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val pause = activity.findViewById<View>(PlayerViewIds.ftv_player_play_button)
        generateSequence(pause.parent as View) { it.parent as? View }.first { it is FtvControllerView }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the controls show after a tap on the video", pause.isShown && pause.alpha > 0f)
        pause.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        idleUntil { measure.hits().any { "player.pauseroll" in it } }

        assertTrue("the pauseroll reported: ${measure.hits()}",
            measure.hits().any { "\"player.pauseroll\"" in it && "pauseroll_sans_pub" in it && "\"cause\":\"empty_ads\"" in it })
    }

    /** A pause ad whose image the overlay can't fetch is reported as an ad error (not as a click on the ad). */
    @Test
    fun aPauserollImageThatCantBeFetchedIsReportedAsAnAdError() {
        ComposeDispatcherReset.afterEarlierTests()
        val activity = playTheReplayWithAds()
        val player = activity.findViewById<VideoPlayerView>(R.id.videoPlayerView).player as FtvPlayer
        val manager = FtvPlayer::class.java.getDeclaredField("playerManager").apply { isAccessible = true }.get(player)
        // The ads player hands on the pause ad's image, as it does when the ad server answers one.
        (FtvPlayerManager::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(manager) as FtvPlayerManager.PlayerCallback)
            .onPauserollList(gateway.server.url() + "no-such-pause-ad.png")
        idleUntil { measure.hits().any { "player.pauseroll" in it } }

        assertTrue("the pauseroll reported: ${measure.hits()}",
            measure.hits().any { "\"player.pauseroll\"" in it && "\"cause\":\"ads_error\"" in it })
    }

    /** Opens VideoActivity on the stand-in's replay with ads, as a new user (consent accepted, network up), until it plays. */
    private fun playTheReplayWithAds(): Activity {
        val context = RuntimeEnvironment.getApplication()
        measure.consentAndNetwork(context)
        val activity = Robolectric.buildActivity(VideoActivity::class.java, VideoActivity.createIntent(context, "replay-pub")).setup().get()
        val view = activity.findViewById<VideoPlayerView>(R.id.videoPlayerView)
        idleUntil { view.player != null }
        val firstFrame = gateway.firstFrame(view.player as FtvPlayer)
        idleUntil { firstFrame() && measure.hits().any { "\"player.start\"" in it } }
        return activity
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
