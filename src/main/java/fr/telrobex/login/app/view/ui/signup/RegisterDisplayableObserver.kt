/*
 * Turns each registration state from the observed stream into view changes and tracking calls.
 * Loading shows the loader, and every other branch hides it first. Each error branch then marks
 * the failing field, or shows a snackbar, or scrolls, and reports the error's page indicators to
 * the view model. Success sends no tracking and only clears the snackbar.
 */
package fr.telrobex.login.app.view.ui.signup

import androidx.lifecycle.Observer
import fr.telrobex.login.app.R
import fr.telrobex.login.core.data.model.displayable.RegisterDisplayable
import fr.telrobex.login.core.utils.validation.ErrorMessage

class RegisterDisplayableObserver(
    private val registerView: RegisterView,
    val viewModel: RegisterUserViewModel
) : Observer<RegisterDisplayable> {
    override fun onChanged(displayable: RegisterDisplayable) {
        when (displayable) {
            is RegisterDisplayable.Loading -> registerView.makeLoaderAppear()
            is RegisterDisplayable.Success -> {
                registerView.makeLoaderDisappear()
                // Success hides the snackbar at once, so a warning left by an earlier failed
                // attempt is removed.
                registerView.loginSnackBar.hideWithNoDelay()
            }
            is RegisterDisplayable.ErrorGeneric -> {
                registerView.makeLoaderDisappear()
                // Generic errors mark no field; the snackbar is the only feedback the user gets.
                registerView.snackBarWarning(
                    displayable
                )
                viewModel.sendTrackingErrorEvent(displayable.pageIndicators)
            }
            is RegisterDisplayable.ErrorPassword -> {
                registerView.makeLoaderDisappear()
                registerView.password.displayErrorWithMessageFrom(ErrorMessage.ERROR_WEB)
                registerView.snackBarWarning(
                    displayable
                )
                viewModel.sendTrackingErrorEvent(displayable.pageIndicators)
            }
            is RegisterDisplayable.ErrorEmail -> {
                registerView.makeLoaderDisappear()
                registerView.email.displayErrorWithMessageFrom(ErrorMessage.ERROR_WEB)
                // The boolean and the label resource are passed on to snackBarError. Email errors
                // pass true with the leave label, and blacklisted mail passes false with the
                // closing label.
                registerView.snackBarError(
                    displayable,
                    true,
                    R.string.ftv_login_snackbar_leave
                )
                registerView.scrollToTop()
                // This is the only branch that also passes the error value, through the
                // particular-case tracking call.
                viewModel.sendTrackingErrorEventParticularCase(
                    displayable.pageIndicators,
                    displayable.error
                )
            }
            is RegisterDisplayable.ErrorMailBlacklisted -> {
                registerView.makeLoaderDisappear()
                registerView.email.displayErrorWithMessageFrom(ErrorMessage.ERROR_WEB)
                registerView.snackBarError(
                    displayable,
                    false,
                    R.string.ftv_login_snackbar_closing
                )
                registerView.scrollToTop()
                viewModel.sendTrackingErrorEvent(displayable.pageIndicators)
            }
            is RegisterDisplayable.ErrorZipcode -> {
                registerView.makeLoaderDisappear()
                // Focus is requested before the scroll. The scroll target uses the field's own
                // horizontal scroll offset for x and 0 for y, so the scroll view moves to its top
                // edge, not to the field.
                registerView.zipCode.requestFocus()
                registerView.scrollView.smoothScrollTo(
                    registerView.zipCode.scrollX,
                    0
                )
                registerView.zipCode.displayErrorWithMessageFrom(ErrorMessage.ERROR_WEB)
                viewModel.sendTrackingErrorEvent(displayable.pageIndicators)
            }
            is RegisterDisplayable.ErrorUsername -> {
                registerView.makeLoaderDisappear()
                // Username errors follow the same focus, scroll and mark steps as zip code errors.
                registerView.username.requestFocus()
                registerView.scrollView.smoothScrollTo(
                    registerView.username.scrollX,
                    0
                )
                registerView.username.displayErrorWithMessageFrom(ErrorMessage.ERROR_WEB)
                viewModel.sendTrackingErrorEvent(displayable.pageIndicators)
            }
        }
    }
}
