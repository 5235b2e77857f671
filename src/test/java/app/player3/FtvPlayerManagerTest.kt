/*
 * Runs FtvPlayerManager end to end under Robolectric. Each test builds a manager over a real
 * SchedulerImpl and web services, gives it a session through play(), and then polls with idleUntil
 * until the callback's flags show playback, a preroll or an error. Three objects observe the
 * manager: the callback, the adsPlayer and RecordingAnalytics. They write into this test's fields,
 * and the assertions read those fields. JUnit creates a new instance for each test, so the fields
 * start empty, but prerollFollowsTheAdsModuleAnswer runs two managers over the same fields and
 * must reset them between its halves.
 */
package app.player3

import ads.AdsTimer
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.player.attributes.PlayerAttributes
import app.player.media.PauseCause
import app.player.media.RenderTarget
import app.player.media.StopCause
import app.player.resources.PlaybackAction
import app.player.scheduler.AbTestScheduler
import app.player.scheduler.ContentRetrieverImpl
import app.player.scheduler.EpgRequestState
import app.player.scheduler.GeoLocator2
import app.player.scheduler.SchedulerImpl
import app.player.scheduler.TokenizerImpl
import app.player.scheduler.VideoPathValidator2
import app.player.state.ParentActivityState
import app.player.state.Playable
import app.player.state.PlayerState
import app.player.track.AudioTrack
import app.player.util.PlayerPreferences
import app.playback.ExoVideoPlayer
import app.state.MediaState
import com.google.android.exoplayer2.text.Cue
import core.content.ContentRequest
import core.content.FtvPlayerSession
import fr.telrobex.player.ads.AdsModule
import fr.telrobex.player.ads.AdsPlayer
import fr.telrobex.player.ads.AdsType
import fr.telrobex.player.ads.CanShowPreroll
import fr.telrobex.player.core.exception.FtvPlayerException
import fr.telrobex.player.webservice.model.gateway.BroadcastTime
import fr.telrobex.player.webservice.model.gateway.SpriteSheet
import fr.telrobex.player.webservice.model.gateway.TimeshiftSegmentList
import fr.telrobex.player.webservice.model.highlights.HighlightList
import fr.telrobex.player.webservice.service.abtest.ABTestWebService
import fr.telrobex.player.webservice.service.gateway.K7WebService
import fr.telrobex.player.webservice.service.geo.GeoWebService
import fr.telrobex.player.webservice.service.token.TokenizerWebService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import media.MediaSource2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.consent.Consent
import player.consent.SessionParams
import java.time.Duration
import testing.VideoGatewayStandIn

/**
 * The session manager takes a video id through the content scheduler (stand-in gateway) to the
 * ExoPlayer engine, and decides on the preroll with the ads module's answer.
 */
@RunWith(RobolectricTestRunner::class)
class FtvPlayerManagerTest {

    /**
     * Serves the video data the tests ask for. unknownVideoFails expects the manager to end in
     * Failed for an id this rule does not answer with a playable video.
     */
    @get:Rule
    val gateway = VideoGatewayStandIn()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the manager's other work
     * in the scope. stop() cancels the whole scope after each test, so no coroutine outlives it.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Every state the callback reports, in order and with repeats kept. The tests check either its
     * first two entries or its last one.
     */
    private val states = mutableListOf<PlayerState>()
    /**
     * Set only by onPlaybackStarted and never cleared by the callback. A test that reuses it
     * across managers has to reset it by hand.
     */
    private var playing = false
    private var prerollStarted = false
    /**
     * The last exception passed to onError. Being null after a wait means no error reached the
     * callback during that wait.
     */
    private var error: FtvPlayerException? = null
    /**
     * Names of the calls made on the shared adsPlayer, in call order. Only the five overrides that
     * append here can show up.
     */
    private val adsCalls = mutableListOf<String>()

    @After
    fun stop() {
        scope.cancel()
    }

    /**
     * Polls the condition for up to 10 seconds of wall time and returns quietly on timeout. The
     * assertion that follows the call then reports the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            // idleFor runs the main-thread work due within the next 10 ms of the paused looper.
            // The real sleep lets work on other threads, such as network calls, move forward
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /**
     * Builds a fresh manager for each call. The adsModule argument picks the ads path: null means
     * no ads module at all, while the adsModule() helper returns fixed answers.
     */
    private fun manager(adsModule: AdsModule?): FtvPlayerManager {
        // Builds the scheduler from real A/B test, geo, content, token and path-validation
        // services, each created from the Robolectric application context.
        val scheduler = SchedulerImpl(
            AbTestScheduler(ABTestWebService.getService(context), context),
            GeoLocator2(GeoWebService.getService(context), context),
            ContentRetrieverImpl(context, K7WebService.getService(context)),
            TokenizerImpl(TokenizerWebService.getService(context), context),
            VideoPathValidator2(context),
            null, null, null, EpgRequestState(),
        )
        // Passes a second ContentRetrieverImpl besides the scheduler's own, plus the test's
        // callback and RecordingAnalytics. The manager also gets an EpgRequestState of its own,
        // separate from the scheduler's.
        return FtvPlayerManager(
            context, PlayerAttributes(context, null), callback, scheduler,
            ContentRetrieverImpl(context, K7WebService.getService(context)), scope, null,
            eventsManager = analytics, userPreferencesRepository = PlayerPreferences, adsModule = adsModule,
        ).apply { epgRequestState = EpgRequestState() }
    }

    /**
     * Starts playback only by handing over a session: an FtvVideo request for the id with consent
     * that is opted in and has all four states enabled.
     */
    private fun play(manager: FtvPlayerManager, id: String) {
        val consent = Consent(
            SessionParams("", Consent.OptInState.OPT_IN), Consent.ConsentState.ENABLED,
            Consent.ConsentState.ENABLED, Consent.ConsentState.ENABLED, Consent.ConsentState.ENABLED,
        )
        manager.setPlayerSession(FtvPlayerSession(ContentRequest.FtvVideo.fromId(id), consent))
    }

    @Test
    fun videoGoesFromSchedulingToPlaying() {
        val manager = manager(null)
        play(manager, "replay-journal-20h")
        idleUntil { playing || error != null }

        assertNull(error)
        // Only the first two states are pinned: Idle, then Scheduling. Whatever comes between
        // scheduling and playback is left unchecked.
        assertEquals(listOf(PlayerState.Idle, PlayerState.Scheduling), states.take(2))
        assertTrue(playing)
        // Without an ads module no preroll is asked for, and the missing answer is tracked.
        assertEquals(listOf<MediaSource2?>(null), analytics.prerollCauses)
        manager.destroy()
        // destroy() must bring the manager back to Initial as its last reported state.
        assertEquals(PlayerState.Initial, states.last())
    }

    @Test
    fun unknownVideoFails() {
        val manager = manager(null)
        play(manager, "no-such-video")
        // Waits only for an error, so the test does not hang if the error arrives without playback
        // starting.
        idleUntil { error != null }

        // Only the final state is checked. The order of states that leads to Failed is not.
        assertEquals(PlayerState.Failed, states.last())
    }

    @Test
    fun prerollFollowsTheAdsModuleAnswer() {
        // Refused: the content plays at once and the cause is tracked. The ads player, set up when the
        // ads plan came with the video, asks the ad server nothing.
        val refusing = manager(adsModule(CanShowPreroll.NO(MediaSource2.EMPTY_ADS)))
        play(refusing, "replay-journal-20h")
        idleUntil { playing || error != null }
        assertTrue(playing)
        assertEquals(listOf<MediaSource2?>(MediaSource2.EMPTY_ADS), analytics.prerollCauses)
        // The filter drops every "mute" call, so the number and position of mute calls do not
        // matter. Because requestAds is recorded, any call to the ad server would break this exact
        // list.
        assertEquals(listOf("initAds", "onAdsRetrieved"), adsCalls.filter { it != "mute" })
        refusing.destroy()

        // Allowed: the ads player is set up, handed the ads ids, and the preroll launched before any content plays.
        playing = false
        adsCalls.clear()
        val allowing = manager(adsModule(CanShowPreroll.YES))
        play(allowing, "replay-journal-20h")
        // Waits on the preroll flag rather than on playback, because content is expected not to
        // start while the preroll runs.
        idleUntil { prerollStarted || error != null }
        assertEquals(listOf("initAds", "onAdsRetrieved", "launchPreroll"), adsCalls.filter { it != "mute" })
        assertTrue(allowing.isAdActive())
        assertTrue(!playing)
        allowing.destroy()
    }

    @Test
    fun freeWheelAdsModuleWithNoAdLetsTheVideoPlay() {
        // Passes an AdsModule that is not the adsModule() helper, so its ads player is not the
        // recording adsPlayer and adsCalls is not fed. Only the analytics result is checked here.
        val manager = manager(AdsTimer())
        play(manager, "replay-journal-20h")
        idleUntil { playing || error != null }

        // The ad server (stand-in) has no preroll: the content plays and the empty answer is tracked.
        assertTrue(playing)
        assertEquals(listOf<MediaSource2?>(MediaSource2.EMPTY_ADS), analytics.prerollCauses)
        manager.destroy()
    }

    @Test
    fun aPeriodThatTheEngineSkipsIsTracked() {
        val manager = manager(null)
        play(manager, "replay-journal-20h")
        idleUntil { playing || error != null }

        // ExoVideoPlayer hands ExoPlayer's skipped period (DISCONTINUITY_REASON_SKIP) to its listener, the manager.
        manager.onSkipped()
        assertEquals(1, analytics.skips)
        manager.destroy()
    }

    /**
     * Answers `answer` for every request whatever allowDai is, and never creates a DAI manager or
     * DAI retriever. Every module built here returns the same adsPlayer, so all managers in a test
     * write into one adsCalls list.
     */
    private fun adsModule(answer: CanShowPreroll) = object : AdsModule {
        override fun createPlayer(): AdsPlayer = adsPlayer
        override fun canShowPreroll(request: ContentRequest.FtvVideo, allowDai: Boolean) = answer
        override fun createDaiManager(
            context: android.content.Context, castActions: app.player.resources.CastActions,
            daiRetriever: app.player.scheduler.DaiRetriever, coroutineContext: kotlin.coroutines.CoroutineContext,
            analytics: Analytics,
        ): DaiManager? = null
        override fun createDaiRetriever(context: android.content.Context): app.player.scheduler.DaiRetriever? = null
    }

    /**
     * A recording ads player. Only initAds, launchPreroll, mute, requestAds and onAdsRetrieved
     * append their names to adsCalls, and every other call does nothing.
     */
    private val adsPlayer = object : AdsPlayer {
        override fun initAds(
            type: PlayerAttributes, session: FtvPlayerSession, display: FrameLayout, listener: AdsPlayer.Listener,
            videoSize: FloatArray?, analytics: Analytics, audioFocus: AudioFocusHelper,
        ) {
            adsCalls += "initAds"
        }
        override fun launchPreroll() {
            adsCalls += "launchPreroll"
        }
        override fun mute(mute: Boolean) {
            adsCalls += "mute"
        }
        override fun play() {}
        override fun pause(manualPause: Boolean) {}
        override fun release() {}
        override fun setObstructionViews(listViews: List<View>) {}
        override fun onMediaPositionUpdated(mediaDuration: Int, isLive: Boolean) {}
        override fun onStartSeeking() {}
        override fun onStopSeeking() {}
        override fun onMediaStateChanged(state: MediaState) {}
        override fun onParentActivityStateChanged(isColdStart: Boolean, newState: ParentActivityState) {}
        override fun onPictureInPictureModeChanged(inPip: Boolean) {}
        override fun onWatchTimeTick(len: Int) {}
        override fun requestAds() {
            adsCalls += "requestAds"
        }
        override fun onPauserollImageLoadingError() {}
        override fun onPauserollImageLoadingSuccess() {}
        override fun onPauserollHidden() {}
        override fun onAdsClicked() {}
        override fun onControllerDisplayed() {}
        override fun onControllerHidden() {}
        override fun onPauseByUser() {}
        override fun switchDisplayView(videoHolder: FrameLayout) {}
        override fun onAdsRetrieved(
            freewill: String, clientSideTags: String, format: String, videoType: String, duration: Int?, live: Boolean,
        ) {
            adsCalls += "onAdsRetrieved"
        }
    }

    /**
     * Feeds states, playing, prerollStarted and error, and ignores every other callback.
     * getVideoContainer returns a new empty FrameLayout on each call, and seeking is reported as
     * disabled.
     */
    private val callback = object : FtvPlayerManager.PlayerCallback {
        override fun onPlayerStateUpdated(newState: PlayerState) {
            states += newState
        }
        override fun onPlaybackStarted() {
            playing = true
        }
        override fun onStartPlayingPreroll() {
            prerollStarted = true
        }
        override fun onError(ex: FtvPlayerException, media: ContentRequest?) {
            error = ex
        }
        override fun getVideoContainer(): FrameLayout = FrameLayout(context)
        override fun onMediaPaused() {}
        override fun isSeekEnabled() = false
        override fun onAdsImpression(type: AdsType, count: Int?) {}
        override fun onPauserollList(url: String?) {}
        override fun onMediaStopped() {}
        override fun onPrerollDone(isSkipped: Boolean) {}
        override fun onPlayerReleased() {}
        override fun hideBufferingIndicator() {}
        override fun onMediaResumed() {}
        override fun onAdsInitialized() {}
        override fun onPauserollClicked(link: String) {}
        override fun onPlayerCreated(media: ContentRequest, player: ExoVideoPlayer) {}
        override fun onPlayerAction(action: PlaybackAction) {}
        override fun onCurrentMediaChanged(currentAudioTrack: AudioTrack?) {}
        override fun onNextMediaChanged(nextAudioTrack: AudioTrack?) {}
        override fun onPaused(pauseCause: PauseCause) {}
        override fun displayClickThrough(show: Boolean) {}
        override fun displayMidrollCountdown(show: Boolean, progress: Int) {}
        override fun onReleased() {}
        override fun onSubtitleTracks(subtitleTracks: List<AudioTrack>?) {}
        override fun onContentTypeChanged(playable: Playable) {}
        override fun onBroadcastChanged(broadcastTime: BroadcastTime) {}
        override fun onWatchTimeReset() {}
        override fun onAudioTracks(audioTracks: List<AudioTrack>?) {}
        override fun onBufferingEnd() {}
        override fun onBufferingStart() {}
        override fun onCountdownUpdated(timeRemaining: Int) {}
        override fun onWatchTimeTick(watchedTime: Int) {}
        override fun onVideoLoaded(ftvVideo: ContentRequest.FtvVideo) {}
        override fun preloadPauserollImage(imageUrl: String?) {}
        override fun onVideoSizeChanged(width: Int, height: Int, ratio: Float) {}
        override fun onStopped(stopCause: StopCause) {}
        override fun onCues(cues: List<Cue>?) {}
        override fun onTimeshiftSegments(timeshiftSegmentList: TimeshiftSegmentList, broadcastTime: BroadcastTime?) {}
        override fun onSpriteSheet(spriteSheet: SpriteSheet?) {}
        override fun onFilteredTracks(list: List<AudioTrack>?) {}
        override fun onHighlightList(highlightList: HighlightList?) {}
        override fun onPositionUpdated(playedPosition: Int, liveEdgeOffset: Int?, bufferedPosition: Int?) {}
        override fun showBufferingIndicator() {}
        override fun onTokenAlmostExpired() {}
    }

    /**
     * Declared after the objects that use it, but it is only read by manager() and by the tests,
     * which run after construction, so it is already set by then.
     */
    private val analytics = RecordingAnalytics()
}
