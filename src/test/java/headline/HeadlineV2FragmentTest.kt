/*
 * Tests the home tab in two ways. Two tests start MainActivity through MainActivityRule and drive
 * its Compose feed through semantics nodes. The third builds HeadlineViewModel by hand over the
 * data layer and a database from DataModule, with local objects for remote config, notification
 * tags and the user. All Piano hits go to one HitCollector, whose URL is set as a system property
 * once for the class; clicks() reads the content title and position back from those hits. nodes()
 * lays the feed out at a fixed tall size and collects its semantics, click() invokes a node's
 * OnClick action, and waitFor or app.idleUntil run the looper until a condition holds.
 */
package headline

import analytics.PianoBuilder
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import collector.HitCollector
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import content.pager.ContentPagerFragment
import content2.PageItem
import data.api.ApiRequestManager
import fr.telrobex.apps.info.data.content.history.HistoryDataRepository
import fr.telrobex.login.core.data.model.User
import fr.telrobex.login.core.data.register.local.UserLocalRepository
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.MainActivityRule
import tracking.TrackEventUseCase
import tracking.TrackPageTemplateUseCase
import tracking.piano.PianoInMemoryStorage
import tracking.piano.PianoTrackingRepository
import usecases.home.GetHeadlineTaxonomyContentUseCase
import usecases.home.GetHomeContentUseCase
import usecases.home.ShouldShowHomeFilterUseCase
import user.UserInfoRepository

/**
 * The home tab (MainActivity's) draws the stand-in's home blocks with their renderers; a content shares, bookmarks and
 * opens from its card, the click tracked with its own title and position. The filter leaves out the excluded taxonomy
 * and comes back off.
 */
@RunWith(RobolectricTestRunner::class)
class HeadlineV2FragmentTest {
    companion object {
        /**
         * Shared by every test in the class, so its hits build up across tests; the event card
         * test clears them before it clicks.
         */
        private lateinit var collector: HitCollector

        /** Started before the Application is created: it sets Piano up at its start. */
        @BeforeClass
        @JvmStatic
        fun setUp() {
            collector = HitCollector()
            // This property carries the collector's URL to the app's Piano setup; tearDown clears
            // it so it does not carry over into other test classes.
            System.setProperty("piano.collect.url", collector.url)
        }

        @AfterClass
        @JvmStatic
        fun tearDown() {
            collector.stop()
            System.clearProperty("piano.collect.url")
        }
    }

    /**
     * As used here, start() gives the activity, shown() the fragment on display, and idleUntil
     * runs until its condition holds.
     */
    @get:Rule
    val app = MainActivityRule()
    private val context = RuntimeEnvironment.getApplication()
    private val data = DataModule()
    /**
     * Each test instance gets one database, which stop() closes; only viewModel() reads from it.
     */
    private val db = data.provideDatabase(context)

    @After
    fun stop() {
        db.close()
    }

    /**
     * Builds the view model without any activity. It gets the real data repositories over db, the
     * home service over HTTP, Piano tracking without a signed-in user, remote config with the home
     * filter on, and an in-memory notification tag store.
     */
    private fun viewModel(): HeadlineViewModel {
        val appConfig = AppConfig(
            false, "fr.telrobex.apps.info", PianoConfig(636628, "logs.example"), LiveConfig("https://live.example"),
            ContentDomainConfig("portal.example", "newsroom.example"), ChartbeatConfig("1", "portal.example"),
            LegacyTracker(1), DidomiConfig("key", false), false
        )
        // getUser always answers null and saveUser keeps nothing, so UserInfoRepository gets no
        // user from here.
        val noUser = object : UserLocalRepository {
            override fun saveUser(user: User) {}
            override fun getUser(): User? = null
        }
        val piano = PianoTrackingRepository(
            PianoBuilder(context, 636628, "logs.example"), PianoInMemoryStorage,
            UserInfoRepository(noUser), FirebaseAnalytics.getInstance(context)
        )
        // isHomeFilterEnabled answers true, so ShouldShowHomeFilterUseCase lets the filter appear
        // in the state; the other flags are fixed values.
        val filterOn = object : FirebaseRemoteConfigRepository {
            override suspend fun fetchRemoteConfig() = true
            override suspend fun isHomeFilterEnabled() = true
            override suspend fun isRadioV2Enabled() = true
            override suspend fun isTvV2Enabled() = true
            override val airshipInAppWhitelist = ""
            override val isInAppUpdateEnabled = false
            override val isInfoTransparencyEnabled = false
        }
        // Keeps the activated tags in a set. updateNotificationTag adds or removes the tag
        // whatever its group, and getNotificationTagStatus reports whether the tag is in the set.
        // The sport and topic calls do nothing or return empty lists.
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
        // Both repositories are built over DAOs from the same db, so bookmarks and history are
        // read from one database.
        val bookmarks = BookmarkDataRepository(data.provideBookmarkDao(db), data.provideReadContentDao(db), data.provideHistoryDao(db))
        val history = HistoryDataRepository(data.provideHistoryDao(db), data.provideBookmarkDao(db), PreferenceStore(context))
        // Home content is fetched through the Retrofit home service, built over a plain
        // OkHttpClient.
        val home = HeadlineV2DataRepository(ApiRequestManager(Gson()), RemoteServiceModule().homeService(RetrofitModule().backRetrofit(OkHttpClient())))
        return HeadlineViewModel(
            appConfig, context.resources, GetHomeContentUseCase(home, bookmarks, history),
            GetHeadlineTaxonomyContentUseCase(home, bookmarks, history), ShouldShowHomeFilterUseCase(filterOn),
            PreferenceStore(context), SetBookmarkUseCase(bookmarks), SingleEventSender(),
            TrackEventUseCase(piano), TrackPageTemplateUseCase(piano), tags
        )
    }

    @Test
    fun theHomeTabsBlocksAreDrawnByTheirRenderersAndTheirContentsShareBookmarkAndOpen() {
        // The home fragment's view is the root that nodes() and click() search.
        val main = app.start()
        val feed = app.shown(main)!!.requireView()
        // Waits until "Snow in the hills" is among the texts, then reads all the texts once.
        app.idleUntil { "Snow in the hills" in nodes(feed).flatMap { it.texts() } }
        // The major card with its badge and related headlines, the event bar, the shorts carousel.
        val shown = nodes(feed).flatMap { it.texts() }
        // The whole list of texts is the failure message, so a failure shows what was drawn.
        assertTrue(shown.toString(), shown.containsAll(listOf("direct", "Articles associés", "Storm on the coast", "Summit on climate", "Shorts", "Snow in the hills")))

        // The major card's share and bookmark buttons, whole: each icon a square of the large buttons' 28 dp (a 32 dp footer squashed them).
        val icon = Math.round(28 * context.resources.displayMetrics.density)
        for (button in listOf("Partager", "Ajouter aux favoris")) {
            // In the unmerged tree the icon keeps its own node. Leaving out nodes with OnClick
            // skips the clickable button around it, so the bounds measured are the icon's.
            val bounds = nodes(feed, merged = false).first { button in it.descriptions() && SemanticsActions.OnClick !in it.config }.boundsInWindow
            // Rounded width and height are compared as a pair, with the button's name as the
            // failure message.
            assertEquals(button, icon to icon, Math.round(bounds.width) to Math.round(bounds.height))
        }
        click(feed) { "Partager" in it.descriptions() }
        // Sharing starts a chooser: the started activity's intent carries the send intent under
        // EXTRA_INTENT, and the article URL is that intent's EXTRA_TEXT.
        val send = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://www.news.example/articles/1011.html", send.getStringExtra(Intent.EXTRA_TEXT))
        click(feed) { "Ajouter aux favoris" in it.descriptions() }
        // Bookmarking completes asynchronously, so this waits until some description has turned
        // into "Retirer des favoris".
        app.idleUntil { nodes(feed).any { "Retirer des favoris" in it.descriptions() } }
        // The first node in tree order whose description ends in "favoris" sits where the clicked
        // button was, and it must now offer removal.
        assertTrue(nodes(feed).first { it.descriptions().any { d -> d.endsWith("favoris") } }.descriptions().contains("Retirer des favoris"))

        // The third headline (the major's second related one) opens in the pager, tracked as itself, third.
        click(feed) { it.texts() == listOf("Storm on the coast") }
        // The pager and the Piano hit arrive separately, so the wait needs both.
        app.idleUntil { app.shown(main) is ContentPagerFragment && clicks().isNotEmpty() }
        assertTrue("shows ${app.shown(main)}", app.shown(main) is ContentPagerFragment)
        // "Storm on the coast" reaches Piano as storm_on_the_coast, at position 3, and it must be
        // the only content click.
        assertEquals(listOf("storm_on_the_coast" to 3), clicks())
    }

    @Test
    fun anEventCardOpensItsArticleTrackedAsItself() {
        val main = app.start()
        val feed = app.shown(main)!!.requireView()
        app.idleUntil { "Summit on climate" in nodes(feed).flatMap { it.texts() } }
        // The event bar's second card (the stand-in's second newest "monde" content, with its summary); the other test's clicks go first.
        collector.hits.clear()
        // The card is found by its summary text; click() takes the first clickable node that
        // carries it.
        click(feed) { "Summary of: Summit on climate" in it.texts() }
        app.idleUntil { app.shown(main) is ContentPagerFragment && clicks().isNotEmpty() }
        assertTrue("shows ${app.shown(main)}", app.shown(main) is ContentPagerFragment)
        // Because the hits were just cleared, this click must be the only one, at position 2.
        assertEquals(listOf("summit_on_climate" to 2), clicks())
    }

    @Test
    fun theFilterLeavesOutItsTaxonomyUntilItIsTurnedOff() {
        // No activity is involved here: the view model is driven directly and its state is read
        // from uiStateFlow.
        val model = viewModel()
        model.loadContents()
        waitFor { model.uiStateFlow.value.filter != null }
        val filter = model.uiStateFlow.value.filter!!
        // The offered filter is taxonomy "3" and is not enabled yet, while content 1007 is still
        // in the feed.
        assertEquals("3" to false, filter.id to filter.isEnabled)
        assertTrue(1007 in contentIds(model))

        // Validating turns the filter on: content 1007 drops out and "3" is stored under
        // TAXONOMY_FILTER_ID.
        model.onValidateFilterClicked()
        waitFor { model.uiStateFlow.value.filter?.isEnabled == true && 1007 !in contentIds(model) }
        assertEquals("3", PreferenceStore(context).readString("TAXONOMY_FILTER_ID", ""))

        // Clicking the filter turns it off again and brings 1007 back. With "x" as readString's
        // default, the last assertion holds only if a value is actually stored under the key.
        model.onFilterClicked()
        waitFor { 1007 in contentIds(model) }
        assertEquals(false, model.uiStateFlow.value.filter?.isEnabled)
        assertEquals("", PreferenceStore(context).readString("TAXONOMY_FILTER_ID", "x"))
    }

    /**
     * Collects the ids of every content in the feed: a major content with its related ones, single
     * contents, and carousel contents; other item kinds add none.
     */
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
    private fun waitFor(condition: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Each round runs up to 200 tasks, checks the condition, then sleeps 50 ms so work on
            // other threads can post back; after ten seconds it throws.
            repeat(200) { looper.runOneTask() }
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the home screen did not reach the expected state")
    }

    /** The content clicks sent to Piano: each one's title (as Piano takes it) and position. */
    private fun clicks() = collector.hits.map { JSONObject(it.body).getJSONArray("events").getJSONObject(0).getJSONObject("data") }
        .filter { it.has("content_title") }.map { it.getString("content_title") to it.getInt("position") }

    /**
     * Calls the OnClick action of the first node in tree order that has one and matches, rather
     * than sending a touch; the !! fails if that action is null.
     */
    private fun click(root: View, which: (SemanticsNode) -> Boolean) =
        nodes(root).first { SemanticsActions.OnClick in it.config && which(it) }.config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * A node may hold several texts; a node without any gives an empty list.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun SemanticsNode.descriptions() = config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The Compose nodes under [root], laid out tall as a frame would lay them out (frames are held): the whole feed shows; [merged], each control with its icon's description. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(root: View, merged: Boolean = true): List<SemanticsNode> {
        // Measures with exact specs of 1080 by 8000 pixels on every call, so cards far below the
        // first screen also get bounds and semantics.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 8000)
        // Searches the view tree depth first for Compose roots; a ViewRootForTest ends the search
        // down its own branch.
        fun roots(view: View): List<ViewRootForTest> = (view as? ViewRootForTest)?.let(::listOf)
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        // Flattens the tree with each parent before its children, so first {} finds the earliest
        // match in that order.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // measureAndLayoutForTest brings each Compose root up to date before its semantics are
        // read.
        return roots(root).onEach { it.measureAndLayoutForTest() }.flatMap { (if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode).all() }
    }
}
