/*
 * Reports page views for the Cgu page and the confidentiality page to the tracking use case. Each
 * call starts its own coroutine in viewModelScope, so tracking still in progress is cancelled when
 * the ViewModel is cleared.
 */
package app.settings2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import tracking.TrackingPage2 as TrackingPage
import tracking.TrackPageTemplateUseCase
import kotlinx.coroutines.launch

class ConfidentialitySettingsViewModel(
        private val trackPageTemplateUseCase: TrackPageTemplateUseCase
) : ViewModel() {

    fun trackCGUVisibility() = viewModelScope.launch {
        trackPageTemplateUseCase.execute(TrackingPage.Cgu)
    }

    fun trackVisibility() = viewModelScope.launch {
        trackPageTemplateUseCase.execute(TrackingPage.Confidentiality)
    }
}
