package tracking

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import collector.HitCollector
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors

/** A DMP event goes through the DMP worker to the collector, signed. */
@RunWith(RobolectricTestRunner::class)
class DmpTrackerTest {

    @Test
    fun theWorkerPostsTheEventToTheDmp() {
        val collector = HitCollector()
        System.setProperty("dmp.collect.url", collector.url)
        try {
            val context = RuntimeEnvironment.getApplication()
            // A test class that ran before may have started WorkManager on its own Application.
            WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
            WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
            DmpTracker.configure(DmpEvent("key-id", "secret", "publisher", "ad-id", HttpLoggingInterceptor.Level.NONE))

            DmpTracker.send(context, AnalyticsEvent("page_view", mapOf("offre" to "Newsdesk")))

            val end = System.currentTimeMillis() + 10000
            while (collector.hits.isEmpty() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            val hit = collector.hits.firstOrNull()
            assertNotNull("no hit reached the DMP", hit)
            assertEquals("/v1/datamarts/1440/user_activities", hit!!.path)
            val body = JSONObject(hit.body)
            assertEquals("mob:and:raw:ad-id", body.getString("\$user_agent_id"))
            val event = body.getJSONArray("\$events").getJSONObject(0)
            assertEquals("page_view", event.getString("\$event_name"))
            assertEquals("Newsdesk", event.getJSONObject("\$properties").getString("offre"))
        } finally {
            collector.stop()
            System.clearProperty("dmp.collect.url")
        }
    }
}
