/*
 * Sends the tracking for the blocked-account screen. One call sends a sign-in failure event with a
 * fixed page detail and no page provenance. The other sends the Blocked template page through the
 * helper inherited from TrackingViewModel.
 */
package fr.telrobex.login.app.view.ui.blocked

import androidx.lifecycle.viewModelScope
import fr.telrobex.login.core.data.model.PianoLoginTemplatePage
import fr.telrobex.login.core.tracking.TrackingEvent
import fr.telrobex.login.core.tracking.TrackingRepository
import fr.telrobex.login.core.tracking.TrackingViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BlockedAccountViewModel(
    private val trackingRepository: TrackingRepository,
    private var dispatcher: CoroutineDispatcher = Dispatchers.Default
) : TrackingViewModel(trackingRepository, dispatcher) {

    /**
     * Runs on the injected dispatcher, which is Dispatchers.Default unless another is passed. It
     * returns the Job so that a caller can wait on it or cancel it.
     */
    fun sendScreenEventError(): Job = viewModelScope.launch(dispatcher) {
        trackingRepository.sendEvent(
            event = TrackingEvent.SIGN_IN_FAILED,
            pageProvenance = null,
            details = PAGE_INDICATOR
        )
    }

    fun sendTemplatePage() {
        sendPianoTemplatePage(PianoLoginTemplatePage.Blocked)
    }

    companion object {
        private const val PAGE_INDICATOR = "e_mail_ou_mot_de_passe_incorrect"
    }
}
