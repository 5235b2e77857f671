/*
 * Backs the launch-screen settings page. On creation it reports a page view through the tracking
 * use case. It then answers which launch screen is stored and writes the user's new choice. Every
 * read and write goes through LaunchDisplayPrefs against the injected PreferenceStore, so both
 * classes depend on the same five preference keys.
 */
package homepage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.telrobex.apps.info.R
import kotlinx.coroutines.launch
import app.prefs2.PreferenceStore
import tracking.TrackPageTemplateUseCase
import tracking.TrackingPage2

class DefaultHomePageSettingsViewModel(
    private val prefs: PreferenceStore,
    private val trackPageTemplateUseCase: TrackPageTemplateUseCase,
) : ViewModel() {

    /**
     * The page view is tracked once per ViewModel instance, in a coroutine that viewModelScope
     * cancels if the ViewModel is cleared first.
     */
    init {
        trackVisibility()
    }

    private fun trackVisibility() = viewModelScope.launch {
        trackPageTemplateUseCase(TrackingPage2.SettingsHomePage)
    }

    fun isHomeDisplay() = LaunchDisplayPrefs.isHomeSelected(prefs)

    fun isLiveDisplay() = LaunchDisplayPrefs.isLiveSelected(prefs)

    fun isMySpaceDisplay() = LaunchDisplayPrefs.isMySpaceSelected(prefs)

    fun isRadioDisplay() = LaunchDisplayPrefs.isRadioSelected(prefs)

    fun isTvDisplay() = LaunchDisplayPrefs.isTvSelected(prefs)

    /**
     * A null or unrecognised view id falls back to the home key, so every call still selects
     * exactly one of the five screens.
     */
    fun onLaunchDisplaySelected(viewId: Int?) {
        when (viewId) {
            R.id.home -> LaunchDisplayPrefs.selectLaunchDisplay(prefs, "homeLaunchDisplay")
            R.id.live -> LaunchDisplayPrefs.selectLaunchDisplay(prefs, "liveLaunchDisplay")
            R.id.radio -> LaunchDisplayPrefs.selectLaunchDisplay(prefs, "radioLaunchDisplay")
            R.id.tv -> LaunchDisplayPrefs.selectLaunchDisplay(prefs, "tvLaunchDisplay")
            R.id.my_space -> LaunchDisplayPrefs.selectLaunchDisplay(prefs, "myspaceLaunchDisplay")
            else -> LaunchDisplayPrefs.selectLaunchDisplay(prefs, "homeLaunchDisplay")
        }
    }
}
