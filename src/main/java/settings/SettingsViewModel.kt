/*
 * Keeps the debug menu click counter and launches Settings page tracking in viewModelScope, so
 * both outlive the fragment's view.
 */
package settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import tracking.TrackPageTemplateUseCase
import kotlinx.coroutines.launch
import tracking.TrackingPage2

class SettingsViewModel constructor(
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase
) : ViewModel() {

    /**
     * Both debug entry points share this count, so clicks 10, 20 and 30 return true.
     */
    private var clickCount = 0

    // The debug menu opens on every tenth click.
    fun shouldShowDebugMenu(): Boolean {
        clickCount++
        return (clickCount % 10 == 0)
    }

    /**
     * Tracking
     */

    fun trackVisibility() = viewModelScope.launch {
        trackPageTemplateUseCase(TrackingPage2.Settings2)
    }

    companion object

}
