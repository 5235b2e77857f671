/*
 * Drives a sign-up screen. It checks whether an email is free and posts a new user's registration.
 * On success it stores the token, the fetched user and an authenticated event, then publishes the
 * result through displayState. Network and storage work runs inside viewModelScope on the injected
 * dispatcher, while the email check hands its result to the caller's callback on the main
 * dispatcher. Tracking goes through trackingRepository and inherited helpers, several calls tagged
 * with the PAGE constant.
 */
package fr.telrobex.login.app.view.ui.signup

import piano.PianoAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.DataResult
import fr.telrobex.login.core.data.event.EventDisplayState
import fr.telrobex.login.core.data.event.EventState
import fr.telrobex.login.core.data.model.PianoLoginTemplatePage
import fr.telrobex.login.core.data.model.getPublicIdFormatted
import fr.telrobex.login.core.data.model.api.UserRegisterDTO
import fr.telrobex.login.core.data.model.displayable.RegisterDisplayable
import fr.telrobex.login.core.data.model.displayable.SearchEmailDisplayable
import fr.telrobex.login.core.data.register.local.EventRepository
import fr.telrobex.login.core.data.register.local.TokenRepository
import fr.telrobex.login.core.data.register.local.UserLocalRepository
import fr.telrobex.login.core.data.register.web.ConnectRepository
import fr.telrobex.login.core.data.register.web.UserRegisterRepository
import fr.telrobex.login.core.data.register.web.UserRepository
import fr.telrobex.login.core.service.PublicIdRepository
import fr.telrobex.login.core.sharedpreference.SharedPreferencesManager
import fr.telrobex.login.core.tracking.TrackingEvent
import fr.telrobex.login.core.tracking.TrackingRepository
import fr.telrobex.login.core.tracking.TrackingViewModel
import fr.telrobex.login.core.utils.tracking.LoginTracking
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RegisterUserViewModel(
    private val userRegisterRepository: UserRegisterRepository,
    private val trackingRepository: TrackingRepository,
    private val tokenRepository: TokenRepository,
    private val eventRepository: EventRepository,
    private var publicIdServiceBuilder: PublicIdRepository,
    private var connectRepository: ConnectRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val userRepository: UserRepository,
    private var userLocalRepository: UserLocalRepository,
    private var sharedPref: SharedPreferencesManager,
    private var appProduct: String
) : TrackingViewModel(trackingRepository, dispatcher) {

    /**
     * Written only with postValue because registerUser runs off the main thread; observers first
     * see Loading, then whatever the repository returned.
     */
    private val _displayState: MutableLiveData<RegisterDisplayable> = MutableLiveData()
    val displayState: LiveData<RegisterDisplayable> = _displayState

    /**
     * The appProduct parameter shadows the constructor field, so registration uses the caller's
     * value.
     */
    private suspend fun registerUserAndGetTokenIfSucceed(
        dto: UserRegisterDTO,
        appProduct: String
    ): RegisterDisplayable =
        userRegisterRepository.postNewUserAndGetTokenIfSuccess(appProduct, dto)

    /**
     * Fetches the user with the fresh token, but using the constructor's appProduct rather than
     * the one passed to registerUser. A failed fetch or null data is silently ignored, so the
     * registration still reports success. The public-id service starts only when the saved user
     * has no formatted public id.
     */
    private suspend fun saveUserAndLaunchPublicIdService(success: RegisterDisplayable.Success) {
        val result = userRepository.getUser(appProduct, success.token)
        if (result is DataResult.Success) {
            result.data?.let {
                userLocalRepository.saveUser(it)
                if (it.getPublicIdFormatted() == null) {
                    publicIdServiceBuilder.launchPublicIdService()
                }
            }
        }
    }

    /**
     * Only two outcomes are tracked: suggestions, and every other displayed case as an
     * already-existing email.
     */
    internal fun trackEmailAssistant(displayable: SearchEmailDisplayable) {
        val event = if (displayable.isSuggestion) {
            TrackingEvent.REGISTER_SCREEN_EMAIL_SUGGESTION
        } else {
            TrackingEvent.REGISTER_SCREEN_EMAIL_ALREADY_EXISTS
        }

        sendScreenEvent(event)
    }

    fun checkIfAccountExist(action: (SearchEmailDisplayable) -> Unit, appProduct: String, email: String) {
        viewModelScope.launch(dispatcher) {
            val searchEmailResult = connectRepository.searchEmail(appProduct, email)
            // Nested launch switches to Main so the callback can update the UI; the outer
            // coroutine does not wait for it.
            viewModelScope.launch(Dispatchers.Main) {
                // isSuggestion needs the email to be available and suggestion to be true, so a
                // null suggestion counts as false. In shouldDisplay, && binds tighter than ||.
                // Example: available=true, suggestion=null gives shouldDisplay false, so nothing
                // is tracked. Example: available=false gives shouldDisplay true, tracked as
                // already exists.
                val displayable = SearchEmailDisplayable(
                    isAvailable = searchEmailResult.available,
                    isSuggestion = searchEmailResult.suggestion == true &&
                            searchEmailResult.available,
                    message = searchEmailResult.message,
                    shouldDisplay = !searchEmailResult.available || searchEmailResult.suggestion == true &&
                            searchEmailResult.available
                )
                action(displayable)
                if (displayable.shouldDisplay) {
                    trackEmailAssistant(displayable)
                }
            }
        }
    }

    /**
     * Returns the launched Job; every branch ends by posting a displayable, replacing Loading.
     */
    fun registerUser(newUser: UserRegisterDTO, appProduct: String) =
        viewModelScope.launch(dispatcher) {
            trackingRepository.sendEvent(TrackingEvent.REGISTER_CLICK_ON_VALIDATE, PAGE)
            _displayState.postValue(RegisterDisplayable.Loading)
            when (val displayable = registerUserAndGetTokenIfSucceed(newUser, appProduct)) {
                is RegisterDisplayable.Success -> {
                    // The token, user and reassurance event are all written before Success is
                    // posted, so observers react only once local state exists.
                    tokenRepository.registerToken(displayable.token)
                    saveUserAndLaunchPublicIdService(displayable)
                    eventRepository.saveNewEvent(
                        EventDisplayState(
                            currentState = EventState.AUTHENTICATED_AT_REASSUREMENT
                        )
                    )
                    // Launches its own coroutine, so this tracking is not awaited before Success
                    // is posted.
                    sendScreenEventSuccess(newUser.subscribe)
                    LoginManager.sentTracking(LoginTracking.SignInSucceed)
                    sendPianoEvent(PianoAction.SIGN_UP_VALIDATE, true)
                    _displayState.postValue(displayable)
                }
                else -> _displayState.postValue(displayable)
            }
        }

    private fun sendScreenEventSuccess(isSubscribeNewsletter: Boolean) =
        viewModelScope.launch(dispatcher) {
            trackingRepository.sendEventWithValue(TrackingEvent.REGISTER_SUCCESS, isSubscribeNewsletter, PAGE)
        }

    /**
     * pageIndicators defaults to EMPTY and originArea to null when the caller omits them.
     */
    fun sendScreenEvent(event: TrackingEvent, originArea: String? = null, pageIndicators: String = EMPTY) =
        viewModelScope.launch(dispatcher) {
            trackingRepository.sendEvent(event, originArea, pageIndicators)
        }

    fun sendTemplatePage() {
        sendPianoTemplatePage(PianoLoginTemplatePage.SignUp)
    }

    fun sendTrackingErrorEvent(pageIndicators: String) {
        sendScreenEvent(TrackingEvent.REGISTER_FAILED, null, pageIndicators)
        sendPianoEvent(PianoAction.SIGN_UP, false, pageIndicators)
    }

    /**
     * Unlike sendTrackingErrorEvent, Piano receives the error string instead of the page
     * indicators.
     */
    fun sendTrackingErrorEventParticularCase(pageIndicators: String, error: String) {
        sendScreenEvent(TrackingEvent.REGISTER_FAILED, null, pageIndicators)
        sendPianoEvent(PianoAction.SIGN_UP, false, error)
    }

    fun storeSharedPref(program: String?, event: String?) =
        viewModelScope.launch(dispatcher) {
            // Fixed keys; null program or event values are handed to storeString as they are.
            sharedPref.storeString("programExtra", program)
            sharedPref.storeString("eventExtra", event)
        }

    companion object {
        private const val EMPTY: String = ""
        private const val PAGE: String = "inscription::inscription"
    }
}
