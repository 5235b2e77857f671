package tracking

import androidx.work.testing.WorkManagerTestInitHelper
import app.analytics4.AnalyticsVendor
import collector.HitCollector
import consent.model.ConsentState
import fr.telrobex.apps.info.presentation.internal.Application
import io.didomi.sdk.Didomi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Once the reader consents to the DMP, the event that the app sends is posted by the DMP worker, which the host runs, to the DMP. */
@RunWith(RobolectricTestRunner::class)
class DmpTrackerTest {

    @Test
    fun withConsentTheWorkersEventReachesTheDmp() {
        val app = RuntimeEnvironment.getApplication() as Application
        val collector = HitCollector()
        System.setProperty("dmp.collect.url", collector.url)
        try {
            // Android runs the app's work as it is enqueued.
            WorkManagerTestInitHelper.initializeTestWorkManager(app)
            Didomi.getInstance().setUserAgreeToAll()
            assertEquals(ConsentState.ENABLED, app.consenter.getVendorConsent(AnalyticsVendor.DMP))
            // The app configures the tracker at its start, once it has read the advertising id.
            val end = System.currentTimeMillis() + 5_000
            while (runCatching { DmpTracker.config() }.isFailure && System.currentTimeMillis() < end) Thread.sleep(20)

            DmpTracker.send(app, AnalyticsEvent("page_view", mapOf("offre" to "Newsdesk")))

            val hit = collector.nextHit() ?: throw AssertionError("no hit reached the DMP")
            assertEquals("/v1/datamarts/1440/user_activities", hit.path)
            val event = JSONObject(hit.body).getJSONArray("\$events").getJSONObject(0)
            assertEquals("page_view", event.getString("\$event_name"))
            assertEquals("Newsdesk", event.getJSONObject("\$properties").getString("offre"))
        } finally {
            collector.stop()
            System.clearProperty("dmp.collect.url")
        }
    }
}
