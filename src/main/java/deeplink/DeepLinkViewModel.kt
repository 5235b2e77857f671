/*
 * Passes deeplink properties to TrackDeeplinkEventUseCase inside viewModelScope, so the call
 * returns at once and the work is cancelled when the ViewModel is cleared.
 */
package deeplink

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tracking.TrackDeeplinkEventUseCase

class DeepLinkViewModel(
    private val trackDeeplinkEventUseCase: TrackDeeplinkEventUseCase
) : ViewModel() {

    fun trackDeeplinkEvent(properties: Map<String, String>) {
        viewModelScope.launch {
            trackDeeplinkEventUseCase.execute(properties)
        }
    }
}
