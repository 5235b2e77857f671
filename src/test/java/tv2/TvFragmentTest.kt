package tv2

import analytics.PianoBuilder
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics4.AnalyticsVendor
import app.content3.LoadContentUseCase
import app.media3.MediaRepository
import app.core.AppConfig
import app.core.ChartbeatConfig
import app.core.ContentDomainConfig
import app.core.DidomiConfig
import app.core.LegacyTracker
import app.core.LiveConfig
import app.core.PianoConfig
import app.di2.DataModule
import app.player6.FtvPlayer
import app.prefs2.PreferenceStore
import bookmark.BookmarkDataRepository
import bookmark.SetBookmarkUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import consent.ConsentManager
import consent.model.ConsentInfo
import consent.model.ConsentState
import consent.model.NoticeState
import consent.model.PurposeId
import data.program.ProgramDataRepository
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.VideoPlayerView
import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.login.core.di.userLocalRepositoryFactory
import io.reactivex.Observable
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.NewsStandIn
import testing.VideoGatewayStandIn
import tracking.TrackPageTemplateUseCase
import tracking.piano.PianoInMemoryStorage
import tracking.piano.PianoTrackingRepository
import tvcontents.GetJtContentsUseCase
import tvcontents.GetMagazineContentsUseCase
import user.UserInfoRepository

/** The TV tab when TV V2 is off: where autoplay is allowed, its player plays the live channel from the stand-in gateway. */
@RunWith(RobolectricTestRunner::class)
class TvFragmentTest {
    @get:Rule
    val news = NewsStandIn()
    @get:Rule
    val gateway = VideoGatewayStandIn()
    private val context = RuntimeEnvironment.getApplication()
    private val data = DataModule()
    private val db = data.provideDatabase(context)

    @After
    fun stop() {
        db.close()
    }

    @Test
    fun theTabPlaysTheLiveChannelWhereAutoplayIsAllowed() {
        // The user lets videos start on their own on any network (the default is never).
        PreferenceStore(context).storeString("lectureAuto", "Sur wifi et réseau cellulaire")
        val viewModel = tvViewModel()
        val fragment = TvFragment()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        controller.setup()
        val host = controller.get()
        host.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // After the app's injection, so that the tab runs on the stand-ins built here.
                (f as TvFragment).viewModelFactory = object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
                }
            }
        }, false)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val view = fragment.requireView().findViewById<VideoPlayerView>(R.id.videoPlayerView)
        idleUntil { view.player != null }
        val player = view.player as FtvPlayer
        val played = gateway.mediaEnded(player)
        idleUntil { played() != null }
        assertEquals("35be22fb-1569-43ff-857c-99bf81defa2e", played())
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun tvViewModel(): TvViewModel {
        val api = ApiService.ApiServiceFactory().create()
        val bookmarkDao = data.provideBookmarkDao(db)
        val readDao = data.provideReadContentDao(db)
        val historyDao = data.provideHistoryDao(db)
        val programs = ProgramDataRepository(api, PreferenceStore(context), bookmarkDao, historyDao, readDao)
        val piano = PianoTrackingRepository(PianoBuilder(context, 636628, "logs.example"), PianoInMemoryStorage,
            UserInfoRepository(userLocalRepositoryFactory(context)), FirebaseAnalytics.getInstance(context))
        val config = AppConfig(false, "fr.telrobex.apps.info", PianoConfig(636628, "logs.example"), LiveConfig("http://localhost"),
            ContentDomainConfig("portal.example", "newsroom.example"), ChartbeatConfig("", ""), LegacyTracker(0),
            DidomiConfig("", false), false)
        return TvViewModel(GetMagazineContentsUseCase(programs), GetJtContentsUseCase(programs), LoadContentUseCase(MediaRepository(api, bookmarkDao, readDao)),
            SetBookmarkUseCase(BookmarkDataRepository(bookmarkDao, readDao, historyDao)), TrackPageTemplateUseCase(piano),
            PreferenceStore(context), noConsent, config)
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
}
