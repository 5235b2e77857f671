/*
 * Backs the consent settings screen. On creation it records a page view and loads the current
 * opt-out status into a StateFlow that starts as null. applyConsent reads the vendor's consent
 * once and passes the switch value, with that consent, both to the privacy-mode use case and to
 * the login visitor mode.
 */
package settings.consent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.AnalyticsVendor
import consent.ConsentManager
import consent.model.toLoginConsent
import consent.usecase.GetOptOutStatusUseCase
import consent.usecase.SetPrivacyModeUseCase
import fr.telrobex.info.utils.loginUtils.LoginConfigUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tracking.TrackPageTemplateUseCase
import tracking.TrackingPage2

class ConsentSettingsViewModel (
    private val getOptOutStatusUseCase: GetOptOutStatusUseCase,
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase,
    private val setPianoPrivacyUseCase: SetPrivacyModeUseCase,
    private val consenter: ConsentManager
) : ViewModel() {

    /**
     * Null stands for "not loaded yet". Only the read-only view below is exposed.
     */
    private val mutableOptOutState = MutableStateFlow<Boolean?>(null)
    private val optOutStatus: StateFlow<Boolean?> = mutableOptOutState.asStateFlow()

    fun getOptOutStatusFlow(): StateFlow<Boolean?> = optOutStatus

    /**
     * Runs once per view model instance, so a page view is not tracked again on rotation.
     */
    init {
        trackVisibility()
        getPianoPrivacyMode()
    }

    private fun trackVisibility() = viewModelScope.launch {
        trackPageTemplateUseCase.execute(TrackingPage2.AudienceAtInternet)
    }

    /**
     * Public, so it can be called again to reload. A StateFlow does not notify collectors when the
     * emitted value equals the current one.
     */
    fun getPianoPrivacyMode() = viewModelScope.launch {
        val isOptedOut = getOptOutStatusUseCase.isOptedOut()
        mutableOptOutState.emit(isOptedOut)
    }

    /**
     * Both calls receive the same consent snapshot, read once here, and run synchronously on the
     * caller's thread.
     */
    fun applyConsent(isChecked: Boolean) {
        consenter.getVendorConsent(AnalyticsVendor.AT_INTERNET).let { consentState ->
            setPianoPrivacyUseCase.applyPrivacyMode(isChecked, consentState)
            LoginConfigUtils.applyVisitorMode(
                isChecked,
                consentState.toLoginConsent(),
            )
        }
    }
}
