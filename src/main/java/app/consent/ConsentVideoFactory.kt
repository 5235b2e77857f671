/*
 * Builds the player's Consent object from stored and consent-manager state. The stored TCF string
 * and the cookie opt-in go into SessionParams. Consent is fetched for three analytics vendors plus
 * Piano, and each consent-manager state is mapped onto the player's ConsentState.
 */
package app.consent

import app.analytics4.AnalyticsVendor
import app.prefs2.PreferenceStore
import consent.ConsentManager
import consent.model.ConsentState
import player.consent.Consent
import player.consent.SessionParams

object ConsentVideoFactory {

    suspend fun createVideoConsent(
        prefs: PreferenceStore,
        consentManager: ConsentManager
    ): Consent {
        // If readString yields null, orEmpty passes an empty string instead, so SessionParams
        // never receives null.
        val tcfString = prefs.readString("IABTCF_TCString", "").orEmpty()
        val optInState = getOptInState(consentManager)
        val sessionParams = SessionParams(tcfString, optInState)
        val estat = consentManager.getVendorConsent(AnalyticsVendor.ESTAT)
        val valnora = consentManager.getVendorConsent(AnalyticsVendor.VALNORA)
        val nielsen = consentManager.getVendorConsent(AnalyticsVendor.NIELSEN)
        val piano = consentManager.getPianoConsent()
        // The arguments are positional: piano, then estat, nielsen and valnora. This differs from
        // the fetch order above, so keep the two in step.
        return Consent(
            sessionParams,
            piano.toConsentStatus(),
            estat.toVendorStatus(),
            nielsen.toVendorStatus(),
            valnora.toVendorStatus()
        )
    }

    private fun getOptInState(consentManager: ConsentManager): Consent.OptInState {
        // Disabled cookies mean OPT_OUT; every other case is reported as OPT_IN.
        return if (consentManager.isCookiesDisabled()) Consent.OptInState.OPT_OUT
        else Consent.OptInState.OPT_IN
    }

    /**
     * This is an expression when with no else, so adding a ConsentState value stops compilation
     * until it is mapped here. Piano's DISABLED stays DISABLED.
     */
    private fun ConsentState.toConsentStatus() = when (this) {
        ConsentState.ENABLED -> Consent.ConsentState.ENABLED
        ConsentState.DISABLED -> Consent.ConsentState.DISABLED
        ConsentState.EXEMPTED -> Consent.ConsentState.EXEMPTED
    }

    /**
     * Unlike toConsentStatus, anything other than ENABLED, DISABLED included, becomes EXEMPTED for
     * the three vendors.
     */
    private fun ConsentState.toVendorStatus() = when (this) {
        ConsentState.ENABLED -> Consent.ConsentState.ENABLED
        else -> Consent.ConsentState.EXEMPTED
    }
}
