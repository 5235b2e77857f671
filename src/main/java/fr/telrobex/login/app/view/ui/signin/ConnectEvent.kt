/*
 * Wires the sign-in form. Both text fields get validators and a shared edit listener, and the OK
 * button gets one action for valid input and one for invalid input. The snackbar button and the
 * forgotten-password link get navigation. On valid input, the typed email, password and device
 * type go to the view model's account check, which either connects the user or shows a
 * register-proposal snackbar. init must run first, because it stores the view model that
 * sendSnackbarForgottenClickEvent uses.
 */
package fr.telrobex.login.app.view.ui.signin

import android.view.View
import com.google.android.material.button.MaterialButton
import fr.telrobex.login.app.R
import fr.telrobex.login.app.common.extension.hideKeyboard
import fr.telrobex.login.app.view.navigation.LoginNavigationImpl
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.model.api.UserLoginDTO
import fr.telrobex.login.core.data.model.displayable.ConnectDisplayable
import fr.telrobex.login.core.utils.validation.EmailFieldVerification
import fr.telrobex.login.core.utils.validation.ErrorMessage
import fr.telrobex.login.core.utils.validation.PasswordFieldVerification
import piano.PianoAction
import androidx.core.util.Consumer

class ConnectEvent(val view: ConnectView) {

    /**
     * Null until init runs, so sendSnackbarForgottenClickEvent does nothing before that.
     */
    private var viewModel: ConnectViewModel? = null

    /**
     * Clear the focus on mail and password field
     */
    private fun ConnectView.clearAllFocus() {
        email.clearFocus()
        password.clearFocus()
    }

    /**
     * Remove the errors of both fields while the snackbar is visible
     */
    private fun ConnectView.deleteErrorWhenFieldsIsEditAfterErrorWeb() {
        // Errors are cleared only while the snackbar is visible. Editing a field while no snackbar
        // shows leaves its error in place.
        if (loginSnackbar.isVisible) {
            email.displayErrorWithMessageFrom(ErrorMessage.NONE)
            password.displayErrorWithMessageFrom(ErrorMessage.NONE)
        }
    }

    /**
     * Get the user to connect and call the server if the account exist
     */
    private fun ConnectView.getUserToConnect(
        model: ConnectViewModel,
        registerToDo: (String) -> Unit,
    ): Consumer<View> = Consumer { v ->
        val userLoginDTO : UserLoginDTO = UserLoginDTO(
            email = email.getText(),
            password = password.getText(),
            device = email.context.resources.getString(R.string.device_type),
        )
        v.hideKeyboard()
        // The same DTO, holding the texts read when the button was clicked, is used for the
        // existence check. If the account exists, it is also passed to connectUser with the same
        // app product.
        model.checkIfAccountExist(
            action = { accountExist ->
                if(accountExist){
                    model.connectUser(LoginManager.config.product.appProduct ,userLoginDTO)
                } else {
                    email.displayErrorWithMessageFrom(ErrorMessage.ERROR_WEB)
                    password.displayErrorWithMessageFrom(ErrorMessage.ERROR_WEB)
                    // registerToDo is the lambda from init that opens registration with the String
                    // it receives. The second lambda only tracks the register click.
                    view.showVerifyEmailErrorSnackbar(
                        registerToDo,
                        { model.sendSnackbarRegisterClickEvent() },
                        R.string.ftv_login_snackbar_error_text,
                    )
                    model.sendPianoEvent(PianoAction.SIGN_IN,false, PianoAction.ACCOUNT_NOT_EXIST.label)
                }
            },
            appProduct = LoginManager.config.product.appProduct,
            newUser = userLoginDTO,
        )
    }

    /**
     * Handle errors displayed on the screen
     */
    private fun ConnectView.handleErrors(
        model: ConnectViewModel,
    ): Consumer<View> = Consumer { _ ->
        clearAllFocus()
        // Both checks run before branching, so the password is checked even when the email fails.
        // Focus goes to the first invalid field, email first, and nothing happens here when both
        // pass. Tracking uses the pageIndicators of a new ErrorServerMailPassword.
        val emailIsValid: Boolean = email.isValidAfterVerification()
        val passwordIsValid: Boolean = password.isValidAfterVerification()

        if (!emailIsValid) {
            email.requestFocus()
            model.sendTrackingErrorEvent(ConnectDisplayable.ErrorServerMailPassword().pageIndicators)
        } else if (!passwordIsValid) {
            password.requestFocus()
            model.sendTrackingErrorEvent(ConnectDisplayable.ErrorServerMailPassword().pageIndicators)
        }
    }

    /**
     * Hide the snackbar and remove the field errors
     */
    private fun onCheckListener() {
        // The errors are removed while the snackbar still shows, then the edit dismisses it at once.
        view.deleteErrorWhenFieldsIsEditAfterErrorWeb()
        view.loginSnackbar.hideWithNoDelay()
    }

    /**
     * Initialize view and set listener
     */
    fun init(viewModel: ConnectViewModel, loginNavigationImpl: LoginNavigationImpl?) {
        this.viewModel = viewModel
        // Both fields share onCheckListener, so editing either one clears the errors of both and
        // hides the snackbar.
        view.email.initTextInput(EmailFieldVerification(), ::onCheckListener)
        view.password.initTextInput(PasswordFieldVerification(), ::onCheckListener)
        // hasErrorList is built once, when init runs, from each field's isSuccess().
        view.okButton.initButton(
            actionValid = view.getUserToConnect(
                viewModel,
            ) { catchup ->
                loginNavigationImpl?.goToRegister(catchup, view.appLogo, view.backArrow)
            },
            actionInvalid = view.handleErrors(viewModel),
            hasErrorList = listOf(view.email.isSuccess(), view.password.isSuccess()),
        )
        // The snackbar's valid button opens registration with the email text read at tap time.
        view.loginSnackbar.findViewById<MaterialButton>(R.id.snackbar_valid).setOnClickListener {
            loginNavigationImpl?.goToRegister(view.email.getText(), view.appLogo, view.backArrow)
        }
        view.forgetPassword.setOnClickListener {
            viewModel.sendPianoEvent(PianoAction.FORGOTTEN_PASSWORD,false)
            loginNavigationImpl?.goToForgottenPasswordMail(view.email.getText(), view.appLogo, view.backArrow)
        }
    }

    fun sendSnackbarForgottenClickEvent() {
        viewModel?.sendSnackbarForgottenClickEvent()
    }
}
