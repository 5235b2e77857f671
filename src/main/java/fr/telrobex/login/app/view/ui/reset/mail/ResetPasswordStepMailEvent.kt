/*
 * Connects the mail step's email field, OK button and header back action to the reset password
 * view model and to login navigation. initOkButton is the only public entry point and must run
 * after the view's components exist. It attaches email verification to the field, gives the button
 * a submit action, an error action and the field's success state, and sends both closing and back
 * to the connect screen.
 */
package fr.telrobex.login.app.view.ui.reset.mail

import android.view.View
import fr.telrobex.login.app.common.extension.hideKeyboard
import fr.telrobex.login.app.view.navigation.LoginNavigationImpl
import fr.telrobex.login.app.view.ui.reset.ResetPasswordViewModel
import fr.telrobex.login.core.utils.validation.EmailFieldVerification
import androidx.core.util.Consumer

class ResetPasswordStepMailEvent(val view: ResetPasswordStepMailView) {

    private companion object {
        @Deprecated("TODO REPLACE WITH PROPER PAGE")
        private const val PAGE = "connexion::reinitialisation_mot_de_passe"
    }

    /**
     * The email is read when the button fires, not when the consumer is built. The keyboard is
     * hidden from the clicked view before the model call, and PAGE is passed as the page value.
     */
    private fun getMailToSendPassword(model: ResetPasswordViewModel): Consumer<View> =
        Consumer {
            val mail = view.email.getText()
            it.hideKeyboard()
            model.resetPasswordAboutThisMail(mail, PAGE)
        }

    /**
     * With a null impl the safe call skips navigation entirely; the logo and back image are handed
     * over as the transition views.
     */
    private fun goToConnectScreen(impl: LoginNavigationImpl?) {
        impl?.goToConnect(
            view = view.header.appLogo,
            secondView = view.header.backImageView,
            addToBackstack = false
        )
    }

    /**
     * Focus is cleared first so that focus returns to the email field only when its verification
     * fails.
     */
    private fun handleErrors() =
        Consumer<View> {
            view.email.clearFocus()
            if (!view.email.isValidAfterVerification()) {
                view.email.requestFocus()
            }
        }

    /**
     * Passed to initTextInput as the field's listener; it hides the snackbar at once.
     */
    private fun onCheckListener() {
        view.snackBar.hideWithNoDelay()
    }

    /**
    Init on ok button listener
     */
    fun initOkButton(
        viewModel: ResetPasswordViewModel,
        impl: LoginNavigationImpl?
    ) {
        view.email.initTextInput(EmailFieldVerification(), ::onCheckListener)
        // The last argument is a list holding the value isSuccess returns at setup time.
        view.okButton.initButton(
            getMailToSendPassword(viewModel),
            handleErrors(),
            listOf(view.email.isSuccess())
        )
        view.okButton.initClosing { goToConnectScreen(impl) }
        view.header.setHeaderBackAction { goToConnectScreen(impl) }
    }

}
