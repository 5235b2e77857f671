/*
 * Backs a profile-completion form: it loads the signed-in user, works out which form fields to
 * show, submits the missing fields and reports each step to tracking. fetchUser calls the user
 * repository and then trackResponse and postResponse, publishing the field layout through
 * fieldsDisplayState. sendForm passes the entered values to the form repository and maps the
 * result onto sendFormDisplayState. Every coroutine runs on the injected dispatcher, so state is
 * published with postValue rather than setValue.
 */
package fr.telrobex.login.app.view.ui.catchupform

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.telrobex.login.app.view.DisplayableUser
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.Product
import fr.telrobex.login.core.data.DataResult
import fr.telrobex.login.core.data.catchupform.CallBackCatchUpForm
import fr.telrobex.login.core.data.catchupform.CatchUpFormRepository
import fr.telrobex.login.core.data.event.EventDisplayState
import fr.telrobex.login.core.data.event.EventState
import fr.telrobex.login.core.data.model.PianoLoginTemplatePage
import fr.telrobex.login.core.data.model.User
import fr.telrobex.login.core.data.register.local.EventRepository
import fr.telrobex.login.core.data.register.local.TokenRepository
import fr.telrobex.login.core.data.register.web.UserRepository
import fr.telrobex.login.core.domain.MissingFields
import fr.telrobex.login.core.domain.Token
import fr.telrobex.login.core.service.PublicIdRepository
import fr.telrobex.login.core.tracking.TrackingEvent
import fr.telrobex.login.core.tracking.TrackingRepository
import fr.telrobex.login.core.tracking.TrackingViewModel
import fr.telrobex.login.core.utils.tracking.LoginTracking
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The dispatcher defaults to Dispatchers.IO and is also handed to TrackingViewModel, so the
 * inherited tracking work runs on that same dispatcher.
 */
class CatchUpViewModel(
    private val trackingRepository: TrackingRepository,
    private val eventRepository: EventRepository,
    internal val userRepository: UserRepository,
    private var tokenRepository: TokenRepository,
    private val catchUpFormRepository: CatchUpFormRepository,
    private var publicIdServiceBuilder: PublicIdRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    internal val loginManager: LoginManager
) : TrackingViewModel(trackingRepository, dispatcher) {

    /**
     * Holds Loading, then Success or Error. For a product that postResponse does not handle,
     * nothing is posted after Loading.
     */
    val fieldsDisplayState = MutableLiveData<CatchUpState>()
    /**
     * Holds Loading, then one of Success, Error, ZipCodeError or UsernameError, depending on the
     * form callback.
     */
    val sendFormDisplayState = MutableLiveData<SendFormState>()

    fun fetchUser(token: Token?) {
        viewModelScope.launch(dispatcher) {
            // A null token posts Error with empty page indicators at once and never calls the user
            // repository.
            if (token == null) {
                fieldsDisplayState.postValue(CatchUpState.Error(pageIndicators = EMPTY))
            } else {
                fieldsDisplayState.postValue(CatchUpState.Loading)
                val product = loginManager.config.product
                val result = userRepository.getUser(product.appProduct, token)
                // Screen tracking runs only after a successful fetch, and any other result becomes
                // an Error with empty indicators.
                if (result is DataResult.Success) {
                    trackResponse(result)
                    postResponse(product, result)
                } else {
                    fieldsDisplayState.postValue(CatchUpState.Error(pageIndicators = EMPTY))
                }
            }
        }
    }

    fun sendClickOnClose() {
        viewModelScope.launch(dispatcher) {
            trackingRepository.sendEvent(
                TrackingEvent.CATCH_UP_CLICK_ON_CLOSE, CURRENT_PAGE
            )
        }
    }

    fun sendForm(
        token: Token,
        gender: String,
        zipCode: String,
        birthYear: String,
        birthMonth: String,
        birthDay: String,
        username: String,
    ) {
        viewModelScope.launch(dispatcher) {
            trackingRepository.sendEvent(
                TrackingEvent.CATCH_UP_CLICK_ON_VALIDATE, CURRENT_PAGE
            )
            sendFormDisplayState.postValue(SendFormState.Loading)

            // An empty username becomes null, while the other values are passed on as typed, even
            // when empty.
            val missingFields = MissingFields(
                birthDay = birthDay,
                birthMonth = birthMonth,
                birthYear = birthYear,
                gender = gender,
                zipCode = zipCode,
                username = username.ifEmpty { null }
            )

            val result = catchUpFormRepository.sendForm(token, missingFields)
            when (result) {
                CallBackCatchUpForm.CallBackCatchUpFormSuccess -> {
                    // On success the token is registered, the public id service is launched,
                    // tracking is sent and an AUTHENTICATED event is saved, all before Success is
                    // posted.
                    tokenRepository.registerToken(token)
                    publicIdServiceBuilder.launchPublicIdService()
                    trackingRepository.sendEvent(
                        TrackingEvent.CATCH_UP_SUCCESS, CURRENT_PAGE
                    )
                    eventRepository.saveNewEvent(
                        EventDisplayState(
                            currentState = EventState.AUTHENTICATED
                        )
                    )
                    sendFormDisplayState.postValue(SendFormState.Success)
                    loginManager.sentTracking(LoginTracking.ProfileCompleteSucceed)
                }

                is CallBackCatchUpForm.CallBackCatchUpFormGenericError -> {
                    // Only the generic error forwards the callback's page indicators into the UI
                    // state. The zip-code and username branches send their indicators to tracking
                    // only and post a field-specific state instead.
                    trackingRepository.sendEvent(
                        TrackingEvent.CATCH_UP_FAILED, CURRENT_PAGE, result.pageIndicators
                    )
                    sendFormDisplayState.postValue(
                        SendFormState.Error(pageIndicators = result.pageIndicators)
                    )
                }

                is CallBackCatchUpForm.CallBackCatchUpFormZipCodeError -> {
                    trackingRepository.sendEvent(
                        TrackingEvent.CATCH_UP_FAILED, CURRENT_PAGE, result.pageIndicators
                    )
                    sendFormDisplayState.postValue(SendFormState.ZipCodeError)
                }

                is CallBackCatchUpForm.CallBackCatchUpFormUsernameError -> {
                    trackingRepository.sendEvent(
                        TrackingEvent.CATCH_UP_FAILED, CURRENT_PAGE, result.pageIndicators
                    )
                    sendFormDisplayState.postValue(SendFormState.UsernameError)
                }
            }
        }
    }

    /**
     * When the user data is null or has no email, NO_EMAIL is reported instead. For example, a
     * null data gives ProfileCompleted("no_email").
     */
    internal suspend fun trackResponse(user: DataResult.Success<User?>) {
        trackingRepository.sendEvent(
            TrackingEvent.CATCH_UP_SCREEN, CONNEXION_PAGE
        )
        val profileCompleteSucceed = LoginTracking.ProfileCompleted(user.data?.email ?: NO_EMAIL)
        loginManager.sentTracking(profileCompleteSucceed)
    }

    internal fun postResponse(
        product: Product,
        user: DataResult.Success<User?>
    ) {
        // Any product besides these two returns without posting, which leaves fieldsDisplayState
        // at Loading.
        when (product) {
            Product.FRANCE_TV -> postTelroBexSuccess(user)
            Product.FRANCE_INFO -> postFranceInfoSuccess(user)
            else -> return
        }
    }

    private fun postTelroBexSuccess(user: DataResult.Success<User?>) {
        // A field is shown only when its stored value is null or empty. The birth date is shown if
        // any one of its three parts is missing. For example, day "12", month "" and year "1990"
        // make it visible.
        val successState = CatchUpState.Success(
            isGenderVisible = user.data?.gender.isNullOrEmpty(),
            isZipCodeVisible = user.data?.zipCode.isNullOrEmpty(),
            isBirthDateVisible = user.data?.birthDay.isNullOrEmpty() || user.data?.birthMonth.isNullOrEmpty() || user.data?.birthYear.isNullOrEmpty(),
            displayableUser = null
        )
        fieldsDisplayState.postValue(successState)
    }

    private fun postFranceInfoSuccess(user: DataResult.Success<User?>) {
        // Every field is shown and pre-filled from the mapped user. A null data gives a null
        // displayableUser.
        val displayableUser = user.data?.mapToUser()
        val successState = CatchUpState.Success(
            isGenderVisible = true,
            isZipCodeVisible = true,
            isBirthDateVisible = true,
            displayableUser = displayableUser
        )
        fieldsDisplayState.postValue(successState)
    }

    /**
     * A null username, birth month or birth day becomes an empty string. Only a gender of exactly
     * "f" maps to "Madame", so null, "F" or any other value maps to "Monsieur".
     */
    private fun User.mapToUser(): DisplayableUser = DisplayableUser(
        this.username.orEmpty(),
        this.email,
        this.birthMonth.orEmpty(),
        this.birthDay.orEmpty(),
        this.birthYear,
        if (this.gender == "f") "Madame" else "Monsieur",
        this.zipCode,
        this.subscribe
    )

    fun sendTemplatePage() {
        // Delegates to the inherited sendPianoTemplatePage with the FinalizeProfile page.
        sendPianoTemplatePage(PianoLoginTemplatePage.FinalizeProfile)
    }

    fun silentLogOutUser() {
        viewModelScope.launch(dispatcher) {
            // A failed logout is caught and printed, so tokenExpired(NOT_AUTHENTICATED) still runs
            // afterwards.
            try {
                tokenRepository.logoutUser()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            tokenRepository.tokenExpired(EventState.NOT_AUTHENTICATED)
        }
    }

    private companion object {
        /**
         * CURRENT_PAGE tags every form event, while CONNEXION_PAGE is used only for the screen
         * event in trackResponse.
         */
        private const val CURRENT_PAGE = "connexion::completion_profil"
        private const val CONNEXION_PAGE = "connexion::se_connecter"
        /**
         * EMPTY is used as the page indicators of the Error states that fetchUser posts.
         */
        private const val EMPTY = ""
        /**
         * NO_EMAIL is the value put into ProfileCompleted when the user has no email.
         */
        const val NO_EMAIL = "no_email"
    }
}
