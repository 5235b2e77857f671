/*
 * Builds the live tab's view model by hand from the real repository, Retrofit service, database,
 * preferences and tracking, then drives it as the screen would, polling uiStateFlow after each
 * action. An OkHttp interceptor counts feed page requests, so the test can show that the last page
 * is not fetched twice. The other tests check how marks map on a single post DTO and that the
 * reaction purge keeps a reaction saved after it.
 */
package live.main

import analytics.PianoBuilder
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.core.AppConfig
import app.core.ChartbeatConfig
import app.core.ContentDomainConfig
import app.core.DidomiConfig
import app.core.LegacyTracker
import app.core.LiveConfig
import app.core.PianoConfig
import app.data.repository.LivePostMessageDataRepository
import app.di2.AppModule
import app.di2.DataModule
import app.di2.RetrofitModule
import app.domain.GetChannelIdUseCase
import app.domain.GetLiveMessagesStreamUseCase
import app.domain.GetLiveMessagesUseCase
import app.domain.SearchQueryLiveUseCase
import app.domain.SendCommentUseCase
import app.domain.SendReactionUseCase
import app.domain.UploadMediaUseCase
import app.live.LiveMarkType
import app.live.LiveTextMark
import app.live.PostContent
import cardlive.LiveContentItem
import app.livecomment.SendCommentViewModel
import app.prefs2.PreferenceStore
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import data.api.ApiRequestManager
import fr.telrobex.apps.info.data.api.ServerUrls
import fr.telrobex.info.data.endpoints.live.LiveService
import fr.telrobex.info.data.model.live.ContentLivePostDto
import fr.telrobex.info.data.model.live.MarksLivePostDto
import fr.telrobex.info.data.model.live.toModel
import fr.telrobex.login.core.di.userLocalRepositoryFactory
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
import java.time.Duration
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger

/** The live tab's feed from the stand-in channel: pinned post apart, newest first, topic filter, search, a comment refused signed out. */
@RunWith(RobolectricTestRunner::class)
class LiveV2ViewModelTest {
    /**
     * NewsStandIn runs as a JUnit rule around every test in this class.
     */
    @get:Rule
    val news = NewsStandIn()
    private val data = DataModule()
    /**
     * One database for each test instance, closed in stop after each test.
     */
    private val db = data.provideDatabase(RuntimeEnvironment.getApplication())

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // initializeApp throws when a default FirebaseApp already exists, hence the check; it has
        // to run before FirebaseAnalytics.getInstance is called below.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("news").setApiKey("key").build())
        }
    }

    @After
    fun stop() {
        db.close()
    }

    @Test
    fun loadsFiltersSearchesAndSendsAComment() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val appConfig = AppConfig(
            false, "fr.telrobex.apps.info", PianoConfig(636628, "logs.example"), LiveConfig(ServerUrls.notifier),
            ContentDomainConfig("portal.example", "newsroom.example"), ChartbeatConfig("account", "portal.example"),
            LegacyTracker(573504), DidomiConfig("key", false), false
        )
        val remoteConfig = data.provideRemoteConfig()
        // The test waits until live_channel_id has a value before building anything that reads
        // this remote config.
        waitFor { remoteConfig.getString("live_channel_id").isNotEmpty() }
        val pageRequests = AtomicInteger()
        // Counts each request whose path ends in /posts and passes it on unchanged.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            if (chain.request().url.encodedPath.endsWith("/posts")) pageRequests.incrementAndGet()
            chain.proceed(chain.request())
        }.build()
        val repository = LivePostMessageDataRepository(
            ApiRequestManager(Gson()), RetrofitModule().frontRetrofit(client).create(LiveService::class.java),
            data.provideReactionDao(db), appConfig, remoteConfig, PreferenceStore(activity)
        )
        val piano = PianoTrackingRepository(
            PianoBuilder(activity, 636628, "logs.example"), PianoInMemoryStorage,
            UserInfoRepository(userLocalRepositoryFactory(activity)), FirebaseAnalytics.getInstance(activity)
        )
        val live = LiveV2ViewModel(
            appConfig, TrackPageTemplateUseCase(piano), GetLiveMessagesUseCase(repository), GetChannelIdUseCase(repository),
            GetLiveMessagesStreamUseCase(repository), SearchQueryLiveUseCase(repository), TrackEventUseCase(piano),
            SendReactionUseCase(repository)
        )

        // The empty string is passed for the argument that follows the activity; the test reads
        // only the resulting state.
        live.loadMessages(activity, "")
        waitFor { live.uiStateFlow.value.publications.isNotEmpty() }
        val state = live.uiStateFlow.value
        // Worked case: of the four posts, post-0 is kept apart as the sticky post, and the other
        // three come newest first.
        assertEquals("post-0", state.sticky?.id)
        assertEquals(listOf("post-3", "post-2", "post-1"), state.publications.map { it.id })
        // The topic keys are the two topic names found in the feed.
        assertEquals(setOf("politics", "weather"), state.topics.keys)
        assertTrue(state.isCommentAllowed)
        // A reader in Paris reads the post's time, 07:05 UTC, in their own zone.
        val zone = TimeZone.getDefault()
        // The card formats its time in the default zone, so the zone is switched here and restored
        // in finally, even if toUIModel throws, which keeps the tests that follow on the original
        // zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
        val card = try { state.publications.first().toUIModel() } finally { TimeZone.setDefault(zone) }
        // 08:05 is 07:05 UTC plus Paris' one-hour offset at the post's date.
        assertEquals("08:05", card.publishedDate)
        assertEquals("Vote on the first article expected at noon.", (card.items.single() as LiveContentItem.Paragraph).annotatedString.text)

        // The three posts are the last page (no next token): scrolling to their end asks for no page again.
        live.requestMoreMessage("")
        // Twenty rounds of 50 ms of looper time plus 50 ms of real sleep give a page request about
        // a second to show up before the count is read.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        // Only the first load reached /posts, so the count is still 1.
        assertEquals(1, pageRequests.get())

        // Choosing the weather topic narrows the feed to post-2, the only post that carries it.
        live.onTopicsChanged("weather", true, "")
        waitFor { live.uiStateFlow.value.publications.map { it.id } == listOf("post-2") }

        // The search moves searchState to Result; the test waits for that type and then checks its
        // data.
        live.search("storm", "")
        waitFor { live.uiStateFlow.value.searchState is SearchState.Result }
        assertEquals(listOf("post-2"), (live.uiStateFlow.value.searchState as SearchState.Result).data.map { it.id })

        // Signed out, the live API refuses and the screen asks to sign in again (signed in: app/resources2/LiveV2FragmentTest).
        val comments = SendCommentViewModel(appConfig, SendCommentUseCase(repository), UploadMediaUseCase(repository))
        // Sends to the live-main channel, with null and empty strings for the remaining arguments;
        // the error comes back asynchronously, hence the wait on sendCommentErrorState.
        comments.sendComment("live-main", "Une question", null, "", "", "")
        waitFor { comments.uiState.value.sendCommentErrorState != null }
        assertTrue(comments.uiState.value.sendCommentErrorState!!.shouldLogout)
    }

    @Test
    fun aMarkTheAppDoesNotKnowIsSkippedAndTheTextKeepsItsOtherMarks() {
        // Worked case: underline has no LiveMarkType, so it is dropped; bold maps to
        // LiveMarkType.BOLD, and the text itself stays.
        val text = ContentLivePostDto("text", null, listOf(MarksLivePostDto("underline"), MarksLivePostDto("bold")), text = "Vote at noon").toModel()
        assertEquals(listOf(LiveTextMark(LiveMarkType.BOLD)), (text.single() as PostContent.Text).annotatedString.textMarks)
    }

    /** A reader's reaction saved after the 14-day purge stays for the next fetch of the feed. */
    @Test
    fun aReactionSavedAfterThePurgeIsKept() = runBlocking {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val prefs = PreferenceStore(activity)
        // Sets the purge's starting timestamp 15 days back, one day past the 14-day window, so the
        // next fetch purges.
        prefs.storeLong("LIVE_REACTION_STARTING_TIMESTAMP", System.currentTimeMillis() - Duration.ofDays(15).toMillis())
        val dao = data.provideReactionDao(db)
        val repository = LivePostMessageDataRepository(
            ApiRequestManager(Gson()), RetrofitModule().frontRetrofit(OkHttpClient()).create(LiveService::class.java),
            dao, AppModule().provideAppConfig(activity), data.provideRemoteConfig(), prefs
        )
        // post-1 is saved before the purge and removed by the first fetch; post-2 is saved after
        // it and must outlast the second fetch, so only post-2 remains.
        repository.saveReaction("post-1", true)
        repository.getLiveMessages("live-main", null, null, null, null, null)
        repository.saveReaction("post-2", true)
        repository.getLiveMessages("live-main", null, null, null, null, null)
        assertEquals(listOf("post-2"), dao.getAll().map { it.publicationId })
    }

    /**
     * Polls for up to 15 s: each turn runs 50 ms of main looper time, checks the condition, then
     * sleeps 50 ms of real time so background work moves on; at the deadline it throws
     * AssertionError.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the live feed did not reach the expected state")
    }
}
