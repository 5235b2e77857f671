/*
 * Builds the video consent once, when the ViewModel is created, and publishes it as a read-only
 * state flow. Observers see null until the coroutine started in init gets a value from
 * ConsentVideoFactory, and then see that value.
 */
package jw

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import consent.ConsentManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import player.consent.Consent
import app.core.AppConfig
import app.prefs2.PreferenceStore
import app.consent.ConsentVideoFactory

class ContentVideoViewModel(
        private val sharedPreferencesManager: PreferenceStore,
        private val consenter: ConsentManager,
        private val appConfig: AppConfig
) : ViewModel() {
    /**
     * Null means the consent has not been built yet, and getVideoConsent is the only writer.
     */
    private val videoConsentState: MutableStateFlow<Consent?> = MutableStateFlow(null)
    val videoConsent: StateFlow<Consent?> = videoConsentState.asStateFlow()

    init {
        getVideoConsent()
    }

    /**
     * Because this runs in viewModelScope, nothing is emitted if the ViewModel is cleared before
     * the factory returns.
     */
    private fun getVideoConsent() {
        viewModelScope.launch {
            val video = ConsentVideoFactory.createVideoConsent(sharedPreferencesManager, consenter)
            videoConsentState.emit(video)
        }
    }

    fun isAppConfigEnabled(): Boolean {
        return appConfig.isDebug
    }
}
