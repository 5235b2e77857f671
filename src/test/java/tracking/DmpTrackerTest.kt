package tracking

import collector.HitCollector
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the DMP worker does with its input: the event reaches the DMP, from this device. */
@RunWith(RobolectricTestRunner::class)
class DmpTrackerTest {

    @Test
    fun theWorkersEventReachesTheDmp() = runBlocking {
        val collector = HitCollector()
        System.setProperty("dmp.collect.url", collector.url)
        try {
            val config = DmpEvent("key-id", "secret", "publisher", "ad-id", HttpLoggingInterceptor.Level.NONE)
            DmpTracker.configure(config)
            val gson = Gson()

            DmpTracker.sendEvent(gson.toJson(config), gson.toJson(AnalyticsEvent("page_view", mapOf("offre" to "Newsdesk"))))

            val hit = collector.nextHit() ?: throw AssertionError("no hit reached the DMP")
            assertEquals("/v1/datamarts/1440/user_activities", hit.path)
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
