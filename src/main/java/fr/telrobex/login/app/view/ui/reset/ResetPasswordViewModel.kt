/*
 * Drives the reset-password flow and its analytics. Each request method launches a coroutine on
 * the injected dispatcher, posts Loading and then the repository result to displayState, and
 * ResetPasswordDisplayableObserver renders the result. postValue is used because the dispatcher
 * defaults to Dispatchers.Default, which is off the main thread. The tracking helpers pair screen
 * events sent through trackingRepository with Piano events and template pages inherited from
 * TrackingViewModel.
 */
package fr.telrobex.login.app.view.ui.reset

import piano.PianoAction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.model.PianoLoginTemplatePage
import fr.telrobex.login.core.data.model.displayable.ResetDisplayable
import fr.telrobex.login.core.data.register.web.ResetPasswordRepository
import fr.telrobex.login.core.tracking.TrackingEvent
import fr.telrobex.login.core.tracking.TrackingRepository
import fr.telrobex.login.core.tracking.TrackingViewModel
import fr.telrobex.login.core.utils.tracking.LoginTracking
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResetPasswordViewModel constructor(private val trackingRepository: TrackingRepository,
                                                  private val resetRepository: ResetPasswordRepository,
                                                  private val dispatcher: CoroutineDispatcher = Dispatchers.Default) : TrackingViewModel(
        trackingRepository, dispatcher) {

    private val _displayState = MutableLiveData<ResetDisplayable>()

    /**
     * Exposes the same LiveData instance as _displayState. Observers attach here.
     */
    val displayState: MutableLiveData<ResetDisplayable> = _displayState

    /**
     * LiveData keeps only the latest pending postValue. If the repository answers before the main
     * thread dispatches Loading, observers may see only the result.
     */
    fun resetPasswordAboutThisMail(email: String, debugCode: String?) = viewModelScope.launch(dispatcher) {
        _displayState.postValue(ResetDisplayable.Loading)
        _displayState.postValue(resetRepository.postResetPasswordForThisEmail(email))
    }

    /**
     * Follows the same Loading-then-result pipeline, with the token from the reset link sent
     * alongside the new password.
     */
    fun resetWithThisNew(password: String, passwordResetToken: String) = viewModelScope.launch(dispatcher) {
        _displayState.postValue(ResetDisplayable.Loading)
        _displayState.postValue(resetRepository.postResetPasswordWithThisPassword(password, passwordResetToken))
    }

    fun sendClickEventSnackBarRegister() {
        sendScreenEvent(TrackingEvent.SNACK_BAR_REINITIALISATION_MOT_DE_PASSE_GO_TO_REGISTER_CLICK, null)
    }

    /**
     * Each event gets its own coroutine, so the caller gets a Job back and is never blocked.
     * Indicators default to the empty constant.
     */
    fun sendScreenEvent(event: TrackingEvent, originArea: String? = null, pageIndicators: String = EMPTY) = viewModelScope.launch(dispatcher) {
        trackingRepository.sendEvent(event, originArea, pageIndicators)
    }

    fun sendScreenEventGenericError(pageIndicators: String) {
        sendScreenEvent(TrackingEvent.REINITIALISATION_MOT_DE_PASSE_KO, null, pageIndicators)
        // Piano receives the SEND action flagged false, carrying the same page indicators as the
        // screen event.
        sendPianoEvent(PianoAction.SEND, false, pageIndicators)
    }

    fun sendScreenEventStepMail(originArea: String? = null) {
        sendScreenEvent(TrackingEvent.RESET_PASSWORD_TV_STEP_MAIL_SCREEN, originArea)
    }

    /**
     * Here the error text, not the page indicators, is what reaches Piano. The screen event goes
     * out with the default indicators.
     */
    fun sendScreenEventStepMailFailed(error: String) {
        sendScreenEvent(TrackingEvent.REINITIALISATION_MOT_DE_PASSE_KO, null)
        sendPianoEvent(PianoAction.SEND, false, error)
    }

    fun sendScreenEventStepMailSuccess(originArea: String? = null) {
        sendScreenEvent(TrackingEvent.REINITIALISATION_MOT_DE_PASSE_OK, originArea)
        // The LoginManager notification runs in a separate coroutine, so it does not hold up the
        // Piano send that follows.
        viewModelScope.launch(dispatcher) { LoginManager.sentTracking(LoginTracking.ResetPasswordSent) }
        trackingSuccess()
    }

    fun sendScreenEventStepPassword(originArea: String? = null) {
        sendScreenEvent(TrackingEvent.RESET_PASSWORD_STEP_PASSWORD_SCREEN, originArea)
    }

    fun sendTemplatePageStepEmail() {
        sendPianoTemplatePage(PianoLoginTemplatePage.ForgottenPassword)
    }

    fun sendTemplatePageStepPWD() {
        sendPianoTemplatePage(PianoLoginTemplatePage.ResetPassword)
    }

    /**
     * Sends Piano SEND flagged false with no indicators. The observer also passes this method to
     * the view as the success callback.
     */
    fun trackingSuccess() {
        sendPianoEvent(PianoAction.SEND, false)
    }

    companion object {
        private const val EMPTY = ""
    }
}
