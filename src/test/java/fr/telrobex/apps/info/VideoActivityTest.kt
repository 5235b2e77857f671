package fr.telrobex.apps.info

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ads.FreeWheelAdsPlayer
import app.player.eco.LoadingDotsView
import app.player.media.PauseCause
import app.player.resources.PlayerViewIds
import app.player.resources.StringResources
import app.player3.FtvPlayerManager
import app.player6.FtvPlayer
import app.player6.PlayerListener
import core.content.ContentRequest
import fr.telrobex.player.ui.views.FtvControllerView
import fr.telrobex.player.ui.views.TimeshiftSeekbar
import fr.telrobex.player.webservice.service.gateway.K7WebService
import newsserver.NewsStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.MeasurementCollector
import videogateway.VideoGatewayStandInServer
import java.io.File
import java.time.Duration

/**
 * The TV tab's video screen: VideoActivity, opened with the TV live's id as the tab opens it, prepares
 * the live from the stand-in gateway, its controls show once the video plays, and their play/pause
 * button pauses it. A replay's controls hold the player's own bar, which follows playback and seeks. A video whose
 * stream token ends is interrupted by the token overlay. A replay played by a new user (consent accepted, network up)
 * reaches eStat, Nielsen and Piano's collector.
 */
@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {
    private lateinit var news: NewsStandInServer
    private lateinit var gateway: VideoGatewayStandInServer
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule
    val measure = MeasurementCollector()

    @Before
    fun startServers() {
        measure.consentAndNetwork(context)
        news = NewsStandInServer.startForApp(File("stubs/newsserver/news.json"))
        gateway = VideoGatewayStandInServer(File("stubs/videogateway/videos.json"), 0)
        K7WebService.baseUrl = gateway.url()
    }

    @After
    fun stop() {
        news.stop()
        gateway.stop()
        listOf("news.stream.url", "news.back.url", "news.front.url", "news.comments.url", "news.notifier.url").forEach(System::clearProperty)
    }

    @Test
    fun theControlsPlayPauseButtonPausesTheLive() {
        var playButton: View? = null
        var paused: PauseCause? = null
        // Once the stream is prepared (the controls swap their bar for the loader), the video plays from
        // its first rendered frame, which Robolectric never draws (the stand-in stream is audio only):
        // the test reports it as ExoPlayer's video renderer does, then taps the controls' play/pause.
        val whenPrepared = object : ViewGroup.OnHierarchyChangeListener {
            var barShown = false
            var reported = false
            override fun onChildViewAdded(parent: View, child: View) {
                if (child is FtvControllerView) barShown = true
                if (child !is LoadingDotsView || !barShown || reported) return
                reported = true
                Handler(Looper.getMainLooper()).post(object : Runnable {
                    override fun run() {
                        val activity = parent.context as Activity
                        val player = activity.findViewById<VideoPlayerView>(R.id.videoPlayerView).player as FtvPlayer
                        val manager = FtvPlayer::class.java.getDeclaredField("playerManager").apply { isAccessible = true }.get(player) as FtvPlayerManager
                        // The live's preroll (no ad from the ad stand-in) comes first; the content's engine follows it.
                        if (manager.isAdActive()) {
                            Handler(Looper.getMainLooper()).postDelayed(this, 20)
                            return
                        }
                        manager.onRenderedFirstFrame()
                        player.addListener(object : PlayerListener {
                            override fun onPlaybackPaused(playback: ContentRequest?, playerIndex: Int, pauseCause: PauseCause) {
                                paused = pauseCause
                            }
                        })
                        playButton = activity.findViewById(PlayerViewIds.ftv_player_play_button)
                        playButton?.performClick()
                    }
                })
            }

            override fun onChildViewRemoved(parent: View, child: View) {}
        }
        context.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
                // The player's controls are laid over the video's widgets frame when the video is attached.
                activity.findViewById<VideoPlayerView>(R.id.videoPlayerView).widgetsFrameLayout.setOnHierarchyChangeListener(
                    object : ViewGroup.OnHierarchyChangeListener {
                        override fun onChildViewAdded(parent: View, child: View) {
                            val controls = child as? ViewGroup ?: return
                            // The bar shows as soon as the video is given, maybe before the controls are laid over it.
                            whenPrepared.barShown = (0 until controls.childCount).any { controls.getChildAt(it) is FtvControllerView }
                            controls.setOnHierarchyChangeListener(whenPrepared)
                        }

                        override fun onChildViewRemoved(parent: View, child: View) {}
                    })
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })

        Robolectric.buildActivity(VideoActivity::class.java, VideoActivity.createIntent(context, "35be22fb-1569-43ff-857c-99bf81defa2e")).setup()
        idleUntil { paused != null }
        assertNotNull("the controls show once the video plays", playButton)
        assertEquals(PauseCause.UserActionPause, paused)
    }

    @Test
    fun theReplaysBarFollowsPlaybackAndTheUserSeeksWithIt() {
        val (activity, manager) = playTheShortTokenReplay { }
        val bar = activity.findViewById<View>(PlayerViewIds.ftv_player_seek_bar)
        assertTrue("the controller's bar is the player's own", bar is TimeshiftSeekbar)
        bar as TimeshiftSeekbar
        idleUntil { bar.progress >= 3 }
        assertEquals("a replay's bar is no timeshift bar", false, bar.timeshiftActivated)
        assertEquals("the bar spans the twelve-second replay", 12, bar.max)

        // The user drags the bar's thumb back to the replay's start.
        val y = bar.height / 2f
        listOf(MotionEvent.ACTION_DOWN to bar.width / 2f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f).forEach { (action, x) ->
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        idleUntil { manager.getCurrentPosition() < 2 }

        assertTrue("the replay plays again from its start", manager.getCurrentPosition() < 2)
    }

    @Test
    fun aReplayIsMeasuredAndAnExpiredStreamTokenInterruptsItWithTheTokenOverlay() {
        var paused: PauseCause? = null
        val (activity, _) = playTheShortTokenReplay { paused = it }
        val view = activity.findViewById<VideoPlayerView>(R.id.videoPlayerView)
        idleUntil { measure.videoStart("240000000005").all { it.value } }
        assertEquals("the replay's start measured: ${measure.hits()}", mapOf("eStat" to true, "Nielsen" to true, "Piano" to true),
            measure.videoStart("240000000005"))
        // While it plays, the player's clock passes the token's end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        val message = activity.getString(StringResources.ftv_player_token_replay)
        idleUntil { paused != null && view.shows(message) }

        assertEquals(PauseCause.TokenAlmostExpired, paused)
        assertTrue("the token overlay shows", view.shows(message))
    }

    @Test
    fun aReplayWithAnAdsMarkerAsksTheAdServerForItsPrerollThenPlays() {
        val (activity, manager) = playTheShortTokenReplay("replay-pub") { }
        val ads = FtvPlayerManager::class.java.getDeclaredField("adsPlayer").apply { isAccessible = true }.get(manager)
        // The request that the ad stand-in answered (no ad) before the content was handed back.
        val request = (ads as FreeWheelAdsPlayer).fwAdRequestConfiguration
        assertEquals("one request, for the preroll", 1, request.temporalSlotConfigurations.count { it.slotId == "PREROLL" })
        // The user accepted consent (opt-in), so the request carries their visitor id.
        assertTrue("opt-in ids: ${request.keyValues.map { it.key }}", request.keyValues.any { it.key == "_fw_vcid2" })
        // It carries the pub marker's ids: site section x_csid (fallback sfid 4343), video asset x-1 (affiliate 4242).
        assertEquals(listOf("x_csid", "4343", "x-1", "4242"),
            listOf(request.siteSection.id, request.siteSection.fallbackId, request.videoAsset.id, request.videoAsset.affiliateId))
        // The player's clock (its ticker, on the player's thread) moves the bar with the content.
        val bar = activity.findViewById<TimeshiftSeekbar>(PlayerViewIds.ftv_player_seek_bar)
        idleUntil { bar.progress >= 3 }
        assertTrue("the replay plays on, its bar following it", bar.progress >= 3)
    }

    /**
     * Opens VideoActivity on a replay of the stand-in (by default its twelve-second replay, sent at its pace,
     * whose licence token ends thirty seconds after it is given), and reports the video's first frame, which
     * Robolectric never draws, once the stream moves.
     */
    private fun playTheShortTokenReplay(id: String = "replay-drm-court", onPaused: (PauseCause) -> Unit): Pair<Activity, FtvPlayerManager> {
        val activity = Robolectric.buildActivity(VideoActivity::class.java, VideoActivity.createIntent(context, id)).setup().get()
        val view = activity.findViewById<VideoPlayerView>(R.id.videoPlayerView)
        idleUntil { view.player != null }
        val player = view.player as FtvPlayer
        player.addListener(object : PlayerListener {
            override fun onPlaybackPaused(playback: ContentRequest?, playerIndex: Int, pauseCause: PauseCause) {
                onPaused(pauseCause)
            }
        })
        val manager = FtvPlayer::class.java.getDeclaredField("playerManager").apply { isAccessible = true }.get(player) as FtvPlayerManager
        idleUntil { manager.getCurrentPosition() > 0 }
        manager.onRenderedFirstFrame()
        return activity to manager
    }

    private fun View.shows(text: String): Boolean = isShown && when (this) {
        is TextView -> this.text.toString() == text
        is ViewGroup -> (0 until childCount).any { getChildAt(it).shows(text) }
        else -> false
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
