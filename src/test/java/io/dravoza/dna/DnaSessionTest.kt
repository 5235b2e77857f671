/*
 * Drives the SDK end to end the way a host player would: the backend object answers activation and
 * keeps the analytics it receives, the cdn object serves a manifest and segments, and DnaClient
 * sits between them as a local proxy whose manifestUrl the tests fetch with OkHttp. The SDK works
 * on Android's main looper, so every wait goes through waitFor with a closure that idles the
 * Robolectric main looper before it checks, and fetches run on another thread so that looper keeps
 * running. The remaining tests check single pieces without a session: StatsView text, loading a
 * body of unknown length, QoS error counts, the watchdog and network type detection.
 */
package io.dravoza.dna

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import dnabackend.DnaBackendStandIn
import dnacdn.CdnStandIn
import io.dravoza.dna.core.DnaClient
import io.dravoza.dna.core.DnaClientInitStatusBackend
import io.dravoza.dna.core.DnaClientInitStatusLibLoad
import io.dravoza.dna.core.DnaClientInitializer
import io.dravoza.dna.core.DnaClientInitizationStatus
import io.dravoza.dna.core.InformationCallback
import io.dravoza.dna.core.PlaybackState
import io.dravoza.dna.core.PlayerInteractor
import io.dravoza.dna.core.QosModule
import io.dravoza.dna.core.State
import io.dravoza.dna.core.TimeRange
import io.dravoza.dna.core.binary.store.BinaryDataStore
import io.dravoza.dna.core.binary.store.DirectChunkPool
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.http.HttpRequestHandler
import io.dravoza.dna.core.http.HttpRequestInteractor
import io.dravoza.dna.core.http.RequestFactory
import io.dravoza.dna.core.media.QosAnalyticsReporter
import io.dravoza.dna.core.js.DefaultCallExecutor
import io.dravoza.dna.core.monitoring.ThreatLevel
import io.dravoza.dna.core.monitoring.Watchdog
import io.dravoza.dna.core.monitoring.Watcher
import io.dravoza.dna.core.system.NetworkType
import io.dravoza.dna.core.utils.currentNetworkType
import io.dravoza.dna.utils.R
import io.dravoza.dna.utils.stats.StatsView
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.EmptyCoroutineContext
import java.time.Duration

/**
 * The SDK as a host player calls it, against the stand-in backend and CDN on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class DnaSessionTest {
    /**
     * Registers KEY for the "news" property with a QoS tester ratio of 1.0, which is what lets the
     * first session test wait for State.QOS_TESTER; JUnit builds a new instance for each test, so
     * each test gets its own backend and cdn.
     */
    private val backend = DnaBackendStandIn().apply { addProperty(KEY, DnaBackendStandIn.Property("news", qosTesterRatio = 1.0)) }
    /**
     * The tests read segments 0 and 1 of this "news" stream and compare them byte for byte with
     * what the proxy returns.
     */
    private val cdn = CdnStandIn().apply { addStream("news", CdnStandIn.Stream(3, 6, 40)) }
    private val http = OkHttpClient()

    /**
     * Closes both servers after every test, whether it passed or failed, so no socket stays open
     * into the next test.
     */
    @After
    fun tearDown() {
        backend.close()
        cdn.close()
    }

    @Test
    fun activationAsksTheBackendForTheKey() {
        // The backend decides; WebRTC's natives are Android builds, which this JVM can't load
        assertEquals(DnaClientInitizationStatus(DnaClientInitStatusBackend.YES, DnaClientInitStatusLibLoad.FAILED), activate(KEY))
        assertEquals(DnaClientInitizationStatus(DnaClientInitStatusBackend.NO, DnaClientInitStatusLibLoad.FAILED), activate("unknown"))
    }

    @Test
    fun segmentComesThroughTheProxyFromTheCdnAndCountsInTheStats() {
        val qosModule = object : QosModule() {}
        // start() receives the CDN manifest URL, and client.manifestUrl then points at the proxy's
        // copy of that manifest.
        val client = DnaClient.newBuilder(RuntimeEnvironment.getApplication(), Player, KEY)
            .configure { it.routerUrl(backend.url).qosModule(qosModule).start(cdn.manifestUrl("news")) }
        try {
            // Reports buffering and then playing, in that order, as a player starting playback
            // would.
            qosModule.playbackStateChange(PlaybackState.BUFFERING)
            qosModule.playbackStateChange(PlaybackState.PLAYING)

            val manifest = get(client.manifestUrl).toString(Charsets.UTF_8)
            // The test expects the proxied manifest to list segment 0 as a proxy path with a
            // dnaOrigin query; first throws NoSuchElementException when no line matches, which
            // fails the test.
            val segmentPath = manifest.lines().first { it.startsWith("/live/news/seg0.ts?dnaOrigin=") }
            // Everything before "/live/" in the manifest URL is the proxy's scheme, host and port,
            // so prefixing it turns the relative segment path into a full proxy URL.
            val segment = get(client.manifestUrl.substringBefore("/live/") + segmentPath)
            assertArrayEquals(cdn.segment("news", 0), segment)

            // The session is granted as a QoS tester, which plays from the CDN and sends analytics
            val stats = waitFor { shadowOf(Looper.getMainLooper()).idle(); stats(client).takeIf { it.first == State.QOS_TESTER && backend.analytics.isNotEmpty() } }
            // stats.second is the CDN byte count; the one segment fetched above is all that has
            // passed through, so the count must equal its size exactly.
            assertEquals(segment.size.toLong(), stats.second)
            assertEquals("/support", backend.analytics.first().first)
        } finally {
            // Closing in finally stops the client even when an assertion above fails.
            client.close()
        }
    }

    @Test
    fun refusedKeyLeavesTheSessionOnTheCdn() {
        val qosModule = object : QosModule() {}
        val client = DnaClient.newBuilder(RuntimeEnvironment.getApplication(), Player, "unknown")
            .configure { it.routerUrl(backend.url).qosModule(qosModule).start(cdn.manifestUrl("news")) }
        try {
            qosModule.playbackStateChange(PlaybackState.BUFFERING)
            qosModule.playbackStateChange(PlaybackState.PLAYING)
            // With the key refused, the state settles on INVALID_DRAVOZA_KEY, and nothing has been
            // fetched yet, so the CDN byte count is 0.
            val stats = waitFor { shadowOf(Looper.getMainLooper()).idle(); stats(client).takeIf { it.first == State.INVALID_DRAVOZA_KEY } }
            assertEquals(0L, stats.second)

            // Replacing the manifest name with seg1.ts in the proxy URL asks the proxy for segment
            // 1 directly, with no manifest read first.
            val segment = get(client.manifestUrl.replace("index.m3u8", "seg1.ts"))
            assertArrayEquals(cdn.segment("news", 1), segment)
            // A fresh stats read shows that the refused session still counts CDN bytes: exactly
            // this one segment.
            assertEquals(segment.size.toLong(), stats(client).second)
        } finally {
            client.close()
        }
    }

    @Test
    fun statsViewShowsTheBytesAndTheState() {
        val view = StatsView(RuntimeEnvironment.getApplication())
        // Worked numbers: 1500000 CDN bytes show as "1.5 MB", and the expected 25.0% equals 500000
        // / (1500000 + 500000), the in bytes over all bytes received.
        view.onInformation(State.QOS_TESTER, 1500000, 500000, 0, 2)
        // Runs the UI updates posted to the main looper before the views are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("CDN: 1.5 MB", view.findViewById<TextView>(R.id.cdnTextView).text.toString())
        assertEquals("Offload: 25.0%", view.findViewById<TextView>(R.id.offloadTextView).text.toString())
        assertEquals(State.QOS_TESTER.description, view.findViewById<TextView>(R.id.activationChronometer).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun cdnSegmentOfUnknownLengthIsLoadedWhole() {
        // A chunked CDN answer declares no length (-1)
        val pool = DirectChunkPool(1024, 8)
        // Only loadResponseBody is exercised, so the coroutine context is EmptyCoroutineContext.
        val interactor = HttpRequestInteractor(http, HttpRequestHandler(DefaultCallExecutor()), BinaryDataStore(pool),
            RequestFactory(), EmptyCoroutineContext, pool, null)
        val segment = cdn.segment("news", 0)!!
        // asResponseBody(null, -1) gives a body with no media type and a contentLength of -1, as a
        // chunked response has.
        val chunks = interactor.loadResponseBody(Buffer().write(segment).asResponseBody(null, -1))
        // Folds the returned chunks back into one Buffer in order; equal bytes mean no chunk was
        // dropped, cut short or reordered, and a null chunk fails through chunk!!.
        assertArrayEquals(segment, chunks.fold(Buffer()) { loaded, chunk -> loaded.apply { write(chunk!!) } }.readByteArray())
    }

    @Test
    fun statsCountTheWindowsErrorsApartFromAllErrors() {
        val qosModule = object : QosModule() {}
        val reporter = QosAnalyticsReporter(qosModule, false)
        qosModule.playbackErrorOccurred()
        // The 5 ms pauses keep each error and each report at distinct clock times.
        Thread.sleep(5)
        // This first report closes a window that holds the first error; its JSON is thrown away.
        reporter.appendStatsAnalytics(JSONObject())
        qosModule.playbackErrorOccurred()
        Thread.sleep(5)
        val stats = JSONObject().also { reporter.appendStatsAnalytics(it) }
        // Worked case: the second window saw one error, so playbackErrorCount is 1, while
        // aggPlaybackErrorCount counts from the start and is 2.
        assertEquals(listOf(1, 2), listOf(stats.getInt("playbackErrorCount"), stats.getInt("aggPlaybackErrorCount")))
    }

    @Test
    fun watchdogStopsOnACriticalWatcherFollowedByALowOne() {
        // A CRITICAL watcher first and a LOW one after it, each anonymous Watcher returning its
        // fixed level from watch().
        val watchers = listOf(ThreatLevel.CRITICAL, ThreatLevel.LOW).map { level -> object : Watcher { override fun watch() = level } }
        val watchdog = Watchdog(StateManager {}, watchers, EmptyCoroutineContext, 1000)
        // watchAll is expected to return false: the critical result stops the watchdog even though
        // a later watcher reports LOW.
        assertFalse(runBlocking { watchdog.watchAll() })
    }

    @Test
    fun statsViewKeepsTheDisabledStateOnceRunningStops() {
        val view = StatsView(RuntimeEnvironment.getApplication())
        // Attaches the view to an activity's content so it has a window whose visibility can
        // change.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        // Robolectric's window stays GONE; a shown window is what lets the chronometer tick
        view.dispatchWindowVisibilityChanged(View.VISIBLE)
        // RUNNING first, then DISABLED_BY_DC_DISABLED; the later state's text must not be
        // overwritten by the chronometer.
        view.onInformation(State.RUNNING, 0, 0, 0, 0)
        view.onInformation(State.DISABLED_BY_DC_DISABLED, 0, 0, 0, 0)
        // Advances the main looper clock three seconds, enough for several chronometer ticks to
        // run if one were still scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(State.DISABLED_BY_DC_DISABLED.description, view.findViewById<TextView>(R.id.activationChronometer).text.toString())
    }

    @Test
    fun noConnectedNetworkIsNone() {
        val connectivityManager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Removes every network from the shadow ConnectivityManager, leaving no active network to
        // classify.
        shadowOf(connectivityManager).clearAllNetworks()
        assertEquals(NetworkType.NONE, connectivityManager.currentNetworkType())
    }

    /**
     * initializeApp delivers its status through the callback by way of the main looper, so waitFor
     * idles the looper until status is no longer null.
     */
    private fun activate(key: String): DnaClientInitizationStatus {
        var status: DnaClientInitizationStatus? = null
        DnaClientInitializer(backend.activationUrl).initializeApp(RuntimeEnvironment.getApplication(), key) { status = it }
        return waitFor { shadowOf(Looper.getMainLooper()).idle(); status }
    }

    /** Fetches on another thread, letting the main looper run meanwhile, as the SDK expects of a player. */
    private fun get(url: String): ByteArray {
        // supplyAsync runs the call on the common ForkJoinPool, leaving this thread free to idle
        // the main looper; use closes the response, and a missing body throws through body!!.
        val result = java.util.concurrent.CompletableFuture.supplyAsync {
            http.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        }
        // result.get() runs only once isDone is true, so it never blocks; a failed call rethrows
        // its cause wrapped in an ExecutionException.
        return waitFor { shadowOf(Looper.getMainLooper()).idle(); if (result.isDone) result.get() else null }
    }

    private fun stats(client: DnaClient): Pair<State, Long> {
        var stats: Pair<State, Long>? = null
        client.fetchStats(object : InformationCallback {
            override fun onInformation(state: State, cdnBytes: Long, inBytes: Long, outBytes: Long, connectedPeers: Int) {
                stats = state to cdnBytes
            }
        })
        // Relies on fetchStats calling back before it returns; otherwise stats is still null and
        // !! throws.
        return stats!!
    }

    /**
     * Tries block up to 200 times with 50 ms pauses, about ten seconds, then once more, returning
     * the first non-null value; only after that does it throw AssertionError, so a block that
     * stays null costs the full wait.
     */
    private fun <T> waitFor(block: () -> T?): T {
        repeat(200) {
            block()?.let { return it }
            Thread.sleep(50)
        }
        return block() ?: throw AssertionError("timed out")
    }

    /**
     * A player at position 0 with no loaded time ranges.
     */
    private object Player : PlayerInteractor {
        override fun playbackTime() = 0L
        override fun loadedTimeRanges() = emptyList<TimeRange>()
    }

    private companion object {
        /**
         * The only key registered with the backend; the tests use "unknown" as the refused one.
         */
        const val KEY = "news-key"
    }
}
