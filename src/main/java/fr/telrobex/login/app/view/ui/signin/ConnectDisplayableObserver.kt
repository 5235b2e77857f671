/*
 * Turns each ConnectDisplayable state sent to this observer into screen changes. The loader is
 * shown only for Loading and hidden in every other branch. Server failures set field errors and
 * snackbars, and some states navigate away. Every ErrorServer branch also sends a tracking event
 * through the view model. Navigation never happens when no LoginNavigationImpl was given, because
 * each call to it is null-safe.
 */
package fr.telrobex.login.app.view.ui.signin

import androidx.lifecycle.Observer
import fr.telrobex.login.app.view.navigation.LoginNavigationImpl
import fr.telrobex.login.core.data.model.displayable.ConnectDisplayable
import fr.telrobex.login.core.data.model.displayable.dummy.DisplayableWithErrorMessage
import fr.telrobex.login.core.data.model.displayable.dummy.TrackingPage
import fr.telrobex.login.core.utils.validation.ErrorMessage

class ConnectDisplayableObserver(
    val view: ConnectView,
    val viewModel: ConnectViewModel,
    private var loginNavigationImpl: LoginNavigationImpl? = null,
) : Observer<ConnectDisplayable> {

    override fun onChanged(t: ConnectDisplayable) {
        when (t) {
            is ConnectDisplayable.Loading -> {
                view.makeLoaderAppear()
            }
            is ConnectDisplayable.ErrorServerMailPassword,
            is ConnectDisplayable.ErrorServerMailPasswordAttemptsThirdTry,
            is ConnectDisplayable.ErrorServerMailPasswordAttemptsFourTry,
            -> {
                view.makeLoaderDisappear()
                view.email.displayErrorWithMessageFrom(ErrorMessage.ERROR_WEB)
                view.password.displayErrorWithMessageFrom(ErrorMessage.ERROR_WEB)
                // Both casts require all three grouped types to implement
                // DisplayableWithErrorMessage and TrackingPage. The snackbar action opens the
                // forgotten-password screen with the email text as it is when the action is
                // tapped.
                view.showVerifyPasswordlErrorSnackbar((t as DisplayableWithErrorMessage).errorMessage, {
                    loginNavigationImpl?.goToForgottenPasswordMail(view.email.getText(), view.appLogo, view.backArrow)
                })
                viewModel.sendTrackingErrorEvent((t as TrackingPage).pageIndicators, false)
            }
            is ConnectDisplayable.ErrorServerMailBlacklisted -> {
                view.makeLoaderDisappear()
                view.email.displayErrorWithMessageFrom(ErrorMessage.ERROR_WEB)
                view.showVerifyEmailErrorSnackbar({
                    loginNavigationImpl?.goToRegister()
                }, {}, t.errorMessage)
                viewModel.sendTrackingErrorEvent(t.pageIndicators)
            }
            is ConnectDisplayable.ErrorServerMailPasswordAttemptsTooMuchFailed -> {
                view.makeLoaderDisappear()
                // This branch tracks with pianoTag instead of pageIndicators. It leaves the field
                // errors and the snackbar as they are before it moves to the blocked-account
                // screen.
                viewModel.sendTrackingErrorEvent(t.pianoTag)
                loginNavigationImpl?.goToBlockedAccount(view.email.getText())
            }
            is ConnectDisplayable.ErrorServerAgeTooYoung -> {
                view.makeLoaderDisappear()
                view.snackBarWarning(t)
                viewModel.sendTrackingErrorEvent(t.pageIndicators)
            }
            is ConnectDisplayable.MailRecreateProposition -> {
                view.makeLoaderDisappear()
                view.email.displayErrorWithMessageFrom(ErrorMessage.ERROR_WEB)
                view.password.displayErrorWithMessageFrom(ErrorMessage.ERROR_WEB)
                // No tracking event is sent for this state. Both fields are marked with the web
                // error before the error snackbar appears.
                view.snackBarError(t)
            }
            is ConnectDisplayable.ErrorServerGeneric -> {
                view.makeLoaderDisappear()
                view.snackBarWarning(t)
                viewModel.sendTrackingErrorEvent(t.pageIndicators)
            }
            is ConnectDisplayable.SuccessServer -> {
                view.makeLoaderDisappear()
                view.loginSnackbar.hideWithNoDelay()
            }
            is ConnectDisplayable.MissingFields -> {
                view.makeLoaderDisappear()
                view.loginSnackbar.hideWithNoDelay()
                loginNavigationImpl?.goToCatchUpForm(t.token, view.appLogo)
            }
            else -> {
                view.makeLoaderDisappear()
                view.loginSnackbar.hideWithNoDelay()
            }
        }
    }
}
