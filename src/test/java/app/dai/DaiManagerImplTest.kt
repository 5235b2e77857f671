/*
 * Drives DaiManagerImpl with a proxy for CastActions, an analytics object that records its
 * callbacks, and a retriever that always returns one fixed MediaTailor tracking document. It then
 * replays position and watch-time calls and checks the click-through visibility calls and
 * analytics events they produce. The coroutine context is Dispatchers.Unconfined, so work started
 * on it runs at once on the calling thread, and the retriever returns without suspending.
 */
package app.dai

import app.player.resources.CastActions
import app.player.scheduler.DaiRetriever
import app.player3.RecordingAnalytics
import com.google.gson.Gson
import core.content.ContentRequest
import fr.telrobex.player.webservice.model.mediatailor.MediaTailorTracking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.consent.SessionParams
import java.lang.reflect.Proxy

/**
 * The DAI manager polls the MediaTailor session's ads and shows an ad's click-through only while
 * the playback position is inside that ad, reporting how long it stayed on screen.
 */
@RunWith(RobolectricTestRunner::class)
class DaiManagerImplTest {

    /**
     * Each setClickThroughVisible argument, in call order.
     */
    private val visibility = mutableListOf<Boolean>()
    private val shown = mutableListOf<String>()

    /**
     * The dynamic proxy implements every CastActions method but records only
     * setClickThroughVisible. Every call returns null, so a call to any method that returns a
     * primitive would throw a NullPointerException.
     */
    private val controls = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CastActions::class.java)) { _, method, args ->
        if (method.name == "setClickThroughVisible") visibility += args[0] as Boolean
        null
    } as CastActions

    private val analytics = object : RecordingAnalytics() {
        override fun onDaiStart() {
            shown += "start"
        }

        override fun onDaiTimestamp(timestamp: Long) {
            shown += "shown for $timestamp"
        }
    }

    private val retriever = object : DaiRetriever {
        override suspend fun retrieve(video: ContentRequest.FtvVideo, sessionParams: SessionParams?): String? = null
        // One avail holding one clickThrough event that starts at 10 s and lasts 5 s, so the ad
        // spans positions 10 to 15. The requested id is put into the beacon URL.
        override suspend fun retrieveTracking(id: String): MediaTailorTracking = Gson().fromJson(
            """{"avails":[{"ads":[{"trackingEvents":[{"eventType":"clickThrough","startTimeInSeconds":10.0,
                "durationInSeconds":5.0,"beaconUrls":["https://ads.example/click/$id"]}]}]}]}""",
            MediaTailorTracking::class.java,
        )
    }

    @Test
    fun clickThroughIsShownWhileItsAdPlays() {
        val manager = DaiManagerImpl(
            RuntimeEnvironment.getApplication(), controls, retriever, Dispatchers.Unconfined + SupervisorJob(), analytics,
        )
        // Setting the ad id leads the manager to this retriever's tracking for "ad-1".
        manager.onAdIdChanged("ad-1")

        // 12 lies inside 10..15, which gives the first true and the "start" event.
        manager.onPositionChanged(12)
        // Two ticks 4 apart: the later "shown for 4" is 7 − 3.
        manager.onWatchTimeTick(3)
        manager.onWatchTimeTick(7)
        // 16 is past 10 + 5, which gives the false.
        manager.onPositionChanged(16)
        manager.reset(true)

        assertEquals(listOf(true, false), visibility)
        // The events are read only after reset(true), and the duration entry comes after "start".
        assertEquals(listOf("start", "shown for 4"), shown)
    }
}
