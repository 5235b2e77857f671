package tracking

import android.content.Intent
import android.net.Uri
import androidx.work.testing.WorkManagerTestInitHelper
import collector.HitCollector
import deeplink.DeepLinkMapper
import io.didomi.sdk.Didomi
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.MainActivityRule

/**
 * An article opened in MainActivity is sent to the DMP once the reader consents to it: the app's tracker queues the DMP worker,
 * which the host runs, and the worker posts the page view; with consent refused nothing is sent.
 */
@RunWith(RobolectricTestRunner::class)
class DmpTrackerTest {
    @get:Rule
    val app = MainActivityRule()
    private val collector = HitCollector()

    @Before
    fun setUp() {
        System.setProperty("dmp.collect.url", collector.url)
        // Android runs the app's work as it is enqueued.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
        // The app configures the tracker at its start, once it has read the advertising id.
        val end = System.currentTimeMillis() + 5_000
        while (runCatching { DmpTracker.config() }.isFailure && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @After
    fun tearDown() {
        collector.stop()
        System.clearProperty("dmp.collect.url")
    }

    private fun openArticle() =
        app.articleShown(app.start(DeepLinkMapper.parseDeeplink(Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://content/1003")))), "Film festival opens")

    @Test
    fun withConsentOpeningAnArticleSendsItsPageViewToTheDmp() {
        Didomi.getInstance().setUserAgreeToAll()
        openArticle()

        val hit = collector.nextHit() ?: throw AssertionError("no hit reached the DMP")
        assertEquals("/v1/datamarts/1440/user_activities", hit.path)
        val event = JSONObject(hit.body).getJSONArray("\$events").getJSONObject(0)
        assertEquals("page_view", event.getString("\$event_name"))
        assertEquals("Newsdesk", event.getJSONObject("\$properties").getString("offre"))
    }

    @Test
    fun withConsentRefusedOpeningAnArticleSendsNothing() {
        Didomi.getInstance().setUserDisagreeToAll()
        openArticle()

        assertNull("no hit without consent", collector.nextHit(2))
    }
}
