/*
 * Plays radio under Robolectric against a local RadioStreamServer started fresh for each test.
 * Each test binds the player service through boundService. That call points the
 * SessionCarriedTransportControls shadow at the service's session callback, so transport controls
 * reach the service. PlayAudioMediaUseCase is launched on MainScope, and idleUntil runs the main
 * looper until PlayerStateFlowProxy reports the expected playback state. The two shadows at the
 * bottom copy the session's metadata to the media controllers, and this is how titles reach the
 * proxies and the controller screen.
 */
package app.radio

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import app.data.repository.FirebaseRemoteConfigRepository
import app.player.control.PlayAudioMediaUseCase
import app.player.control.PlayerEventFlowProxy
import app.player.control.PlayerPrepareAction
import app.player.control.PlayerRewindAction
import app.player.control.PlayerStateFlowProxy
import app.player5.PlayerCatalog
import app.prefs2.PreferenceStore
import app.usecase.TrackMediaUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.talviren.player.PlayerConnector
import fr.telrobex.info.radioplayer.api.RFApiService
import fr.telrobex.info.radioplayer.model.InfoMedia
import fr.telrobex.info.radioplayer.service.AudioPlayerService
import fr.telrobex.info.radioplayer.service.SessionCarriedTransportControls
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.talviren.progresscirclebutton.ProgressCircleButton
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.radio.player.AudioPlayerControllerActivity
import radio.player.AudioPlayerControllerViewModel
import android.media.MediaMetadata
import android.media.session.MediaController
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.After
import org.robolectric.annotation.Filter
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import fr.telrobex.login.core.di.userLocalRepositoryFactory
import radiostream.RadioStreamServer
import analytics.PianoBuilder
import tracking.piano.PianoInMemoryStorage
import tracking.piano.PianoTrackingRepository
import user.UserInfoRepository
import java.time.Duration
import testing.RadioServiceBinding

/**
 * The app plays the live radio as the radio tab does, through PlayAudioMediaUseCase and
 * PlayerAudioManager, which drive the player service; the tab's state follows, and stop stops it.
 * The audio controller screen shows what plays and drives it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SessionCarriedTransportControls::class, SessionCarriedMetadata::class, SessionMetadataController::class])
class PlayerAudioManagerTest {

    /**
     * A new server per test, and stopStream stops it, so its request log only holds the current
     * test's requests.
     */
    private lateinit var stream: RadioStreamServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun startStream() {
        stream = RadioStreamServer.startForApp()
    }

    @After
    fun stopStream() = stream.stop()

    /**
     * Like the other players' tests, but with a 15-second limit. It returns quietly on timeout,
     * and the following assertion fails.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /**
     * Binds the service first and takes the service's mediaProvider from it, then builds the
     * manager over real catalog, connector, API, preferences and tracking objects. The manager is
     * connected before it is returned.
     */
    private fun connectedManager(): PlayerAudioManager {
        val service = boundService()
        return connected(PlayerAudioManager(context, PlayerCatalog(context),
            PlayerConnector(context, AudioPlayerService::class.java), service.mediaProvider,
            RadioApiDataSource(RFApiService.create()), PreferenceStore(context), TrackMediaUseCase(piano)))
    }

    /**
     * Points the shadow's static callback at the new service's session. The field is static, so
     * the most recent binding receives all transport controls.
     */
    private fun boundService(): AudioPlayerService =
        RadioServiceBinding.register().also { SessionCarriedTransportControls.callback = RadioServiceBinding.sessionCallback(it) }

    /**
     * initialize() only starts the connection. The wait lets the connection finish, and the
     * assertion message names the step that failed if it never connects.
     */
    private fun connected(manager: PlayerAudioManager): PlayerAudioManager {
        manager.initialize()
        idleUntil { manager.isConnected() }
        assertTrue("the manager connects to the player service", manager.isConnected())
        return manager
    }

    /**
     * Built on first use and then shared by every manager in the test instance. It uses in-memory
     * Piano storage and the given site id.
     */
    private val piano by lazy {
        PianoTrackingRepository(PianoBuilder(context, 636628, "logs.example"), PianoInMemoryStorage,
            UserInfoRepository(userLocalRepositoryFactory(context)), FirebaseAnalytics.getInstance(context))
    }

    /**
     * A remote config where every flag reads false, isRadioV2Enabled included, and where
     * fetchRemoteConfig reports false.
     */
    private val radioV1 = object : FirebaseRemoteConfigRepository {
            override val airshipInAppWhitelist = ""
            override val isInAppUpdateEnabled = false
            override val isInfoTransparencyEnabled = false
            override suspend fun fetchRemoteConfig() = false
            override suspend fun isHomeFilterEnabled() = false
            override suspend fun isRadioV2Enabled() = false
            override suspend fun isTvV2Enabled() = false
        }

    @Test
    fun theLiveRadioPlaysThroughTheManagerWithItsNowPlayingTitleAndStops() {
        val manager = connectedManager()
        // The live type constant is used as both the media id and the media type.
        val live = "com.talviren.player.media.type.live"
        // Launched and not awaited. It moves forward only as idleUntil runs the main looper.
        MainScope().launch { PlayAudioMediaUseCase(manager, radioV1).execute(InfoMedia(mediaId = live, mediaType = live), true) }
        val state = PlayerStateFlowProxy(manager)
        idleUntil { state.observePlayerState().value.playbackState?.state == PlaybackStateCompat.STATE_PLAYING }
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state.observePlayerState().value.playbackState?.state)
        // The stream server logs request paths, and the live stream's path starts with /live/.
        assertTrue("the live stream is fetched", stream.requests.any { it.startsWith("/live/") })

        // Asks for the live metadata explicitly. The title then arrives through the session's
        // metadata and the shadows below.
        PlayerPrepareAction(manager).fetchLiveMetadata()
        val title = PlayerEventFlowProxy(manager).observeMetadata()
        idleUntil { title.value.title != null }
        assertTrue("the now-playing title comes from the radio's feed", title.value.title!!.startsWith("Le journal de "))

        // For live media, stopOrPause must end in STOPPED rather than PAUSED.
        PlayerRewindAction(manager).stopOrPause()
        idleUntil { state.observePlayerState().value.playbackState?.state == PlaybackStateCompat.STATE_STOPPED }
        assertEquals(PlaybackStateCompat.STATE_STOPPED, state.observePlayerState().value.playbackState?.state)
    }

    @Test
    fun aPodcastPlaysFromItsSourceAndASecondRequestPausesIt() {
        val manager = connectedManager()
        // The podcast's source points at the same local server. The "episode=1" query is what the
        // request check below looks for.
        val podcast = InfoMedia(mediaId = "podcast-1", mediaSource = stream.streamUrl + "?episode=1",
            mediaType = "com.talviren.player.media.type.aod", mediaTitle = "Episode 1", mediaDisplayedTitle = "Episode 1")
        val state = PlayerStateFlowProxy(manager)
        MainScope().launch { PlayAudioMediaUseCase(manager, radioV1).execute(podcast, true) }
        idleUntil { state.observePlayerState().value.playbackState?.state == PlaybackStateCompat.STATE_PLAYING }
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state.observePlayerState().value.playbackState?.state)
        assertTrue("the episode's source is fetched", stream.requests.any { it.contains("episode=1") })

        // The same podcast is requested again while it plays, and this must pause playback instead
        // of restarting it.
        MainScope().launch { PlayAudioMediaUseCase(manager, radioV1).execute(podcast, true) }
        idleUntil { state.observePlayerState().value.playbackState?.state == PlaybackStateCompat.STATE_PAUSED }
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state.observePlayerState().value.playbackState?.state)
    }

    @Test
    fun theAudioControllerStartedAsTheMainScreenStartsItShowsThePlayingRadioAndItsButtonStopsIt() {
        // Initializes Firebase only if no app exists yet. firebase is non-null only when this test
        // created the app, so the final delete only removes what the test made.
        val firebase = if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("news").setApiKey("key").build()) else null
        // Binds the service, and points the transport controls at it, before the activity starts.
        boundService()
        val activity = Robolectric.buildActivity(AudioPlayerControllerActivity::class.java,
            Intent(context, AudioPlayerControllerActivity::class.java)).setup().get()
        // The screen's view model comes from the app's component, over the app's one PlayerAudioManager.
        val viewModel = ViewModelProvider(activity, activity.viewModelFactory)[AudioPlayerControllerViewModel::class.java]
        // Reads private fields by reflection to reach the manager behind the screen. Renaming
        // getPlayerDataUseCase or playerAudioManager breaks this test at runtime, not at compile
        // time.
        val proxy = AudioPlayerControllerViewModel::class.java.getDeclaredField("getPlayerDataUseCase")
            .apply { isAccessible = true }.get(viewModel)
        // connected() waits for this same manager to connect before it is used.
        val manager = connected(PlayerStateFlowProxy::class.java.getDeclaredField("playerAudioManager")
            .apply { isAccessible = true }.get(proxy) as PlayerAudioManager)
        val live = "com.talviren.player.media.type.live"
        MainScope().launch { PlayAudioMediaUseCase(manager, radioV1).execute(InfoMedia(mediaId = live, mediaType = live), true) }
        val state = PlayerStateFlowProxy(manager)
        idleUntil { state.observePlayerState().value.playbackState?.state == PlaybackStateCompat.STATE_PLAYING }

        val title = activity.findViewById<TextView>(R.id.audioPlayerTitle)
        // Waits until the screen's title is filled in. The metadata reaches it through the
        // controller shadows.
        idleUntil { title.text.isNotEmpty() }
        // The screen shows the title from the session's metadata description.
        assertEquals(state.observePlayerState().value.metadata?.description?.title.toString(), title.text.toString())
        val button = activity.findViewById<ProgressCircleButton>(R.id.mainActionButton)
        // While the radio plays, the main button describes the stop action.
        assertEquals(activity.getString(R.string.accessibility_player_stop_action), button.contentDescription)

        button.performClick()
        idleUntil { state.observePlayerState().value.playbackState?.state == PlaybackStateCompat.STATE_STOPPED }
        assertEquals(PlaybackStateCompat.STATE_STOPPED, state.observePlayerState().value.playbackState?.state)
        // After the stop, the button's description switches to the play action, and this may
        // happen after the state itself changes.
        idleUntil { button.contentDescription == activity.getString(R.string.accessibility_player_play_action) }
        assertEquals(activity.getString(R.string.accessibility_player_play_action), button.contentDescription)
        firebase?.delete()
    }
}

/**
 * Robolectric keeps a media controller apart from its session; these hand the session's metadata
 * to the app's controllers, as the system would.
 */
@Implements(android.media.session.MediaSession::class)
class SessionCarriedMetadata : ShadowMediaSession() {
    /**
     * Stores the metadata for every controller, then pushes it to each registered controller. A
     * null value is stored but not broadcast.
     */
    @Implementation
    fun setMetadata(metadata: MediaMetadata?) {
        SessionMetadataController.sessionMetadata = metadata
        if (metadata != null) SessionMetadataController.controllers.forEach { it.executeOnMetadataChanged(metadata) }
    }
}

/**
 * Every controller returns the most recent metadata set by any session. Controllers are not
 * matched to sessions.
 */
@Implements(MediaController::class)
class SessionMetadataController : ShadowMediaController() {
    @Implementation
    override fun getMetadata(): MediaMetadata? = sessionMetadata

    /** A controller with callbacks hears of each new metadata. */
    @Filter
    override fun registerCallback(callback: MediaController.Callback, handler: Handler?) {
        // Only controllers that registered a callback are added. The set keeps each controller
        // once, however often it registers.
        controllers += this
    }

    companion object {
        var sessionMetadata: MediaMetadata? = null
        /**
         * Iteration works on a snapshot, so a controller added during setMetadata's forEach does
         * not disturb that loop.
         */
        val controllers: MutableSet<SessionMetadataController> = java.util.concurrent.CopyOnWriteArraySet()

        /**
         * Robolectric calls this between tests, so no metadata or controllers carry over from one
         * test to the next.
         */
        @Resetter
        @JvmStatic
        fun reset() {
            sessionMetadata = null
            controllers.clear()
        }
    }
}
