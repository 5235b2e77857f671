/*
 * Runs token and event repository work in viewModelScope on the injected dispatcher (IO by
 * default), switching to Dispatchers.Main only to call caller-supplied callbacks. The logout paths
 * publish NOT_AUTHENTICATED through tokenExpired so token observers react. Events are saved
 * through EventRepository and read back as LiveData, which featureUserTokenExpired watches for
 * TOKEN_EXPIRED_REDIRECT_NOW.
 */
package fr.telrobex.login.app.view.ui.event

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.telrobex.login.core.data.event.EventDisplayState
import fr.telrobex.login.core.data.event.EventState
import fr.telrobex.login.core.data.model.RoomToken
import fr.telrobex.login.core.data.register.local.EventRepository
import fr.telrobex.login.core.data.register.local.TokenRepository
import fr.telrobex.login.core.tracking.TrackingRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginEventViewModel(private val trackingRepository: TrackingRepository,
                          private val eventRepository: EventRepository,
                          private val tokenRepository: TokenRepository,
                          private var dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    fun refreshAccessToken() {
        viewModelScope.launch(dispatcher) {
            // Call into account manager to return a valid access oauth token
            tokenRepository.getToken(false, EventState.TOKEN_EXPIRED_REDIRECT_NOW)
        }
    }

    fun logOutUser(trackingEventDelegate : () -> Job) {
        viewModelScope.launch(dispatcher) {
            try {
                // A failed logout is only printed, so the NOT_AUTHENTICATED broadcast below still
                // goes out.
                tokenRepository.logoutUser()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Send logged out to all observers
            tokenRepository.tokenExpired(EventState.NOT_AUTHENTICATED)
            // The nested launch runs in the same viewModelScope, so the callback is skipped if the
            // view model is cleared first; the Job the delegate returns is ignored.
            viewModelScope.launch(Dispatchers.Main) {
                // Send tracking event via callback but on main thread
                trackingEventDelegate.invoke()
            }
        }
    }

    fun silentLogOutUser() {
        viewModelScope.launch(dispatcher) {
            try {
                tokenRepository.logoutUser()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            tokenRepository.tokenExpired(EventState.NOT_AUTHENTICATED)
        }
    }

    /**
     * Unlike the two methods above, this never calls logoutUser and only broadcasts
     * NOT_AUTHENTICATED.
     */
    fun logOutUser() {
        viewModelScope.launch(dispatcher) {
            // Send logged out to all observers
            tokenRepository.tokenExpired(EventState.NOT_AUTHENTICATED)
        }
    }


    fun initLoginLibrary(isUserLogged: Consumer<Boolean>) {
        viewModelScope.launch(dispatcher) {
            // Try to get the token first, then report on the main thread whether the user is logged
            val token = tokenRepository.getToken(false, EventState.NOT_AUTHENTICATED)

            viewModelScope.launch(Dispatchers.Main) {
                // A null token counts as logged out: if getToken returns null, the callback
                // receives false.
                isUserLogged.accept(token != null)
            }
        }
    }

    fun observeLastEvent(): LiveData<EventDisplayState> {
        return eventRepository.getTheLastLiveEvent()
    }

    fun observeLiveToken(): LiveData<RoomToken> {
        return tokenRepository.getLiveDataToken()
    }

    fun updateNextEvent(event: EventDisplayState) {
        viewModelScope.launch(dispatcher) {
            val lastEvent = eventRepository.getTheLastEvent()
            // Saves only when a stored event exists and differs by equals. An event equal to the
            // last one is skipped, and with nothing stored yet nothing is saved, so the first
            // event must come through createNextEvent.
            if (event != lastEvent && lastEvent != null) {
                eventRepository.saveNewEvent(event)
            }
        }
    }

    fun createNextEvent(event: EventDisplayState) {
        viewModelScope.launch(dispatcher) {
            eventRepository.saveNewEvent(event)
        }
    }

    fun featureUserTokenExpired(
        lifecycleOwner: LifecycleOwner,
        tokenExpiredDelegate : (() -> Unit)
    ) {
        // Each call adds another observer bound to lifecycleOwner. LiveData also delivers the
        // current value when the owner becomes active, so an already stored expiry event fires the
        // callback right away.
        eventRepository.getTheLastLiveEvent().observe(lifecycleOwner) { event ->
            if (event?.currentState == EventState.TOKEN_EXPIRED_REDIRECT_NOW) {
                // Send back token updated event to feature with callback
                tokenExpiredDelegate.invoke()
            }
        }
    }
}
