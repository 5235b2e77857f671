/*
 * Base view model that passes login tracking calls on to TrackingRepository. Each send is launched
 * on the injected dispatcher inside viewModelScope, so callers return at once and any pending
 * sends are cancelled when the view model is cleared.
 */
package fr.telrobex.login.core.tracking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import tracking.EventType
import app.analytics3.LoginClickEvent
import piano.PianoAction
import fr.telrobex.login.core.data.model.PianoLoginTemplatePage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

open class TrackingViewModel(
    private val trackingRepository: TrackingRepository,
    private val dispatcher: CoroutineDispatcher
): ViewModel() {

    fun sendPianoEvent(
        action: PianoAction,
        status: Boolean?,
        error: String? = null
    ) {
        viewModelScope.launch(dispatcher) {
            trackingRepository.sendPianoEvent(
                LoginClickEvent(EventType.CLICK, action, status?.let { if (it) PianoAction.OK else PianoAction.KO }, error)
            )
        }
    }

    fun sendPianoTemplatePage(pianoLoginTemplatePage: PianoLoginTemplatePage) {
        viewModelScope.launch(dispatcher) {
            trackingRepository.sendPianoTemplatePage(pianoLoginTemplatePage)
        }
    }
}
