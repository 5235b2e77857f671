/*
 * Drives a sign-in screen by turning connection results into ConnectDisplayable states posted on
 * displayState. connectUser posts Loading, asks the connect repository for a result, then branches
 * on its subtype. On success it stores the token, sends tracking, fetches and saves the user, and
 * records an AUTHENTICATED event. Wrong-password results bump a counter kept across calls. From
 * the third plain password error, that result is replaced by a mail-recreate proposition. The
 * other methods launch tracking calls on the dispatcher, check whether an email has an account,
 * and write two shared-preference strings.
 */
package fr.telrobex.login.app.view.ui.signin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.DataResult
import fr.telrobex.login.core.data.event.EventDisplayState
import fr.telrobex.login.core.data.event.EventState
import fr.telrobex.login.core.data.model.PianoLoginTemplatePage
import fr.telrobex.login.core.data.model.getPublicIdFormatted
import fr.telrobex.login.core.data.model.api.UserLoginDTO
import fr.telrobex.login.core.data.model.displayable.ConnectDisplayable
import fr.telrobex.login.core.data.register.local.EventRepository
import fr.telrobex.login.core.data.register.local.TokenRepository
import fr.telrobex.login.core.data.register.local.UserLocalRepository
import fr.telrobex.login.core.data.register.web.ConnectRepository
import fr.telrobex.login.core.data.register.web.UserRepository
import fr.telrobex.login.core.domain.Token
import fr.telrobex.login.core.service.PublicIdRepository
import fr.telrobex.login.core.sharedpreference.SharedPreferencesManager
import fr.telrobex.login.core.tracking.TrackingEvent
import fr.telrobex.login.core.tracking.TrackingEvent.BAD_ID_FORGOTTEN_PASSWORD
import fr.telrobex.login.core.tracking.TrackingEvent.NON_EXISTENT_ACCOUNT_SIGN_UP
import fr.telrobex.login.core.tracking.TrackingEvent.SIGN_IN_CLICK_ON_VALIDATE
import fr.telrobex.login.core.tracking.TrackingEvent.SIGN_IN_FAILED
import fr.telrobex.login.core.tracking.TrackingEvent.SIGN_IN_SUCCESS
import fr.telrobex.login.core.tracking.TrackingRepository
import fr.telrobex.login.core.tracking.TrackingViewModel
import fr.telrobex.login.core.utils.tracking.LoginTracking

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import piano.PianoAction.INCORRECT_PWD_ATTEMPT
import piano.PianoAction.SIGN_IN

class ConnectViewModel(
    private var userLocalRepository: UserLocalRepository,
    private var userRepository: UserRepository,
    private var trackingRepository: TrackingRepository,
    private var connectRepository: ConnectRepository,
    private var tokenRepository: TokenRepository,
    private val eventRepository: EventRepository,
    private var publicIdServiceBuilder: PublicIdRepository,
    private var sharedPref: SharedPreferencesManager,
    private var dispatcher: CoroutineDispatcher = Dispatchers.IO
) : TrackingViewModel(
    trackingRepository,
    dispatcher = dispatcher
) {
    /**
     * Counts wrong-password responses of all three kinds over every connectUser call on this
     * instance; it drives the recreate threshold and the attempt suffix sent to Piano.
     */
    private var timeTry = 0
    private val _displayState = MutableLiveData<ConnectDisplayable>()
    /**
     * Exposes the same object as _displayState, so observers see each postValue; postValue is used
     * because the updates come from coroutines on the dispatcher.
     */
    val displayState: MutableLiveData<ConnectDisplayable> = _displayState

    companion object {
        private const val EMPTY = ""
        private const val PAGE = "connexion::se_connecter"
    }

    /**
     * The result is matched in connectUser against ConnectDisplayable subtypes, so any new subtype
     * the repository returns falls into the else branch there.
     */
    private suspend fun connectUserAndGetTokenIfSuccess(dto: UserLoginDTO, appProduct: String) =
        connectRepository.connectUser(
            appProduct,
            dto
        )

    /**
     * Only a Success carrying a user with a formatted public id skips the public id service; a
     * non-Success result, null data or a null formatted id all launch it, and a non-null user is
     * saved first.
     */
    private suspend fun fetchFromApiAndSaveNewUserInDataBase(appProduct: String, token: Token) {
        when (val result = userRepository.getUser(appProduct, token)) {
            is DataResult.Success -> {
                result.data?.let {
                    userLocalRepository.saveUser(user = it)
                }
                if (result.data == null || result.data.getPublicIdFormatted() == null) publicIdServiceBuilder.launchPublicIdService()
            }
            else -> publicIdServiceBuilder.launchPublicIdService()
        }
    }

    /**
     * Runs in its own coroutine, so connectUser continues without waiting for this event; the
     * value sent is the user's remember-me choice.
     */
    private fun sendScreenEventSuccess(isKeepMeLogSelect: Boolean) =
        viewModelScope.launch(dispatcher) {
            //FWT
            trackingRepository.sendEventWithValue(
                event = SIGN_IN_SUCCESS,
                value = isKeepMeLogSelect,
                pageProvenance = PAGE
            )
        }

    /**
     * available means the email is free, so the callback gets true when an account already exists;
     * it runs on Dispatchers.Main, the Android UI thread, after the search finishes on the
     * dispatcher.
     */
    fun checkIfAccountExist(action: (Boolean) -> Unit, appProduct: String, newUser: UserLoginDTO) {
        viewModelScope.launch(dispatcher) {
            val searchEmailResult = connectRepository.searchEmail(
                appProduct,
                newUser.email
            )
            viewModelScope.launch(Dispatchers.Main) {
                action(searchEmailResult.available.not())
            }
        }
    }

    /**
     * Returns the launched Job; the click event and Loading are sent before the network call, so
     * the view shows loading even if the call fails.
     */
    fun connectUser(appProduct: String, newUser: UserLoginDTO) = viewModelScope.launch(dispatcher) {
        //FWT
        trackingRepository.sendEvent(
            event = SIGN_IN_CLICK_ON_VALIDATE,
            pageProvenance = PAGE
        )
        //View
        _displayState.postValue(ConnectDisplayable.Loading)
        // The connect call takes the product from LoginManager's config, while the appProduct
        // argument is used only for fetching the user.
        val connectResponse = connectUserAndGetTokenIfSuccess(newUser, LoginManager.config.product.appProduct)
            when (connectResponse) {
                is ConnectDisplayable.SuccessServer -> {
                 // The token is registered before the user fetch and the AUTHENTICATED event.
                 // Because the fetch suspends, the event, the Piano success and the success
                 // display all wait for it.
                 connectResponse.access_token.let {
                    tokenRepository.registerToken(it)
                    sendScreenEventSuccess(newUser.rememberMe)
                    fetchFromApiAndSaveNewUserInDataBase(appProduct, it)
                    eventRepository.saveNewEvent(EventDisplayState(currentState = EventState.AUTHENTICATED))
                    LoginManager.sentTracking(LoginTracking.LoginSucceed(newUser.email))
                    sendPianoEvent(action = SIGN_IN, status = true, error = null)
                }
                _displayState.postValue(connectResponse)
            }
            is ConnectDisplayable.MissingFields -> {
                // MissingFields still carries a token, so the user is fetched and saved before
                // that state is posted.
                fetchFromApiAndSaveNewUserInDataBase(appProduct, connectResponse.token)
                _displayState.postValue(connectResponse)
            }
            is ConnectDisplayable.ErrorServerMailPassword,
            is ConnectDisplayable.ErrorServerMailPasswordAttemptsThirdTry,
            is ConnectDisplayable.ErrorServerMailPasswordAttemptsFourTry     -> {
                // Example: first ErrorServerMailPassword gives timeTry 1 and is posted unchanged
                // with Piano error "<INCORRECT_PWD_ATTEMPT value>_1". The third gives 3, which
                // exceeds 2, so MailRecreateProposition is posted instead. The third-try and
                // fourth-try variants are never replaced.
                timeTry += 1
                // From the third wrong password, propose to recreate the account
                val connectWithMailRecreateProposition =
                    if (connectResponse is ConnectDisplayable.ErrorServerMailPassword) {
                        if (timeTry > 2) {
                            ConnectDisplayable.MailRecreateProposition().also {
                                // With isIdError left at true, this also sends a Piano event
                                // carrying the proposition's indicators, so this path sends two
                                // Piano events.
                                sendTrackingErrorEvent(it.pageIndicators)
                            }
                        } else connectResponse
                    } else connectResponse
                sendPianoEvent(action = SIGN_IN, status = false, error = "${INCORRECT_PWD_ATTEMPT.value}_$timeTry")
                _displayState.postValue(connectWithMailRecreateProposition)
            }
             else -> {
                // Loading and every other subtype are posted unchanged.
                _displayState.postValue(connectResponse)
            }
        }
    }

    /**
     * Observers receive a new ErrorServerGeneric instance as the current state.
     */
    fun resetState() {
        _displayState.postValue(ConnectDisplayable.ErrorServerGeneric())
    }

    /**
     * originArea is passed through as pageProvenance, so it may be null; details default to an
     * empty string.
     */
    fun sendScreenEvent(event: TrackingEvent, originArea: String? = null, pageIndicators: String = EMPTY) =
        viewModelScope.launch(dispatcher) {
            trackingRepository.sendEvent(
                event = event,
                pageProvenance = originArea,
                details = pageIndicators
            )
        }

    fun sendSnackbarForgottenClickEvent() {
        viewModelScope.launch(dispatcher) {
            trackingRepository.sendEvent(
                event = BAD_ID_FORGOTTEN_PASSWORD,
                pageProvenance = PAGE
            )
        }
    }

    fun sendSnackbarRegisterClickEvent() {
        viewModelScope.launch(dispatcher) {
            trackingRepository.sendEvent(
                event = NON_EXISTENT_ACCOUNT_SIGN_UP,
                pageProvenance = PAGE
            )
        }
    }


    fun sendTemplatePage() {
        sendPianoTemplatePage(PianoLoginTemplatePage.SignIn)
    }


    /**
     * SIGN_IN_FAILED is always tracked with the indicators as details and no page provenance; the
     * Piano event is sent only for identification errors.
     */
    fun sendTrackingErrorEvent(pageIndicators: String, isIdError: Boolean = true) {
        sendScreenEvent(
            event = SIGN_IN_FAILED,
            pageIndicators = pageIndicators
        )
        if (isIdError) sendPianoEvent(action = SIGN_IN, status = false, error = pageIndicators)
    }

    /**
     * Both keys are written in order within one coroutine; null arguments are passed to
     * storeString as they are.
     */
    fun storeSharedPref(program: String?, event: String?) = viewModelScope.launch(dispatcher) {
        sharedPref.storeString("programExtra", program)
        sharedPref.storeString("eventExtra", event)
    }
}
