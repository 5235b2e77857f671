/*
 * Wires the controls of the new-password step. initOkButton gives the OK button a submit action
 * and an error action, attaches verification to the password field and sets the back arrow. It
 * also stores the lambda that goToNextScreen later runs. goToNextScreen must therefore come after
 * initOkButton, or the lateinit property throws UninitializedPropertyAccessException.
 */
package fr.telrobex.login.app.view.ui.reset.password

import android.view.View

import androidx.core.util.Consumer

import fr.telrobex.login.app.common.extension.hideKeyboard
import fr.telrobex.login.app.common.extension.navigateUp
import fr.telrobex.login.app.view.navigation.LoginNavigation
import fr.telrobex.login.app.view.ui.reset.ResetPasswordViewModel
import fr.telrobex.login.core.utils.validation.PasswordFieldVerification

class ResetPasswordStepPasswordEvent(
    val view: ResetPasswordStepPasswordView
) {

    lateinit var localNavigation: () -> Unit

    /**
     * Clearing focus then refocusing an invalid field moves the cursor back to the password field
     * that failed verification.
     */
    private fun handleErrors(): Consumer<View> = Consumer {
        view.password.clearFocus()

        if (view.password.isValidAfterVerification().not()) {
            view.password.requestFocus()
        }

    }

    private fun initNavigationToNext(navigation: LoginNavigation?) {
        // With a null navigation the lambda does nothing. `addToBackstack = false` keeps the
        // connect screen off the back stack.
        localNavigation = {
            navigation?.goToConnect(
                associatedView1 = view.appLogo,
                associatedView2 = view.backArrow,
                addToBackstack = false
            )
        }
    }

    /**
     * The consumer receives the clicked view and hides the keyboard through it before the token
     * and new password reach the view model.
     */
    private fun updatePasswordWith(
        viewModel: ResetPasswordViewModel,
        passwordResetToken: String
    ): Consumer<View> = Consumer {
        val userPassword = view.password.getText()
        it.hideKeyboard()
        viewModel.resetWithThisNew(userPassword, passwordResetToken)
    }

    fun goToNextScreen() {
        localNavigation.invoke()
    }

    fun goToResetPasswordScreen(navigation: LoginNavigation?) {
        navigation?.goToForgottenPasswordMail(associatedView1 = view.appLogo, associatedView2 = view.backArrow)
    }

    internal fun onCheckListener() {
        view.snackBar.hideWithNoDelay()
    }

    fun initOkButton(
        viewModel: ResetPasswordViewModel,
        navigation: LoginNavigation?,
        passwordResetToken: String
    ) {

        view.okButton.initButton(
            updatePasswordWith(viewModel, passwordResetToken),
            handleErrors(),
            listOf(view.password.isSuccess())
        )

        // Any check on the password field hides a snackbar that may still be showing.
        view.password.initTextInput(PasswordFieldVerification(), { onCheckListener() })

        view.backArrow.setOnClickListener {
            view.backArrow.navigateUp(navigation)
        }

        initNavigationToNext(navigation)

    }
}
