/*
 * Checks that Piano page and click events, from the app's tracking repository and from the login
 * library's tracker, reach a local hit collector with the privacy mode that consent set. Each test
 * starts a new collector, publishes its URL as the piano.collect.url property, and only then
 * builds the repository; the property is cleared and the collector stopped after the test.
 * nextEvent reads hits in the order they were sent and keeps only the first event of each. The
 * repository's user store has no user, so pages report the visitor as not signed in.
 */
package tracking

import analytics.PianoBuilder
import collector.HitCollector
import com.google.firebase.analytics.FirebaseAnalytics
import consent.model.ConsentState
import consent.usecase.SetPrivacyModeUseCase
import app.analytics3.LoginClickEvent
import fr.telrobex.info.utils.loginUtils.LoginConfigUtils
import fr.telrobex.login.core.TrackingPianoFactory
import fr.telrobex.login.core.data.model.PianoLoginTemplatePage
import fr.telrobex.login.core.data.model.User
import fr.telrobex.login.core.data.transformer.PianoMapper
import piano.PianoAction
import fr.telrobex.login.core.data.register.local.UserLocalRepository
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tracking.piano.ConsentMode
import tracking.piano.PianoInMemoryStorage
import tracking.piano.PianoTrackingRepository
import user.UserInfoRepository

/** Page and click events go through the Piano repository to the collector, with the consent's privacy mode. */
@RunWith(RobolectricTestRunner::class)
class PianoTrackingTest {
    private lateinit var collector: HitCollector
    private lateinit var repository: PianoTrackingRepository

    @Before
    fun setUp() {
        collector = HitCollector()
        System.setProperty("piano.collect.url", collector.url)
        val context = RuntimeEnvironment.getApplication()
        // Saves nothing and always returns null: with no user, page events carry
        // visitor_login_status "non_connecte".
        val noUser = object : UserLocalRepository {
            override fun saveUser(user: User) {}
            override fun getUser(): User? = null
        }
        repository = PianoTrackingRepository(
            PianoBuilder(context, 636628, "logs.example"),
            PianoInMemoryStorage,
            UserInfoRepository(noUser),
            FirebaseAnalytics.getInstance(context)
        )
    }

    @After
    fun tearDown() {
        collector.stop()
        System.clearProperty("piano.collect.url")
    }

    /**
     * A null hit fails the test with a message instead of a null-pointer error further on; only
     * events[0] of the hit body is returned.
     */
    private fun nextEvent(): JSONObject {
        val hit = collector.nextHit() ?: throw AssertionError("no hit reached the collector")
        return JSONObject(hit.body).getJSONArray("events").getJSONObject(0)
    }

    @Test
    fun pageEventReachesTheCollectorWithTheConsentsPrivacyMode() = runBlocking {
        // ConsentState.ENABLED is expected to show up as "optin" in the page event's
        // visitor_privacy_mode.
        SetPrivacyModeUseCase(repository).setPrivacyMode(ConsentState.ENABLED)
        TrackPageTemplateUseCase(repository).execute(TrackingPage2.Radio)

        val page = nextEvent()
        assertEquals("page.display", page.getString("name"))
        assertEquals("radio", page.getJSONObject("data").getString("page"))
        assertEquals("optin", page.getJSONObject("data").getString("visitor_privacy_mode"))
        assertEquals("non_connecte", page.getJSONObject("data").getString("visitor_login_status"))

        // Refusing consent: Piano leaves opt-in, and the next click (on that page) says so.
        SetPrivacyModeUseCase(repository).setPrivacyMode(ConsentState.DISABLED)
        // Refused consent gives EXEMPT rather than OPTOUT, so the click is expected to report
        // "exempt".
        assertEquals(ConsentMode.EXEMPT, repository.getPrivacyMode())
        TrackEventUseCase(repository).track(ClickAction.SimpleClickAction("partager"))

        val click = nextEvent().getJSONObject("data")
        assertEquals("partager", click.getString("click"))
        // The click names no page itself: it carries "radio", the page of the last page event sent
        // through the same repository.
        assertEquals("radio", click.getString("page"))
        assertEquals("exempt", click.getString("visitor_privacy_mode"))
    }

    @Test
    fun theLoginModulesClicksAndPagesReachTheCollector() = runBlocking {
        // The login library's Piano tracker is configured with the same site id and log domain
        // that the app's builder uses.
        LoginConfigUtils.initLoginConfig(1, 636628, "logs.example", "", true)
        val loginPiano = TrackingPianoFactory.getInstance(RuntimeEnvironment.getApplication())

        loginPiano.sendPage(PianoMapper().mapTemplatePage(PianoLoginTemplatePage.SignIn))
        val page = nextEvent()
        assertEquals("page.display", page.getString("name"))
        // Kept so that the next page's origin_page can be compared with it.
        val pageName = page.getJSONObject("data").getString("page")

        loginPiano.sendEvent(LoginClickEvent(EventType.CLICK, PianoAction.SIGN_IN, PianoAction.KO, "mot de passe"))
        val click = nextEvent()
        assertEquals("click.action", click.getString("name"))
        // SIGN_IN is expected as "se_connecter" and KO as "ko" in the sent event.
        assertEquals("se_connecter", click.getJSONObject("data").getString("click"))
        assertEquals("ko", click.getJSONObject("data").getString("login_status"))

        // The next page's origin is the sign-in page.
        loginPiano.sendPage(PianoMapper().mapTemplatePage(PianoLoginTemplatePage.SignUp))
        assertEquals(pageName, nextEvent().getJSONObject("data").getString("origin_page"))
    }

    @Test
    fun aStoredOptOutOutlivesConsent() = runBlocking {
        // An opt-out stored before consent is applied stays in place: ENABLED does not replace it
        // with opt-in.
        repository.setPrivacyMode(ConsentMode.OPTOUT)
        SetPrivacyModeUseCase(repository).setPrivacyMode(ConsentState.ENABLED)
        assertEquals(ConsentMode.OPTOUT, repository.getPrivacyMode())
    }
}
