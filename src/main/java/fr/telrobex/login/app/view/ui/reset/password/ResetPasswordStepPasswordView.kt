/*
 * Wraps the widgets of the new-password step and implements the DisplayableLoader and
 * ResetDisplayableState callbacks that report loading, success and errors. initWith must run
 * before any callback. It stores the navigation that the token-expired action uses, and it lets
 * ResetPasswordStepPasswordEvent bind the OK button to the view model and reset token. Every
 * callback shown first hides the OK button's loader, then shows a snackbar or moves to the next
 * screen.
 */
package fr.telrobex.login.app.view.ui.reset.password

import android.text.Html
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import fr.telrobex.login.app.R
import fr.telrobex.login.app.common.extension.clearFocusOnClickOutSide
import fr.telrobex.login.app.common.featured.DisplayableLoader
import fr.telrobex.login.app.common.featured.ResetDisplayableState
import fr.telrobex.login.app.design.molecule.form.ParagraphLayout
import fr.telrobex.login.app.design.molecule.input.PasswordTextInput
import fr.telrobex.login.app.design.molecule.snackbar.SnackBarComponent
import fr.telrobex.login.app.design.molecule.snackbar.SnackBarHelper
import fr.telrobex.login.app.design.molecule.snackbar.snackbarError
import fr.telrobex.login.app.view.removeUnderlines
import fr.telrobex.login.app.view.components.HeaderComponent
import fr.telrobex.login.app.view.components.OkButton
import fr.telrobex.login.app.view.navigation.LoginNavigationImpl
import fr.telrobex.login.app.view.ui.reset.ResetPasswordViewModel

class ResetPasswordStepPasswordView(
    val container: View,
    var header: HeaderComponent,
    var backArrow: ImageView,
    var appLogo: ImageView,
    var password: PasswordTextInput,
    val snackBar: SnackBarComponent,
    override val okButton: OkButton,
    private val cguResetPasswordParagraph: ParagraphLayout,
    private val legalMentions: TextView,
    ) : DisplayableLoader, ResetDisplayableState {

    /**
     * The event helper gets this view at construction, so it is ready before initWith calls
     * initOkButton.
     */
    private val resetPasswordEvent = ResetPasswordStepPasswordEvent(this)

    /**
     * This stays null until initWith runs, and the token-expired action passes it on as it is,
     * null or not.
     */
    private var navigation: LoginNavigationImpl? = null


    fun initWith(viewModel: ResetPasswordViewModel, navigation: LoginNavigationImpl?, passwordResetToken: String) {
        this.navigation = navigation
        okButton.setValidateButtonVisible()
        header.setSubTitleVisibility(View.GONE)
        // A text class with the password variation masks the typed characters.
        password.editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        // The token is captured here, so every later OK press submits against this token.
        resetPasswordEvent.initOkButton(viewModel, this.navigation, passwordResetToken)

        cguResetPasswordParagraph.apply {
            setText(R.string.ftv_login_cgu)
            setTitle(R.string.ftv_login_register_use_title)
        }

        // The HTML resource becomes spanned text with its link underlines removed, and
        // LinkMovementMethod makes those links respond to taps.
        legalMentions.text = removeUnderlines(Html.fromHtml(legalMentions.context.getString(R.string.ftv_login_legal_mentions)))
        legalMentions.movementMethod = LinkMovementMethod.getInstance()

        legalMentions.text = removeUnderlines(Html.fromHtml(legalMentions.context.getString(R.string.ftv_login_legal_mentions)))
        legalMentions.movementMethod = LinkMovementMethod.getInstance()

        // Tapping outside the inputs clears focus from the fields.
        container.clearFocusOnClickOutSide()
    }


    /**
     * This is a no-op, because this step does not use the email-not-registered error.
     */
    override fun makeErrorIfEmailNotRegistered(
        errorCode: Int,
        errorMessage: String,
        trackingDelegateForDisplay: (String) -> Unit,
        trackingDelegateForClick: () -> Unit,
        goToRegister: (email: String) -> Unit,
    ) = Unit


    override fun makeErrorServer() {
        okButton.makeLoaderDisappear()
        snackBar.showWithType(SnackBarHelper.SnackBarType.WARNING, R.string.api_error_text_generic)
    }

    /**
     * Closing the snackbar hides it after a delay, while its button sends the user back to the
     * reset screen using the stored navigation.
     */
    override fun makeErrorTokenExpired() {
        okButton.makeLoaderDisappear()

        snackBar.snackbarError(
            title = R.string.login_error_reset_password_token_expired,
            validText = R.string.login_error_reset_password_snackbar_button_label,
            onClosing = { snackBar.hideWithDelay() },
            onValidating = { resetPasswordEvent.goToResetPasswordScreen(navigation) },
        )
    }

    override fun makeLoader() {
        okButton.makeLoaderAppear()
    }

    /**
     * The order is: hide the loader, navigate to the next screen, then run the caller's action.
     */
    override fun makeSuccessServer(action: () -> Unit) {
        okButton.makeLoaderDisappear()
        resetPasswordEvent.goToNextScreen()

        action.invoke()
    }
}
