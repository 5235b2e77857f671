/*
 * Sends landing-screen tracking events to a TrackingRepository. Each call launches its own
 * coroutine in viewModelScope on the configured dispatcher.
 */
package fr.telrobex.login.app.view.ui.landing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.telrobex.login.core.tracking.TrackingEvent
import fr.telrobex.login.core.tracking.TrackingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The dispatcher is a constructor parameter that defaults to Dispatchers.Default, so callers can
 * run the sends on another dispatcher.
 */
class LandingPageViewModel(private val trackingRepository: TrackingRepository, private var dispatcher: CoroutineDispatcher = Dispatchers.Default) : ViewModel() {


    /**
     * Returns the launched Job so callers can join or cancel it; the send runs asynchronously and
     * may finish after this method returns.
     */
    fun sendClickEvent(trackingEvent: TrackingEvent, originArea: String? = null): Job {
        return viewModelScope.launch(dispatcher) {
            trackingRepository.sendEvent(trackingEvent, originArea)
        }
    }

    fun sendScreenEvent(originArea: String? = null): Job {
        return viewModelScope.launch(dispatcher) {
            trackingRepository.sendEvent(TrackingEvent.LANDING_SCREEN, originArea)
        }
    }
}
