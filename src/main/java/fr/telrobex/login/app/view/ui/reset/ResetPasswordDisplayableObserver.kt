/*
 * Maps each ResetDisplayable that reaches the observer to a state of the reset screen on
 * viewWithLoader, and reports tracking events through the view model where the case calls for it.
 * The view model posts Loading and then one repository result to its LiveData, and this when
 * covers each of those subtypes. Navigation is nullable: when it is null, the register redirects
 * in the two mail-error cases do nothing.
 */
package fr.telrobex.login.app.view.ui.reset

import androidx.lifecycle.Observer
import fr.telrobex.login.app.common.featured.ResetDisplayableState
import fr.telrobex.login.app.view.navigation.LoginNavigationImpl
import fr.telrobex.login.core.data.model.displayable.ResetDisplayable

class ResetPasswordDisplayableObserver constructor(
    private val viewWithLoader: ResetDisplayableState,
    private val viewModel: ResetPasswordViewModel,
    private val navigation: LoginNavigationImpl?
) : Observer<ResetDisplayable> {

    override fun onChanged(displayable: ResetDisplayable) {
        when (displayable) {
            is ResetDisplayable.Loading -> viewWithLoader.makeLoader()
            is ResetDisplayable.ErrorServer -> {
                // The failure is reported with the page indicators before the error state is
                // drawn.
                viewModel.sendScreenEventGenericError(displayable.pageIndicators)
                viewWithLoader.makeErrorServer()
            }
            is ResetDisplayable.ErrorResetPasswordTokenExpired -> {
                viewWithLoader.makeErrorTokenExpired()
            }
            is ResetDisplayable.SuccessServer -> {
                viewModel.sendScreenEventStepMailSuccess()
                // The view receives trackingSuccess as a callback and decides when to invoke it.
                viewWithLoader.makeSuccessServer(viewModel::trackingSuccess)
            }
            is ResetDisplayable.ErrorResetPasswordMailNotFound -> {
                viewWithLoader.makeErrorIfEmailNotRegistered(
                    displayable.errorMessage,
                    displayable.pageIndicators,
                    viewModel::sendScreenEventStepMailFailed,
                    viewModel::sendClickEventSnackBarRegister
                ) { email: String? ->
                    email?.let {
                        // A non-null email is handed to the register screen. A null email falls
                        // through the elvis to the call with no arguments.
                        navigation?.goToRegister(it)
                    } ?: navigation?.goToRegister()
                }
            }
            is ResetDisplayable.ErrorResetPasswordMailBlacklisted -> {
                // The blacklisted case reuses the not-registered error UI, but its callback
                // ignores the email and always opens register with no arguments.
                viewWithLoader.makeErrorIfEmailNotRegistered(
                    displayable.errorMessage,
                    displayable.pageIndicators,
                    viewModel::sendScreenEventStepMailFailed,
                    viewModel::sendClickEventSnackBarRegister
                ) { _: String? ->
                    navigation?.goToRegister()
                }
            }
        }
    }
}
