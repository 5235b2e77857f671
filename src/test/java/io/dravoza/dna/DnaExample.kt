/*
 * Runs the DNA SDK from start to finish and prints what happens, without assertions; only a
 * timeout in waitFor fails it. It starts a local backend and CDN, activates the app, starts a
 * DnaClient session on a stream's manifest, fetches the rewritten manifest and one segment through
 * the client's URL, and polls the stats. Every wait goes through waitFor, which idles the main
 * looper between polls so that work posted to it runs. get() makes its HTTP calls off the test
 * thread, so those waits can keep the looper running.
 */
package io.dravoza.dna

import android.os.Looper
import dnabackend.DnaBackendStandIn
import dnacdn.CdnStandIn
import io.dravoza.dna.core.DnaClient
import io.dravoza.dna.core.DnaClientInitializer
import io.dravoza.dna.core.InformationCallback
import io.dravoza.dna.core.PlaybackState
import io.dravoza.dna.core.PlayerInteractor
import io.dravoza.dna.core.QosModule
import io.dravoza.dna.core.State
import io.dravoza.dna.core.TimeRange
import java.util.concurrent.CompletableFuture
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Example: the DNA SDK as a host player calls it, against the stand-in backend and CDN on this
 * machine. Run it with `mvn -q test -Dtest=DnaExample` (README, "DNA SDK example").
 */
@RunWith(RobolectricTestRunner::class)
class DnaExample {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // use closes both servers when the block ends, including after a timeout.
        DnaBackendStandIn().use { backend ->
            CdnStandIn().use { cdn ->
                backend.addProperty("example-key", DnaBackendStandIn.Property("example", qosTesterRatio = 1.0))
                cdn.addStream("news", CdnStandIn.Stream(3, 6, 40))
                println("Stand-in backend at ${backend.url}, CDN at ${cdn.url}")

                // 1. Activation of the delivery client, against the stand-in's activation URL
                var activation: Any? = null
                // The callback stores its result, and waitFor polls until that result is non-null.
                DnaClientInitializer(backend.activationUrl).initializeApp(app, "example-key") { activation = it }
                println("Activation: ${waitFor { activation }}")

                // 2. A session on the CDN's manifest: the player plays the local proxy's URL
                val qosModule = object : QosModule() {}
                // This player always reports time 0 and no loaded ranges.
                val player = object : PlayerInteractor {
                    override fun playbackTime() = 0L
                    override fun loadedTimeRanges() = emptyList<TimeRange>()
                }
                // configure points the client at the backend's router and starts it on the CDN
                // manifest; client.manifestUrl is then the URL a player would load.
                val client = DnaClient.newBuilder(app, player, "example-key")
                    .configure { it.routerUrl(backend.url).qosModule(qosModule).start(cdn.manifestUrl("news")) }
                // States are reported in this order, buffering before playing.
                qosModule.playbackStateChange(PlaybackState.BUFFERING)
                qosModule.playbackStateChange(PlaybackState.PLAYING)
                println("Original manifest: ${cdn.manifestUrl("news")}\nManifest for the player: ${client.manifestUrl}")

                val manifest = String(get(client.manifestUrl))
                println("Rewritten manifest:\n$manifest")
                // The segment URL is the client URL's part before "/live/" joined to the
                // manifest's first line that starts with "/live/", so the segment is also fetched
                // through the client.
                val segmentUrl = client.manifestUrl.substringBefore("/live/") + manifest.lines().first { it.startsWith("/live/") }
                val segment = get(segmentUrl)
                // contentEquals compares the fetched bytes one by one with cdn.segment("news", 0).
                println("Segment $segmentUrl: ${segment.size} bytes, same as the CDN's: ${segment.contentEquals(cdn.segment("news", 0))}")

                // 3. The stats, once the backend has configured the session
                val stats = waitFor {
                    // Each poll calls fetchStats anew. line is set only once the state has moved
                    // past DNA_ACCESS_REQUESTED and the backend holds some analytics, so the wait
                    // continues while the callback has not yet set it.
                    var line: String? = null
                    client.fetchStats(object : InformationCallback {
                        override fun onInformation(state: State, cdnBytes: Long, inBytes: Long, outBytes: Long, connectedPeers: Int) {
                            if (state != State.DNA_ACCESS_REQUESTED && backend.analytics.isNotEmpty()) line = "state $state, CDN $cdnBytes bytes, P2P $inBytes, upload $outBytes, peers $connectedPeers"
                        }
                    })
                    line
                }
                println("Stats: $stats")
                println("Analytics received by the backend: ${backend.analytics.map { it.first }}")
                // The session is closed before the servers are.
                client.close()
            }
        }
    }

    /**
     * One client serves both fetches.
     */
    private val http = OkHttpClient()

    /** Fetches on another thread while the main looper runs, as a player would. */
    private fun get(url: String): ByteArray {
        val result = CompletableFuture.supplyAsync { http.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() } }
        // result.get() is only called once isDone, so it never blocks; a failure in the call is
        // thrown from it.
        return waitFor { if (result.isDone) result.get() else null }
    }

    private fun <T> waitFor(block: () -> T?): T {
        // 200 polls with 50 ms sleeps give about ten seconds plus the idling time before timing
        // out; a null from block means the result is not ready yet.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Because repeat is inline, this return leaves waitFor itself with the value.
            block()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
