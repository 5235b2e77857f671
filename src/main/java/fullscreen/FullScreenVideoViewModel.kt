/*
 * Loads the video consent once, when the view model is created, and exposes it as a read-only
 * StateFlow. The flow starts at null, so collectors must wait for a non-null value.
 */
package fullscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consent.ConsentVideoFactory
import app.prefs2.PreferenceStore
import consent.ConsentManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import player.consent.Consent

class FullScreenVideoViewModel(private val prefs: PreferenceStore, private val consenter: ConsentManager) : ViewModel() {

    //region Variables
    private val consentState: MutableStateFlow<Consent?> = MutableStateFlow(null)
    val consentFlow: StateFlow<Consent?> = consentState.asStateFlow()
    //endregion

    //region Override
    init {
        loadConsent()
    }
    //endregion

    //region Data
    fun loadConsent(){
        // Runs in viewModelScope, so it is cancelled on clear; calling loadConsent again replaces
        // the value, and the StateFlow skips a value equal to the current one.
        viewModelScope.launch {
            val response = ConsentVideoFactory.createVideoConsent(prefs, consenter)
            consentState.emit(response)
        }
    }
    //endregion
}
