/*
 * Keeps analytics trackers in line with the user's consent choices and reports how the user moves
 * through the consent notice and preferences screens. A consent change runs refreshAll, which
 * reads each vendor's ConsentState from ConsentManager and passes it to TrackersLegacy, the Piano
 * privacy use case and the login visitor mode, while ready reapplies only Piano privacy. Click and
 * show callbacks launch coroutines on one shared scope that send NoticeAction, ParameterAction,
 * ParameterChoices, PartnersAction or screen events through TrackEventUseCase. Notice visibility
 * is written to the notice viewer on show and on hide.
 */
package consent

import app.analytics4.AnalyticsVendor
import consent.model.ConsentState
import consent.model.NoticeState
import consent.model.PurposeId
import consent.model.toLoginConsent
import consent.usecase.GetPrivacyModeUseCase
import consent.usecase.SetPrivacyModeUseCase
import fr.telrobex.info.utils.loginUtils.LoginConfigUtils
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickDisagreeEvent
import io.didomi.sdk.events.NoticeClickViewVendorsEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickVendorSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickViewVendorsEvent
import io.didomi.sdk.events.ReadyEvent
import io.didomi.sdk.events.ShowNoticeEvent
import io.didomi.sdk.events.ShowPreferencesEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import tracking.NoticeAction
import tracking.ParameterAction
import tracking.ParameterChoices
import tracking.PartnersAction
import tracking.ScreenEvent
import tracking.legacy.TrackersLegacy
import tracking.piano.ConsentMode
import tracking.TrackEventUseCase

class ConsentEventListener(
    private val consenter: ConsentManager,
    private val setPrivacyUseCase: SetPrivacyModeUseCase,
    private val getPrivacyUseCase: GetPrivacyModeUseCase,
    private val trackEventUseCase: TrackEventUseCase,
    private val trackersLegacy: TrackersLegacy,
): EventListener() {
    /**
     * SupervisorJob lets one launched coroutine fail without cancelling the scope or the other
     * launches, and Dispatchers.IO moves this work off the thread that delivers the callbacks.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun consentChanged(event: ConsentChangedEvent) {
       // Any consent change syncs every vendor again, not only the vendor that changed.
       refreshAll()
    }

    private fun syncAdjust(){
        val adjustState = consenter.getVendorConsent(AnalyticsVendor.ADJUST)
        // Only ENABLED switches Adjust on, and every other state switches it off.
        trackersLegacy.setAdjustEnabled(adjustState == ConsentState.ENABLED)
    }

    private fun syncChartbeat(){
        val chartbeatState = consenter.getVendorConsent(AnalyticsVendor.CHARTBEAT)
        // Chartbeat uses separate enable and disable calls instead of a boolean setter, with the
        // same rule that only ENABLED turns it on.
        if(chartbeatState == ConsentState.ENABLED){
            trackersLegacy.enableChartbeat()
        }else{
            trackersLegacy.disableChartbeat()
        }
    }

    private fun syncFirebaseAnalytics(){
        val firebaseAnalyticsState = consenter.getVendorConsent(AnalyticsVendor.FIREBASE_ANALYTICS)
        val isFirebaseEnabled = firebaseAnalyticsState == ConsentState.ENABLED
        trackersLegacy.setFirebaseAnalyticsEnabled(isFirebaseEnabled)
    }

    override fun hideNotice(event: HideNoticeEvent) {
        super.hideNotice(event)
        val cmpViewer= consenter.noticeViewer()
        // This runs directly on the calling thread, whereas showNotice sets SHOWN inside a
        // launched coroutine after tracking the screen.
        cmpViewer.setNoticeState(NoticeState.HIDE)
    }

    private fun setupLoginPrivacy(){
        scope.launch {
            val atInternetState = consenter.getVendorConsent(AnalyticsVendor.AT_INTERNET)
            // Privacy counts as active only when the stored mode is OPTOUT, and toLoginConsent
            // converts the AT Internet state into the consent type that the login utility expects.
            val privacyActive = getPrivacyUseCase.getPrivacyMode() == ConsentMode.OPTOUT

            LoginConfigUtils.applyVisitorMode(privacyActive, atInternetState.toLoginConsent())
        }
    }

    private fun setupPianoPrivacy() {
        scope.launch {
            val atInternetState = consenter.getVendorConsent(AnalyticsVendor.AT_INTERNET)
            // The Piano privacy mode comes from AT Internet vendor consent, and the use case
            // receives the raw ConsentState.
            setPrivacyUseCase
                .setPrivacyMode(atInternetState)
        }
    }

    private fun refreshAll(){
        syncAdjust()
        // The Piano and login steps launch coroutines and return at once, while Adjust, Firebase
        // and Chartbeat finish syncing before refreshAll returns.
        setupPianoPrivacy()
        syncFirebaseAnalytics()
        syncChartbeat()
        setupLoginPrivacy()
    }

    override fun noticeClickAgree(event: NoticeClickAgreeEvent) {
        scope.launch {
            // NoticeAction carries true for agree and false for disagree.
            trackEventUseCase.track(NoticeAction(true))
        }
    }

    override fun noticeClickDisagree(event: NoticeClickDisagreeEvent) {
        scope.launch {
            trackEventUseCase.track(NoticeAction(false))
        }
    }

    override fun noticeClickViewVendors(event: NoticeClickViewVendorsEvent) {
        // preferencesClickViewVendors reports the same cmp_partenaires screen, so both ways into
        // the vendor list are tracked as one screen.
        scope.launch {   trackEventUseCase.track(ScreenEvent.SimpleScreen("cmp_partenaires")) }
    }

    override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {
        scope.launch {
            trackEventUseCase.track(ParameterAction(true))
        }
    }

    override fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {
        scope.launch {   trackEventUseCase.track(ParameterAction(false)) }
    }

    override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {
        scope.launch {
            // The argument order is audience measurement, targeted advertising, then custom
            // content. For example, if only audience measurement is enabled, the call is
            // ParameterChoices(true, false, false).
            val firstTracker = consenter.isPurposeEnabled(PurposeId.AUDIENCE_MEASUREMENT)
            val secondTracker = consenter.isPurposeEnabled(PurposeId.TARGETED_ADVERTISING)
            val thirdTracker = consenter.isPurposeEnabled(PurposeId.CUSTOM_CONTENT)

            trackEventUseCase.track(ParameterChoices(firstTracker, secondTracker, thirdTracker))
        }
    }

    override fun preferencesClickVendorSaveChoices(event: PreferencesClickVendorSaveChoicesEvent) {
        scope.launch {
            // The event carries no per-vendor values and records only that vendor choices were
            // saved.
            trackEventUseCase.track(PartnersAction.instance)
        }
    }

    override fun preferencesClickViewVendors(event: PreferencesClickViewVendorsEvent) {
        scope.launch {   trackEventUseCase.track(ScreenEvent.SimpleScreen("cmp_partenaires")) }
    }

    /**
     * The user's stored choices are kept at each start (nothing here resets them), and Piano
     * privacy is set from them.
     */
    override fun ready(event: ReadyEvent) {
        super.ready(event)
        // Adjust, Firebase, Chartbeat and the login mode are not refreshed here and change only on
        // consentChanged.
        setupPianoPrivacy()
    }

    override fun showNotice(event: ShowNoticeEvent) {
        scope.launch {
            trackEventUseCase.track(ScreenEvent.SimpleScreen("cmp_notice"))
            val cmpViewer= consenter.noticeViewer()
            // SHOWN is set only after the screen event has been tracked.
            cmpViewer.setNoticeState(NoticeState.SHOWN)
        }
    }

    override fun showPreferences(event: ShowPreferencesEvent) {
        super.showPreferences(event)
        // super runs first, and tracking then proceeds in the background.
        scope.launch {   trackEventUseCase.track(ScreenEvent.SimpleScreen("cmp_parametrer")) }
    }
}
