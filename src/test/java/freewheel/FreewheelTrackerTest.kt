/*
 * Checks that FreewheelTracker, invoked as a function with player states, requests the URL carried
 * by a UrlLoaded state and sends nothing for a plain player event. A local HitCollector records
 * the requests and is stopped in finally.
 */
package freewheel

import collector.HitCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.action.PlayerEvent
import player.action.PlayerState
import player.action.UrlEvent

/**
 * The FreeWheel tracker calls the tracking address that a player event carries, and ignores the
 * other events.
 */
@RunWith(RobolectricTestRunner::class)
class FreewheelTrackerTest {

    @Test
    fun trackingUrlOfAnEventIsCalled() {
        val collector = HitCollector()
        try {
            // The tracker runs on Dispatchers.IO under a SupervisorJob, so its requests leave the
            // test thread and the collector is polled for them.
            val tracker = FreewheelTracker(RuntimeEnvironment.getApplication(), Dispatchers.IO + SupervisorJob())
            tracker(PlayerState.PlayerEventState(PlayerEvent.Started))
            tracker(PlayerState.UrlState(UrlEvent.UrlLoaded("${collector.url}/ad/impression?slot=1")))

            assertEquals("/ad/impression?slot=1", collector.nextHit()?.path)
            // The Started event must have sent nothing, so no second hit may be recorded.
            assertNull(collector.nextHit(1))
        } finally {
            collector.stop()
        }
    }
}
