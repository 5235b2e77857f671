package ads

import ads3.AdInfo
import ads3.AdPlayer
import ads3.AdSession
import ads3.AdStrings
import ads3.MediaFile
import ads3.Resource
import android.os.Looper
import app.state.MediaState
import fr.telrobex.player.ads.AdsConfig
import fr.telrobex.player.ads.NoPauserollCause
import fr.telrobex.player.webservice.model.gateway.Pauseroll
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The pauseroll rules: shown after the configured delay while paused, once per ad, not again
 * before the capping watch time, and the cause reported when none can be shown.
 */
@RunWith(RobolectricTestRunner::class)
class PauserollManagerTest {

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

    private fun manager(options: Int = AdsConfig.ADS_PAUSEROLL) = PauserollManager(
        RuntimeEnvironment.getApplication(),
        FreeWheelConfig(options),
        Pauseroll(enabled = true, delay = 3, cappingPauseroll = 60),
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
        val faulty = manager()
        faulty.loadPauserolls(session(null, "https://click.example/2")) {}
        faulty.onPauserollImageLoadingSuccess()
        pauseAndWait(faulty, 5)
        assertEquals(NoPauserollCause.ADS_ERROR, notPlayed.last().first)
        assertEquals(emptyList<String>(), consumed)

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
}
