package headline

import analytics.PianoBuilder
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.AppConfig
import app.core.ChartbeatConfig
import app.core.ContentDomainConfig
import app.core.DidomiConfig
import app.core.LegacyTracker
import app.core.LiveConfig
import app.core.PianoConfig
import app.data.repository.FirebaseRemoteConfigRepository
import app.data.repository.HeadlineV2DataRepository
import app.di2.DataModule
import app.di2.RemoteServiceModule
import app.di2.RetrofitModule
import app.notification.NotificationTopicDto
import app.prefs2.PreferenceStore
import app.settings.NotificationsSettingsRepository
import app.ui.extensions.SingleEventSender
import bookmark.BookmarkDataRepository
import bookmark.SetBookmarkUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import content2.PageItem
import data.api.ApiRequestManager
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.content.history.HistoryDataRepository
import fr.telrobex.info.utils.loginUtils.LoginConfigUtils
import fr.telrobex.login.core.data.model.User
import fr.telrobex.login.core.data.register.local.UserLocalRepository
import listener.ComposeNavigationListener
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import testing.ComposeDispatcherReset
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
import usecases.home.GetHeadlineTaxonomyContentUseCase
import usecases.home.GetHomeContentUseCase
import usecases.home.ShouldShowHomeFilterUseCase
import user.UserInfoRepository

/** The home tab shows the stand-in's home feed; its filter leaves out the excluded taxonomy and comes back off. */
@RunWith(RobolectricTestRunner::class)
class HeadlineV2FragmentTest {
    @get:Rule
    val news = NewsStandIn()
    private val context = RuntimeEnvironment.getApplication()
    private val data = DataModule()
    private val db = data.provideDatabase(context)

    @Before
    fun start() = ComposeDispatcherReset.afterEarlierTests()

    @After
    fun stop() {
        db.close()
    }

    /** The main screen's part that the home screen calls. */
    class HostActivity : FragmentActivity(), ComposeNavigationListener {
        override fun openRadioBottomSheet() {}
        override fun onLivePlayerRequested() {}
        override fun trackDirectTvPlay() {}
        override fun openAudioBar(contentSource: Int) {}
        override fun openBottomSheet(notificationTag: String, isChecked: Boolean, onSubmit: () -> Unit) {}
        override fun onNotificationDismissed(notificationTag: String) {}
        override fun openWebUrl(deeplink: String) {}
    }

    private fun viewModel(): HeadlineViewModel {
        val appConfig = AppConfig(
            false, "fr.telrobex.apps.info", PianoConfig(636628, "logs.example"), LiveConfig("https://live.example"),
            ContentDomainConfig("portal.example", "newsroom.example"), ChartbeatConfig("1", "portal.example"),
            LegacyTracker(1), DidomiConfig("key", false), false
        )
        val noUser = object : UserLocalRepository {
            override fun saveUser(user: User) {}
            override fun getUser(): User? = null
        }
        val piano = PianoTrackingRepository(
            PianoBuilder(context, 636628, "logs.example"), PianoInMemoryStorage,
            UserInfoRepository(noUser), FirebaseAnalytics.getInstance(context)
        )
        val filterOn = object : FirebaseRemoteConfigRepository {
            override suspend fun fetchRemoteConfig() = true
            override suspend fun isHomeFilterEnabled() = true
            override suspend fun isRadioV2Enabled() = true
            override suspend fun isTvV2Enabled() = true
            override val airshipInAppWhitelist = ""
            override val isInAppUpdateEnabled = false
            override val isInfoTransparencyEnabled = false
        }
        val tags = object : NotificationsSettingsRepository {
            val enabled = mutableSetOf<String>()
            override suspend fun updateNotificationTag(group: String, tag: String, activated: Boolean) {
                if (activated) enabled += tag else enabled -= tag
            }
            override suspend fun getNotificationTagStatus(tag: String) = tag in enabled
            override suspend fun updateNotificationSportTag(tag: String, activated: Boolean) {}
            override suspend fun loadNotificationTopics(): List<NotificationTopicDto> = emptyList()
            override suspend fun loadSportNotificationTopics(): List<NotificationTopicDto> = emptyList()
        }
        val bookmarks = BookmarkDataRepository(data.provideBookmarkDao(db), data.provideReadContentDao(db), data.provideHistoryDao(db))
        val history = HistoryDataRepository(data.provideHistoryDao(db), data.provideBookmarkDao(db), PreferenceStore(context))
        val home = HeadlineV2DataRepository(ApiRequestManager(Gson()), RemoteServiceModule().homeService(RetrofitModule().backRetrofit(OkHttpClient())))
        return HeadlineViewModel(
            appConfig, context.resources, GetHomeContentUseCase(home, bookmarks, history),
            GetHeadlineTaxonomyContentUseCase(home, bookmarks, history), ShouldShowHomeFilterUseCase(filterOn),
            PreferenceStore(context), SetBookmarkUseCase(bookmarks), SingleEventSender(),
            TrackEventUseCase(piano), TrackPageTemplateUseCase(piano), tags
        )
    }

    @Test
    fun theHomeTabShowsTheStandInFeed() {
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        val activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        controller.setup()
        // As the app's start does, for the login events that the screen follows.
        LoginConfigUtils.initLoginConfig(1, 636628, "logs.example", "", true)
        val model = viewModel()
        val fragment = HeadlineV2Fragment.newInstance()
        fragment.viewModelFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = model as T
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        waitFor({ texts(activity).toString() }) {
            layOut(activity)
            "Local elections: turnout" in texts(activity)
        }
        val shown = texts(activity)
        // The top story and the page's taxonomies, as the stand-in's home page gives them.
        assertTrue(shown.containsAll(listOf("Local elections: turnout", "à la une", "politique", "sport")))
    }

    @Test
    fun theFilterLeavesOutItsTaxonomyUntilItIsTurnedOff() {
        val model = viewModel()
        model.loadContents()
        waitFor { model.uiStateFlow.value.filter != null }
        val filter = model.uiStateFlow.value.filter!!
        assertEquals("3" to false, filter.id to filter.isEnabled)
        assertTrue(1007 in contentIds(model))

        model.onValidateFilterClicked()
        waitFor { model.uiStateFlow.value.filter?.isEnabled == true && 1007 !in contentIds(model) }
        assertEquals("3", PreferenceStore(context).readString("TAXONOMY_FILTER_ID", ""))

        model.onFilterClicked()
        waitFor { 1007 in contentIds(model) }
        assertEquals(false, model.uiStateFlow.value.filter?.isEnabled)
        assertEquals("", PreferenceStore(context).readString("TAXONOMY_FILTER_ID", "x"))
    }

    private fun contentIds(model: HeadlineViewModel) = model.uiStateFlow.value.publications.flatMap { item ->
        when (item) {
            is PageItem.MajorContentItem -> listOf(item.content) + item.relatedContents
            is PageItem.ContentItem -> listOf(item.content)
            is PageItem.CarrouselArticleItem -> item.contents
            else -> emptyList()
        }
    }.map { it.id }

    /**
     * Runs the main looper's tasks a bounded number at a time: the loading placeholders keep asking
     * for frames, so idling the looper would never end.
     */
    private fun waitFor(shown: () -> String = { "" }, condition: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            repeat(200) { looper.runOneTask() }
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the home screen did not reach the expected state: " + shown())
    }

    private fun texts(activity: FragmentActivity): List<String> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { all += node; node.children.forEach(::walk) }
        walk(findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        return all.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    /** Draws the window once, as a frame does: Compose lays out its content when drawn, so the feed's list places its rows. */
    private fun layOut(activity: FragmentActivity) {
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
    }

    private fun findRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }
}
