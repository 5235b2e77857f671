package content.pager

import analytics.PianoBuilder
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.media.MediaBrowserServiceCompat
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.comments2.CommentDataRepository
import app.content2.GetContentDetailUseCase
import app.data.repository.FirebaseRemoteConfigRepository
import app.di2.DataModule
import app.notification2.NotificationGroupCanceller
import app.notifications.GetNotificationsTopicsUseCase
import app.notifications.SetNotificationTagStatusUseCase
import app.player.control.MediaPlayableCheck
import app.player.control.PlayAudioMediaUseCase
import app.player.control.PlayerRewindAction
import app.player.control.PlayerStateFlowProxy
import app.player7.PlayerViewModel
import app.prefs2.PreferenceStore
import app.radio.PlayerAudioManager
import app.radio.RadioApiDataSource
import app.theme.ThemeModeReader
import app.theme2.ThemeModeManager
import app.ui.extensions.SingleEventSender
import app.usecase.TrackMediaUseCase
import bookmark.BookmarkDataRepository
import bookmark.SetBookmarkUseCase
import com.google.firebase.FirebaseApp
import com.urbanairship.UAirship
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import comment.GetCommentsCountUseCase
import contentdetail2.NavigationTrackingInfo
import contentdetail3.ContentDetailFragment
import contentdetail3.ContentDetailViewModel
import data.notifications.NotificationsDataRepository
import detail.AnalyticsSink
import detail.ContentDetailUpdater
import fr.telrobex.apps.info.data.api.ApiService
import fr.telrobex.apps.info.data.content.ContentDataRepository
import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity
import fr.telrobex.apps.info.presentation.navigation.ContentInfo
import fr.telrobex.apps.info.presentation.navigation.ContentLink
import fr.telrobex.apps.info.presentation.navigation.ContentSource
import fr.telrobex.info.radioplayer.api.RFApiService
import fr.telrobex.info.radioplayer.service.AudioPlayerService
import fr.telrobex.login.core.di.userLocalRepositoryFactory
import metrics.MetricsRepository
import newsserver.NewsStandInServer
import notifications3.NotificationsEnvelopeLoader
import notifications3.NotificationsRefresher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.player5.PlayerCatalog
import com.talviren.player.PlayerConnector
import st.NotificationsSettingsDataRepository
import tracking.TrackEventUseCase
import tracking.TrackPageTemplateUseCase
import tracking.piano.PianoInMemoryStorage
import tracking.piano.PianoTrackingRepository
import user.UserInfoRepository
import velviren.MetricsTracker
import java.io.File
import java.time.Duration

/** The pager opens the article it is given (MainActivity's bundle) and its page shows the stand-in's detail. */
@RunWith(RobolectricTestRunner::class)
class ContentPagerFragmentTest {
    private lateinit var server: NewsStandInServer
    private val app = RuntimeEnvironment.getApplication()
    private val data = DataModule()
    private val db = data.provideDatabase(app)

    @Before
    fun start() {
        server = NewsStandInServer.startForApp(File("stubs/newsserver/news.json"))
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("news").setApiKey("key").build())
        }
        UAirship.takeOff(app)
    }

    @After
    fun stop() {
        server.stop()
        listOf("news.stream.url", "news.back.url", "news.front.url", "news.comments.url", "news.notifier.url").forEach(System::clearProperty)
        db.close()
    }

    @Test
    fun opensTheArticleAndShowsItsDetail() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val api = ApiService.ApiServiceFactory().create()
        val piano = PianoTrackingRepository(
            PianoBuilder(activity, 636628, "logs.example"), PianoInMemoryStorage,
            UserInfoRepository(userLocalRepositoryFactory(activity)), FirebaseAnalytics.getInstance(activity)
        )
        // The radio player service that the player manager binds to, as the app's manifest declares it.
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AudioPlayerService::class.java), service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        val catalog = PlayerCatalog(activity)
        val player = PlayerAudioManager(
            activity, catalog, PlayerConnector(activity, AudioPlayerService::class.java), PlayerViewModel(activity, catalog),
            RadioApiDataSource(RFApiService.create()), PreferenceStore(activity), TrackMediaUseCase(piano)
        )
        val radioV2 = object : FirebaseRemoteConfigRepository {
            override val airshipInAppWhitelist = ""
            override val isInAppUpdateEnabled = false
            override val isInfoTransparencyEnabled = false
            override suspend fun fetchRemoteConfig() = false
            override suspend fun isHomeFilterEnabled() = false
            override suspend fun isRadioV2Enabled() = true
            override suspend fun isTvV2Enabled() = true
        }
        val noMetrics = object : MetricsRepository {
            override fun trackView(path: String?, title: String?) {}
            override suspend fun sendMediaMetric() {}
            override fun onLaunch() {}
        }
        val noDmp = object : AnalyticsSink {
            override suspend fun track(item: ContentDetailEntity, trackingInfo: NavigationTrackingInfo?) {}
        }
        val notifications = NotificationsDataRepository(api, data.provideBookmarkDao(db), data.provideReadContentDao(db), PreferenceStore(activity))
        val topics = NotificationsSettingsDataRepository(api, data.provideNotificationDao(db), NotificationGroupCanceller(), data.provideRemoteConfig())
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ContentDetailViewModel(
                GetContentDetailUseCase(ContentDataRepository(api, data.provideBookmarkDao(db), data.provideReadContentDao(db))),
                PlayAudioMediaUseCase(player, radioV2), PlayerStateFlowProxy(player),
                GetCommentsCountUseCase(CommentDataRepository(api)),
                SetBookmarkUseCase(BookmarkDataRepository(data.provideBookmarkDao(db), data.provideReadContentDao(db), data.provideHistoryDao(db))),
                ThemeModeReader(ThemeModeManager(PreferenceStore(activity))), MetricsTracker(noMetrics), ContentDetailUpdater(noDmp),
                MediaPlayableCheck(player), NotificationsEnvelopeLoader(notifications), NotificationsRefresher(notifications),
                TrackPageTemplateUseCase(piano), GetNotificationsTopicsUseCase(topics), SetNotificationTagStatusUseCase(topics),
                SingleEventSender(), TrackEventUseCase(piano), PlayerRewindAction(player)
            ) as T
        }
        // What the app's injector does when a detail page attaches.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
                if (f is ContentDetailFragment) f.viewModelFactory = factory
            }
        }, true)

        val article = ContentInfo(ContentLink.INTERNAL, ContentSource.ContentSourceId(1003))
        val pager = ContentPagerFragment.newInstance(Bundle().apply { putParcelable("content_information", article) })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, pager).commitNow()

        waitFor({ "Film festival opens" in texts(activity) }) {
            "pages ${pager.childFragmentManager.fragments}, texts ${texts(activity)}"
        }
        assertTrue(pager.childFragmentManager.fragments.single() is ContentDetailFragment)
    }

    private fun texts(activity: FragmentActivity): List<String> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { all += node; node.children.forEach(::walk) }
        findRoots(activity.window.decorView).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all.mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.text }
    }

    private fun findRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { findRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(condition: () -> Boolean, state: () -> String) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the article page did not show the detail: ${state()}")
    }
}
