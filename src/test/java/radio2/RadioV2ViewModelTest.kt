package radio2

import analytics.PianoBuilder
import android.os.Looper
import app.core.AppConfig
import app.core.ChartbeatConfig
import app.core.ContentDomainConfig
import app.core.DidomiConfig
import app.core.LegacyTracker
import app.core.LiveConfig
import app.core.PianoConfig
import app.data.repository.FirebaseRemoteConfigRepository
import app.data.repository.RadioV2Repository
import app.di2.DataModule
import app.di2.RemoteServiceModule
import app.di2.RetrofitModule
import app.player.control.IsPlayingCheck
import app.player.control.PlayAudioMediaUseCase
import app.player.control.PlayerRewindAction
import app.player.control.PlayerStateFlowProxy
import app.player5.PlayerCatalog
import app.prefs2.PreferenceStore
import app.radio.PlayerAudioManager
import app.radio.RadioApiDataSource
import app.radio.usecase.GetRadioContentUseCase
import app.radio.usecase.GetRadioShowContentUseCase
import app.ui.extensions.SingleEventSender
import app.usecase.TrackMediaUseCase
import bookmark.BookmarkDataRepository
import bookmark.SetBookmarkUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.talviren.player.PlayerConnector
import content2.PageItem
import data.api.ApiRequestManager
import fr.telrobex.apps.info.data.content.history.HistoryDataRepository
import fr.telrobex.info.radioplayer.api.RFApiService
import fr.telrobex.info.radioplayer.service.AudioPlayerService
import fr.telrobex.login.core.di.userLocalRepositoryFactory
import java.time.Duration
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.NewsStandIn
import tracking.TrackEventUseCase
import tracking.TrackPageTemplateUseCase
import tracking.piano.PianoInMemoryStorage
import tracking.piano.PianoTrackingRepository
import user.UserInfoRepository

/**
 * The radio tab (V2) as RadioV2Fragment builds it: its view model loads the stand-in's radio page
 * (the live radio and the shows carousel), and a show opens its programme page.
 */
@RunWith(RobolectricTestRunner::class)
class RadioV2ViewModelTest {
    @get:Rule
    val news = NewsStandIn()
    private val context = RuntimeEnvironment.getApplication()
    private val data = DataModule()
    private val db = data.provideDatabase(context)

    @After
    fun stop() {
        db.close()
    }

    @Test
    fun theRadioPageShowsTheLiveRadioAndItsShowsAndAShowOpensItsPage() {
        val bookmarks = BookmarkDataRepository(data.provideBookmarkDao(db), data.provideReadContentDao(db), data.provideHistoryDao(db))
        val history = HistoryDataRepository(data.provideHistoryDao(db), data.provideBookmarkDao(db), PreferenceStore(context))
        val radio = RadioV2Repository(ApiRequestManager(Gson()), RemoteServiceModule().radioService(RetrofitModule().backRetrofit(OkHttpClient())))
        val piano = PianoTrackingRepository(PianoBuilder(context, 636628, "logs.example"), PianoInMemoryStorage,
            UserInfoRepository(userLocalRepositoryFactory(context)), FirebaseAnalytics.getInstance(context))
        val player = PlayerAudioManager(context, PlayerCatalog(context), PlayerConnector(context, AudioPlayerService::class.java),
            Robolectric.buildService(AudioPlayerService::class.java).create().get().mediaProvider,
            RadioApiDataSource(RFApiService.create()), PreferenceStore(context), TrackMediaUseCase(piano))
        val viewModel = RadioV2ViewModel(
            phoneConfig(), GetRadioContentUseCase(radio, bookmarks, history), GetRadioShowContentUseCase(radio, bookmarks, history),
            SetBookmarkUseCase(bookmarks), TrackPageTemplateUseCase(piano), SingleEventSender(),
            PlayAudioMediaUseCase(player, radioV2), PlayerRewindAction(player), PlayerStateFlowProxy(player),
            IsPlayingCheck(player), TrackEventUseCase(piano),
        )

        idleUntil { viewModel.getUiStateFlow().value.publications.isNotEmpty() }
        val page = viewModel.getUiStateFlow().value.publications
        assertTrue("the live radio comes first: $page", page[0] is PageItem.RadioPlayerItem)
        val shows = page.filterIsInstance<PageItem.CarrouselProgramItem>().single()
        assertEquals("Shows", shows.title)
        assertEquals(listOf("Morning show", "Culture hour"), shows.programs.map { it.label })

        val show = shows.programs[1]
        viewModel.loadProgramContents(urlComplete = show.urlComplete!!, label = show.label, reset = true)
        idleUntil { !viewModel.getUiStateFlow().value.isLoading }
        val state = viewModel.getUiStateFlow().value
        assertEquals("Culture hour", state.programPublicationsTitle)
        assertEquals(null, state.error)
    }

    private fun phoneConfig() = AppConfig(false, "fr.telrobex.apps.info", PianoConfig(636628, "logs.example"),
        LiveConfig("http://localhost"), ContentDomainConfig("portal.example", "newsroom.example"), ChartbeatConfig("", ""),
        LegacyTracker(0), DidomiConfig("", false), false)

    private val radioV2 = object : FirebaseRemoteConfigRepository {
        override val airshipInAppWhitelist = ""
        override val isInAppUpdateEnabled = false
        override val isInfoTransparencyEnabled = false
        override suspend fun fetchRemoteConfig() = false
        override suspend fun isHomeFilterEnabled() = false
        override suspend fun isRadioV2Enabled() = true
        override suspend fun isTvV2Enabled() = true
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
