/*
 * Builds a Consenter by hand over a real PianoTrackingRepository, then drives Didomi's agree-all
 * and disagree-all calls and checks where the choice lands: the AT_INTERNET vendor state, Piano's
 * privacy mode, Chartbeat page views seen by a local HitCollector, and LoginManager's visitor
 * mode. Piano's mode and the login module's visitor mode change asynchronously, so both are polled
 * for up to five seconds rather than asserted at once. The steps must keep their order:
 * initialize, idle the main looper, and only then read state. The collector's URL is set before
 * AnalyticsTracker is built. A second initialize at the end checks that the refusal survives.
 */
package consent

import analytics.PianoBuilder
import app.analytics4.AnalyticsVendor
import app.core.AppConfig
import app.core.ChartbeatConfig
import app.core.ContentDomainConfig
import app.core.DidomiConfig
import app.core.LegacyTracker
import app.core.LiveConfig
import app.core.PianoConfig
import com.adjust.sdk.Adjust
import com.google.firebase.analytics.FirebaseAnalytics
import consent.model.ConsentInfo
import consent.model.ConsentState
import consent.usecase.GetPrivacyModeUseCase
import consent.usecase.SetPrivacyModeUseCase
import fr.telrobex.info.utils.loginUtils.LoginConfigUtils
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.VisitorMode
import fr.telrobex.login.core.data.model.User
import fr.telrobex.login.core.data.register.local.UserLocalRepository
import io.didomi.sdk.Didomi
import analytics.AnalyticsTracker
import app.prefs2.PreferenceStore
import collector.HitCollector
import fr.telrobex.apps.info.data.api.ApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import tracking.TrackEventUseCase
import tracking.legacy.TrackersLegacy
import tracking.piano.ConsentMode
import tracking.piano.PianoInMemoryStorage
import tracking.piano.PianoTrackingRepository
import user.UserInfoRepository

/** Consent is set up at start, the user's choice reaches Piano's privacy mode, and the next start keeps it. */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {

    @Test
    fun refusingConsentTakesPianoOutOfOptIn() {
        // Besides being passed whole to TrackersLegacy and Consenter, only this config's Piano
        // site id and domain are read again, by PianoBuilder and LoginConfigUtils.
        val context = RuntimeEnvironment.getApplication()
        val appConfig = AppConfig(
            false, "fr.telrobex.apps.info", PianoConfig(636628, "logs.example"), LiveConfig("https://live.example"),
            ContentDomainConfig("portal.example", "newsroom.example"), ChartbeatConfig("1", "portal.example"),
            LegacyTracker(1), DidomiConfig("key", false), false
        )
        // A user store that never holds anyone: saveUser discards its argument and getUser always
        // returns null, so UserInfoRepository works without a logged-in user.
        val noUser = object : UserLocalRepository {
            override fun saveUser(user: User) {}
            override fun getUser(): User? = null
        }
        // PianoInMemoryStorage is passed without being constructed, so the privacy mode it keeps
        // is one shared instance rather than per test.
        val piano = PianoTrackingRepository(
            PianoBuilder(context, appConfig.pianoConfig.siteId, appConfig.pianoConfig.domain),
            PianoInMemoryStorage, UserInfoRepository(noUser), FirebaseAnalytics.getInstance(context)
        )
        // The set, get and track use cases all wrap the same piano repository, so the mode the
        // Consenter sets is the one awaitMode reads back.
        val consenter = Consenter(
            SetPrivacyModeUseCase(piano), GetPrivacyModeUseCase(piano), TrackEventUseCase(piano),
            TrackersLegacy(context, appConfig, Adjust.getDefaultInstance(), FirebaseAnalytics.getInstance(context)),
            appConfig
        )

        // The login configuration is set up before consent starts, because the end of the test
        // reads LoginManager.config.visitorMode.
        LoginConfigUtils.initLoginConfig(1, appConfig.pianoConfig.siteId, appConfig.pianoConfig.domain, "", true)
        consenter.initialize(context)
        // Runs the work that initialize posted to the main looper, so the state read next reflects
        // it.
        ShadowLooper.idleMainLooper()
        // blockingFirst waits for the first value of the state stream and returns it.
        assertEquals(ConsentInfo.READY, consenter.getState().blockingFirst())
        // Before the reader answers, Piano must be in EXEMPT mode.
        awaitMode(piano, ConsentMode.EXEMPT)

        // The collector records Chartbeat hits; its URL goes into the chartbeat.collect.url system
        // property so that the hits reach it.
        val chartbeat = HitCollector()
        System.setProperty("chartbeat.collect.url", chartbeat.url)
        val metrics = AnalyticsTracker(context, ApiService.ApiServiceFactory().create(), PreferenceStore(context), consenter, Adjust.getDefaultInstance())

        // Agreeing to all must mark AT_INTERNET ENABLED and move Piano to OPTIN.
        Didomi.getInstance().setUserAgreeToAll()
        assertEquals(ConsentState.ENABLED, consenter.getVendorConsent(AnalyticsVendor.AT_INTERNET))
        awaitMode(piano, ConsentMode.OPTIN)
        // With consent, Chartbeat is set up and page views reach it.
        metrics.trackView("/politique/article.html", "Un article")
        // nextHit returns the next recorded hit or null; the safe calls make a missing hit fail
        // the assertion instead of throwing.
        assertEquals(true, chartbeat.nextHit()?.path?.contains("article.html"))

        Didomi.getInstance().setUserDisagreeToAll()
        assertEquals(ConsentState.DISABLED, consenter.getVendorConsent(AnalyticsVendor.AT_INTERNET))
        awaitMode(piano, ConsentMode.EXEMPT)
        metrics.trackView("/politique/autre.html", "Un autre")
        // After the refusal, the second page view must produce no hit at all, so nextHit(1)
        // returns null.
        assertEquals(null, chartbeat.nextHit(1))
        chartbeat.stop()
        // The login module gets the refusal too.
        val end = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to five seconds, because the refusal reaches the login module
        // asynchronously; the assertion after the loop reports the last value seen.
        while (LoginManager.config.visitorMode != VisitorMode.OPT_OUT && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(VisitorMode.OPT_OUT, LoginManager.config.visitorMode)

        // The next start keeps the refusal once the platform is ready again (it was wiped at each start).
        consenter.initialize(context)
        // Runs the posted start-up work again before the vendor state is read.
        ShadowLooper.idleMainLooper()
        assertEquals(ConsentState.DISABLED, consenter.getVendorConsent(AnalyticsVendor.AT_INTERNET))
    }

    /**
     * Reads the suspend getPrivacyMode inside runBlocking every 20 ms until it equals expected or
     * five seconds pass. If the mode changes after 70 ms, the fifth read, at about 80 ms, ends the
     * loop. The final assertion shows the last mode read when it times out.
     */
    private fun awaitMode(piano: PianoTrackingRepository, expected: ConsentMode) {
        val end = System.currentTimeMillis() + 5000
        var mode = runBlocking { piano.getPrivacyMode() }
        while (mode != expected && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            mode = runBlocking { piano.getPrivacyMode() }
        }
        assertEquals(expected, mode)
    }
}
