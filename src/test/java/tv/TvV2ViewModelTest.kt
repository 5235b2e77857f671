package tv

import analytics.PianoBuilder
import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.analytics4.AnalyticsVendor
import app.core.AppConfig
import app.core.ChartbeatConfig
import app.core.ContentDomainConfig
import app.core.DidomiConfig
import app.core.LegacyTracker
import app.core.LiveConfig
import app.core.PianoConfig
import app.data.repository.TvV2DataRepository
import app.di2.DataModule
import app.di2.RemoteServiceModule
import app.di2.RetrofitModule
import app.prefs2.PreferenceStore
import app.ui.extensions.SingleEventSender
import bookmark.BookmarkDataRepository
import bookmark.SetBookmarkUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import consent.ConsentManager
import consent.model.ConsentInfo
import consent.model.ConsentState
import consent.model.NoticeState
import consent.model.PurposeId
import content2.PageItem
import data.api.ApiRequestManager
import fr.telrobex.apps.info.data.content.history.HistoryDataRepository
import fr.telrobex.login.core.di.userLocalRepositoryFactory
import io.reactivex.Observable
import java.time.Duration
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import selection.SelectedProgram
import testing.NewsStandIn
import tracking.TrackEventUseCase
import tracking.TrackPageTemplateUseCase
import tracking.piano.PianoInMemoryStorage
import tracking.piano.PianoTrackingRepository
import tvcontent.GetTvContentUseCase
import tvcontent.GetTvProgramContentUseCase
import user.UserInfoRepository

/**
 * The TV tab (V2) as TvV2Fragment builds it: its view model loads the stand-in's TV page (the live
 * player, the programmes carousel), and "see all" on the carousel loads its first programme's page.
 */
@RunWith(RobolectricTestRunner::class)
class TvV2ViewModelTest {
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
    fun theTvPageShowsTheLivePlayerAndItsProgrammesAndSeeAllOpensTheFirst() {
        val bookmarks = BookmarkDataRepository(data.provideBookmarkDao(db), data.provideReadContentDao(db), data.provideHistoryDao(db))
        val history = HistoryDataRepository(data.provideHistoryDao(db), data.provideBookmarkDao(db), PreferenceStore(context))
        val tv = TvV2DataRepository(ApiRequestManager(Gson()), RemoteServiceModule().tvService(RetrofitModule().backRetrofit(OkHttpClient())))
        val piano = PianoTrackingRepository(PianoBuilder(context, 636628, "logs.example"), PianoInMemoryStorage,
            UserInfoRepository(userLocalRepositoryFactory(context)), FirebaseAnalytics.getInstance(context))
        val config = AppConfig(false, "fr.telrobex.apps.info", PianoConfig(636628, "logs.example"), LiveConfig("http://localhost"),
            ContentDomainConfig("portal.example", "newsroom.example"), ChartbeatConfig("", ""), LegacyTracker(0),
            DidomiConfig("", false), false)
        val viewModel = TvV2ViewModel(config, GetTvContentUseCase(tv, bookmarks, history), GetTvProgramContentUseCase(tv, bookmarks, history),
            SetBookmarkUseCase(bookmarks), TrackPageTemplateUseCase(piano), TrackEventUseCase(piano), noConsent,
            PreferenceStore(context), SingleEventSender())

        idleUntil { viewModel.uiStateFlow.value.publications.isNotEmpty() }
        val page = viewModel.uiStateFlow.value.publications
        assertTrue("the live player comes first: $page", page[0] is PageItem.TvPlayerItem)
        val programmes = page.filterIsInstance<PageItem.CarrouselProgramItem>().single()
        assertEquals(listOf("Evening news", "Sport weekly"), programmes.programs.map { it.label })

        viewModel.selectChannel(SelectedProgram(programmes.id, fr.telrobex.info.data.model.program.ProgramTypeEntity.JT))
        viewModel.playSelectedContent()
        idleUntil { viewModel.uiStateFlow.value.programPublicationsTitle == "Evening news" && !viewModel.uiStateFlow.value.isLoading }
        assertEquals("Evening news", viewModel.uiStateFlow.value.programPublicationsTitle)
        assertEquals(null, viewModel.uiStateFlow.value.error)
    }

    /** A consent platform that consents to nothing (the app's is a stand-in, not built here). */
    private val noConsent = object : ConsentManager {
        override fun initialize(application: Application) {}
        override fun getState(): Observable<ConsentInfo> = Observable.empty()
        override fun showPreferences(activity: AppCompatActivity) {}
        override fun checkConsentRequired() {}
        override fun setupUI(activity: AppCompatActivity) {}
        override suspend fun getPianoConsent() = ConsentState.DISABLED
        override fun getVendorConsent(vendorName: AnalyticsVendor) = ConsentState.DISABLED
        override fun getConsentRequest() = MutableLiveData(NoticeState.NOT_REQUIRED)
        override fun isPurposeEnabled(purposeId: PurposeId) = false
        override fun isCookiesDisabled() = true
        override fun reset() {}
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
