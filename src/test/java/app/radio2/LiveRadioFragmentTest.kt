package app.radio2

import analytics.PianoBuilder
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.session.MediaSession
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.media.MediaBrowserServiceCompat
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.FirebaseRemoteConfigRepository
import app.di2.DataModule
import app.player.control.PlayAudioMediaUseCase
import app.player.control.PlayerEventFlowProxy
import app.player.control.PlayerRewindAction
import app.player.control.PlayerStateFlowProxy
import app.player5.PlayerCatalog
import app.prefs2.PreferenceStore
import app.program.GetProgramsUseCase
import app.radio.PlayerAudioManager
import app.radio.RadioApiDataSource
import app.usecase.TrackMediaUseCase
import bookmark.BookmarkDataRepository
import bookmark.SetBookmarkUseCase
import carousel.CarouselAdapter
import carousel.CarouselUiModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.talviren.player.PlayerConnector
import data.program.ProgramDataRepository
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.info.radioplayer.api.RFApiService
import fr.telrobex.info.radioplayer.service.AudioPlayerService
import fr.telrobex.info.radioplayer.service.SessionCarriedTransportControls
import fr.telrobex.login.core.di.userLocalRepositoryFactory
import java.io.File
import java.time.Duration
import newsserver.NewsStandInServer
import org.junit.After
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
import radio.RadioContentUseCase
import radio3.RadioDataRepository
import radiostream.RadioStreamServer
import tracking.TrackPageTemplateUseCase
import tracking.piano.PianoInMemoryStorage
import tracking.piano.PianoTrackingRepository
import user.UserInfoRepository

/**
 * The radio tab when radio V2 is off: LiveRadioFragment shows the stand-in's latest audios and
 * radio shows, and its play button hands the live radio to the audio player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SessionCarriedTransportControls::class])
class LiveRadioFragmentTest {
    private lateinit var server: NewsStandInServer
    private lateinit var stream: RadioStreamServer
    private val context = RuntimeEnvironment.getApplication()
    private val data = DataModule()
    private val db = data.provideDatabase(context)

    @Before
    fun startServers() {
        server = NewsStandInServer.startForApp(File("stubs/newsserver/news.json"))
        stream = RadioStreamServer.startForApp()
    }

    @After
    fun stop() {
        server.stop()
        stream.stop()
        listOf("news.stream.url", "news.back.url", "news.front.url").forEach(System::clearProperty)
        db.close()
    }

    @Test
    fun theTabShowsTheLatestAudiosAndShowsAndItsButtonPlaysTheLiveRadio() {
        val manager = connectedManager()
        val viewModel = radioViewModel(manager)
        val fragment = LiveRadioFragment()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        controller.setup()
        val host = controller.get()
        host.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // After the app's injection, so that the tab runs on the stand-ins built here.
                (f as LiveRadioFragment).viewModelFactory = object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
                }
            }
        }, false)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()

        val audios = view.findViewById<RecyclerView>(R.id.carouselRecyclerView).adapter as CarouselAdapter
        idleUntil { audios.currentList.firstOrNull() is CarouselUiModel.ContentItem }
        assertEquals(listOf("Local elections: turnout", "Museum reopens", "Heat wave warning", "Film festival opens", "Markets close higher"),
            audios.currentList.map { (it as CarouselUiModel.ContentItem).content.title })

        val state = PlayerStateFlowProxy(manager).observePlayerState()
        view.findViewById<TextView>(R.id.playStopButton).performClick()
        idleUntil { state.value.playbackState?.state == PlaybackStateCompat.STATE_PLAYING }
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state.value.playbackState?.state)
        assertTrue("the live stream is fetched", stream.requests.any { it.startsWith("/live/") })
        val title = view.findViewById<TextView>(R.id.nordeNorTitle)
        idleUntil { title.text.isNotEmpty() }
        assertTrue("the header shows what is on air: ${title.text}", title.text.startsWith("Le journal de "))
        val since = view.findViewById<TextView>(R.id.nordeNorDuration).text.toString()
        assertTrue("the header tells since when: $since", since.startsWith("Commencé il y a "))
        assertEquals(host.getString(R.string.stop), view.findViewById<TextView>(R.id.playStopButton).text.toString())
    }

    private fun radioViewModel(manager: PlayerAudioManager): RadioViewModel {
        val api = ApiService.ApiServiceFactory().create()
        val bookmarkDao = data.provideBookmarkDao(db)
        val readDao = data.provideReadContentDao(db)
        val historyDao = data.provideHistoryDao(db)
        return RadioViewModel(
            PlayAudioMediaUseCase(manager, radioV1), PlayerStateFlowProxy(manager), PlayerRewindAction(manager),
            PlayerEventFlowProxy(manager), RadioContentUseCase(RadioDataRepository(api, bookmarkDao, readDao)),
            GetProgramsUseCase(ProgramDataRepository(api, PreferenceStore(context), bookmarkDao, historyDao, readDao)),
            SetBookmarkUseCase(BookmarkDataRepository(bookmarkDao, readDao, historyDao)), TrackPageTemplateUseCase(piano),
        )
    }

    private fun connectedManager(): PlayerAudioManager {
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, AudioPlayerService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        val session = service.mediaSession!!.mediaSession as MediaSession
        val handler = MediaSession::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(session)
        SessionCarriedTransportControls.callback =
            handler.javaClass.getDeclaredField("mCallback").apply { isAccessible = true }.get(handler) as MediaSession.Callback
        val manager = PlayerAudioManager(context, PlayerCatalog(context), PlayerConnector(context, AudioPlayerService::class.java),
            service.mediaProvider, RadioApiDataSource(RFApiService.create()), PreferenceStore(context), TrackMediaUseCase(piano))
        manager.initialize()
        idleUntil { manager.isConnected() }
        return manager
    }

    private val piano by lazy {
        PianoTrackingRepository(PianoBuilder(context, 636628, "logs.example"), PianoInMemoryStorage,
            UserInfoRepository(userLocalRepositoryFactory(context)), FirebaseAnalytics.getInstance(context))
    }

    private val radioV1 = object : FirebaseRemoteConfigRepository {
        override val airshipInAppWhitelist = ""
        override val isInAppUpdateEnabled = false
        override val isInfoTransparencyEnabled = false
        override suspend fun fetchRemoteConfig() = false
        override suspend fun isHomeFilterEnabled() = false
        override suspend fun isRadioV2Enabled() = false
        override suspend fun isTvV2Enabled() = false
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
