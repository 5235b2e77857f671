/*
 * Watches the login event view model's last event for the view's lifecycle and, on authentication
 * at reassurance, shows a validation snackbar whose callback posts the keep-me-logged state back
 * into the same view model.
 */
package fr.telrobex.login.app.design.molecule.snackbar

import androidx.lifecycle.LifecycleOwner

import fr.telrobex.login.app.R
import fr.telrobex.login.app.view.ui.event.LoginEventViewModel
import fr.telrobex.login.core.data.event.EventDisplayState
import fr.telrobex.login.core.data.event.EventState

object LoginSnackbarObserver {

    const val DELAY_ANIMATION = 330L

    fun observe(
        viewLifecycleOwner: LifecycleOwner,
        viewModelLogin: LoginEventViewModel,
        snackbar: SnackBarComponent
    ) {

        viewModelLogin.observeLastEvent().observe(viewLifecycleOwner) {
            // Null emissions and every other EventState are ignored, so only the reassurance state
            // shows a snackbar.
            it?.let { displayState ->
                when (displayState.currentState) {
                    EventState.AUTHENTICATED_AT_REASSUREMENT -> invoqueWelcomeSnackbar(
                        snackbar,
                        viewModelLogin
                    )
                    else -> {}
                }
            }
        }
    }

    private fun invoqueWelcomeSnackbar(
        component: SnackBarComponent,
        model: LoginEventViewModel
    ) {
        component.snackbarValid(
            DELAY_ANIMATION,
            R.string.ftv_login_snackbar_validation_text
        ) {
            // This runs inside the lambda given to snackbarValid, so the next event is posted only
            // when that component invokes it.
            model.updateNextEvent(
                EventDisplayState(
                    currentState = EventState.AUTHENTICATED_AT_KEEP_ME_LOOGED
                )
            )
        }
    }
}
