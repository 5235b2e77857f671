/*
 * Holds the account screen's state for a view in two LiveData streams: one for loading the user
 * and one for the result of a modification. getUser and modifyUser read the stored token with
 * reconnection off. A null token posts Error. Otherwise the user repository is called on the
 * injected dispatcher and its result is mapped to a display state. The tracking methods send
 * events through the same repository that is handed to the TrackingViewModel base. The
 * isMyAccountPage flag, set by initTrackingConfig, chooses between account and settings events for
 * link clicks. It starts as true, so initTrackingConfig(false) must be called before link clicks
 * for them to be reported as settings events.
 */
package fr.telrobex.login.app.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import fr.telrobex.login.core.data.DataResult
import fr.telrobex.login.core.data.event.EventState
import fr.telrobex.login.core.data.model.PianoLoginTemplatePage
import fr.telrobex.login.core.data.model.User
import fr.telrobex.login.core.data.model.api.CallBackModifyUser
import fr.telrobex.login.core.data.model.api.UserModification
import fr.telrobex.login.core.data.register.local.TokenRepository
import fr.telrobex.login.core.data.register.web.UserRepository
import fr.telrobex.login.core.domain.Token
import fr.telrobex.login.core.tracking.TrackingEvent
import fr.telrobex.login.core.tracking.TrackingRepository
import fr.telrobex.login.core.tracking.TrackingViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyAccountViewModel(
    private val tokenRepository: TokenRepository,
    private val userRepository: UserRepository,
    private val trackingRepository: TrackingRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : TrackingViewModel(trackingRepository, dispatcher) {

    private val _displayState: MutableLiveData<MyAccountDisplayable> = MutableLiveData()
    private val _displayStateModifyUser: MutableLiveData<MyAccountModify> = MutableLiveData()
    /**
     * Null text fields become empty strings. A gender of "f" gives "Madame", and any other value,
     * null included, gives "Monsieur".
     */
    private fun transformerUser(user: User) = DisplayableUser(
        user.username.orEmpty(),
        user.email.orEmpty(),
        user.birthMonth.orEmpty(),
        user.birthDay.orEmpty(),
        user.birthYear.orEmpty(),
        (if (user.gender == "f") "Madame" else "Monsieur"),
        user.zipCode.orEmpty(),
        user.subscribe
    )

    /**
     * The view observes these read-only views, while only this class posts to the mutable backing
     * fields.
     */
    val displayState: LiveData<MyAccountDisplayable>
        get() = _displayState
    val displayStateModifyUser: LiveData<MyAccountModify>
        get() = _displayStateModifyUser

    /**
     * Written by initTrackingConfig and read by sendClickEventOnLink. It chooses the MY_ACCOUNT_*
     * events when true and the MY_SETTINGS_* events when false.
     */
    private var isMyAccountPage = true

    /**
     * Loads the user matching the given token and publishes it as displayable state.
     */
    suspend fun fetchUser(token: Token, appProduct: String) {
        // postValue is used because this runs on the background dispatcher, where setValue would
        // throw.
        _displayState.postValue(MyAccountDisplayable.Loading)

        when (val result = userRepository.getUser(appProduct, token)) {
            is DataResult.Success -> {
                // A Success with null data posts nothing, so the state stays at Loading.
                result.data?.let { user ->
                    _displayState.postValue(MyAccountDisplayable.Success(transformerUser(user)))
                }
            }

            // Both error kinds collapse into one Error state, so the view cannot tell an expired
            // refresh token from another failure.
            DataResult.ErrorGeneric, DataResult.ErrorRefreshTokenExpired -> {
                _displayState.postValue(MyAccountDisplayable.Error)
            }
        }
    }

    fun getUser(appProduct: String) {
        viewModelScope.launch(dispatcher) {
            // With doIReconnectIfExpired false, a missing token is not recovered here and ends as
            // Error. In this path, Loading is posted only later, inside fetchUser.
            val token = tokenRepository.getToken(
                doIReconnectIfExpired = false,
                eventThatCouldBeSend =
                EventState.TOKEN_EXPIRED_REDIRECT_LATER
            )

            when (token) {
                null -> {
                    _displayState.postValue(MyAccountDisplayable.Error)
                }

                else -> fetchUser(token, appProduct)
            }
        }
    }

    fun initTrackingConfig(isMyAccountPage: Boolean) {
        this.isMyAccountPage = isMyAccountPage
    }

    /**
     * Sends the user modification with the stored token and publishes the outcome.
     */
    fun modifyUser(user: UserModification, appProduct: String) {
        viewModelScope.launch(dispatcher) {
            // Loading is posted before the token lookup, so the view shows progress even when the
            // token turns out to be null.
            _displayStateModifyUser.postValue(MyAccountModify.Loading)

            val token = tokenRepository.getToken(
                doIReconnectIfExpired = false,
                eventThatCouldBeSend =
                EventState.TOKEN_EXPIRED_REDIRECT_LATER
            )

            when (token) {
                null -> {
                    _displayStateModifyUser.postValue(MyAccountModify.Error)
                }

                else -> {
                    val callBackModifyUser = userRepository.modifyUser(appProduct, token, user)
                    // Only the three named callbacks get their own states. Any other callback
                    // value maps to the generic Error.
                    if (callBackModifyUser == CallBackModifyUser.CallBackModifyUserSuccess)
                        _displayStateModifyUser.postValue(MyAccountModify.Success)
                    else if (callBackModifyUser == CallBackModifyUser.CallBackModifyUserErrorOnZipCode)
                        _displayStateModifyUser.postValue(MyAccountModify.ErrorOnZipCode)
                    else if (callBackModifyUser == CallBackModifyUser.CallBackModifyUserErrorOnUserName)
                        _displayStateModifyUser.postValue(MyAccountModify.ErrorOnUserName)
                    else
                        _displayStateModifyUser.postValue(MyAccountModify.Error)
                }
            }
        }
    }

    /**
     * Returns the launched Job, unlike sendClickEventOnLink, which returns Unit.
     */
    fun sendClickEvent(trackingEvent: TrackingEvent, originArea: String? = null) =
        viewModelScope.launch(dispatcher) {
            trackingRepository.sendEvent(trackingEvent, originArea)
        }

    fun sendClickEventOnLink(url: String, originArea: String? = null) {
        viewModelScope.launch(dispatcher) {
            // Branches are tested in order, so a URL containing several labels reports only the
            // first one matched, and a URL matching none sends nothing. For example,
            // "…/aide-et-contact" with isMyAccountPage true sends MY_ACCOUNT_CLICK_HELP.
            when {
                url.contains(DATA_LABEL) -> {
                    trackingRepository.sendEvent(if (isMyAccountPage) TrackingEvent.MY_ACCOUNT_CLICK_PERSONAL_DATA else TrackingEvent.MY_SETTINGS_CLICK_PERSONAL_DATA, originArea)
                }

                url.contains(HELP_LABEL) -> {
                    trackingRepository.sendEvent(if (isMyAccountPage) TrackingEvent.MY_ACCOUNT_CLICK_HELP else TrackingEvent.MY_SETTINGS_CLICK_HELP, originArea)
                }

                url.contains(MANAGE_SUBSCRIPTION_LABEL) -> {
                    trackingRepository.sendEvent(if (isMyAccountPage) TrackingEvent.MY_ACCOUNT_CLICK_SUBSCRIPTION else TrackingEvent.MY_SETTINGS_CLICK_SUBSCRIPTION, originArea)
                }
            }
        }
    }

    fun sendScreenEvent(originArea: String? = null) =
        viewModelScope.launch(dispatcher) {
            // Always sends MY_ACCOUNT_SCREEN, whatever isMyAccountPage holds.
            trackingRepository.sendEvent(TrackingEvent.MY_ACCOUNT_SCREEN, originArea)
        }

    fun sendTemplatePage() {
        sendPianoTemplatePage(PianoLoginTemplatePage.MyAccount)
    }

    /**
     * These are substrings searched for inside clicked link URLs, not full URLs.
     */
    private companion object {
        @Deprecated("not good enough -> more info on URL should be filled")
        private const val DATA_LABEL = "mes-donnees-personnelles"

        @Deprecated("not good enough -> more info on URL should be filled")
        private const val HELP_LABEL = "aide-et-contact"

        @Deprecated("not good enough -> more info on URL should be filled")
        private const val MANAGE_SUBSCRIPTION_LABEL = "gestion-abonnements"
    }
}
