/*
 * Runs the e-mail step of the password reset screen. initWith sets up the header, the OK button,
 * the e-mail keyboard, the terms paragraph and clickable legal links, and fills in the address.
 * ResetPasswordStepMailEvent wires the OK button. The result callbacks from the three implemented
 * interfaces then change the screen: makeLoader starts the button loader, and each error or
 * success callback apart from makeErrorTokenExpired stops it before showing a snackbar or the
 * congratulation block.
 */
package fr.telrobex.login.app.view.ui.reset.mail

import android.graphics.Typeface
import android.text.Html
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import fr.telrobex.login.app.R
import fr.telrobex.login.app.common.extension.clearFocusOnClickOutSide
import fr.telrobex.login.app.common.featured.DisplayableLoader
import fr.telrobex.login.app.common.featured.PreSetEmail
import fr.telrobex.login.app.common.featured.ResetDisplayableState
import fr.telrobex.login.app.design.molecule.form.AssistantLayout
import fr.telrobex.login.app.design.molecule.form.ParagraphLayout
import fr.telrobex.login.app.design.molecule.input.LoginTextInput
import fr.telrobex.login.app.design.molecule.snackbar.FtvSnackBarIcon
import fr.telrobex.login.app.design.molecule.snackbar.SnackBarComponent
import fr.telrobex.login.app.design.molecule.snackbar.SnackBarHelper
import fr.telrobex.login.app.design.molecule.snackbar.snackBarRoundedGeneric
import fr.telrobex.login.app.view.removeUnderlines
import fr.telrobex.login.app.view.components.HeaderComponent
import fr.telrobex.login.app.view.components.OkButton
import fr.telrobex.login.app.view.navigation.LoginNavigationImpl
import fr.telrobex.login.app.view.ui.reset.ResetPasswordViewModel

class ResetPasswordStepMailView(
    private val container: View,
    val header: HeaderComponent,
    private val congratsInfo: AssistantLayout,
    private val congratsInstructions: TextView,
    val snackBar: SnackBarComponent,
    override val email: LoginTextInput,
    override val okButton: OkButton,
    private val cguResetMailParagraph: ParagraphLayout,
    private val legalMentions: TextView
) : DisplayableLoader, PreSetEmail, ResetDisplayableState {

    /**
     * Built with this view at construction, but it only wires the OK button once initWith calls
     * initOkButton.
     */
    private val resetPasswordEvent = ResetPasswordStepMailEvent(this)

    /**
     * Rebuilds the message on every call from the e-mail text as it is at that moment, so it shows
     * the address that was submitted.
     */
    private fun setCongrats(visibility: Int) {
        setCongratsVisibility(visibility)
        setCongratsContent()
    }

    private fun setCongratsContent() {

        val congratulationMessage = congratsInfo.context.getString(R.string.ftv_login_reset_body_congratulation_title_success_title) + " "
        // A space parts the address from the title, so the span starts at the title's length with its
        // space. With a 20-character title and a 13-character address, the bold span covers 21 to 34.
        val message = SpannableStringBuilder(congratulationMessage + email.getText())
        // Shows the e-mail address in bold after the congratulation text
        message.setSpan(
            StyleSpan(Typeface.BOLD),
            congratulationMessage.length,
            congratulationMessage.length + email.getText().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        congratsInfo.setMessage(message)
    }

    /**
     * The congratulation message and its instructions always share the same visibility.
     */
    private fun setCongratsVisibility(visibility: Int) {
        congratsInfo.visibility = visibility
        congratsInstructions.visibility = visibility
    }

    fun initWith(
        viewModel: ResetPasswordViewModel,
        navigation: LoginNavigationImpl?,
        userMail: String
    ) {

        // Call once, after the views exist, and before any result callback, because those
        // callbacks rely on the OK button and fields set up here.
        okButton.setValidateButtonVisible()
        header.setHeaderBackVisibility(View.VISIBLE)
        // Combining the text class with the e-mail variation asks the keyboard for an address
        // layout.
        email.editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        resetPasswordEvent.initOkButton(viewModel, navigation)
        cguResetMailParagraph.setText(R.string.ftv_login_cgu)
        cguResetMailParagraph.setTitle(R.string.ftv_login_register_use_title)
        // The string resource holds HTML markup, and fromHtml turns it into spans. The underlines
        // are then stripped, and LinkMovementMethod is needed so the link spans react to taps.
        val legalSpans = Html.fromHtml(
            legalMentions.context.getString(R.string.ftv_login_legal_mentions)
        )
        legalMentions.text = removeUnderlines(legalSpans)
        legalMentions.movementMethod = LinkMovementMethod.getInstance()

        initEmailWith(userMail)
        container.clearFocusOnClickOutSide()
    }

    /**
     * The message argument is a string resource shown as the snackbar title, while errorMessage is
     * only passed to tracking. Display tracking runs first, then the loader stops, then the
     * snackbar offers to register or to close.
     */
    override fun makeErrorIfEmailNotRegistered(
        message: Int,
        errorMessage: String,
        trackingDelegateForDisplay: (error: String) -> Unit,
        trackingDelegateForClick: () -> Unit,
        goToRegister: (String) -> Unit
    ) {
        trackingDelegateForDisplay(errorMessage)
        // Resolves resource ids through the snackbar's context so both button labels and the title
        // use one lookup.
        val stringRes = { stringId: Int -> snackBar.context.getString(stringId) }
        okButton.makeLoaderDisappear()
        snackBar.snackBarRoundedGeneric(
            title = stringRes(message),
            rightButtonLabel = stringRes(R.string.dummy_register),
            leftButton = stringRes(R.string.dummy_to_close),
            onRightClick = {
                trackingDelegateForClick()
                goToRegister(email.getText())
                snackBar.hideWithNoDelay()
            },
            onLeftClick = {
                snackBar.hideWithNoDelay()
            },
            icon = FtvSnackBarIcon.IconError,
            autodismiss = true
        )
    }

    /**
     * Stops the loader so the button can be used again, then shows a generic warning.
     */
    override fun makeErrorServer() {

        okButton.makeLoaderDisappear()
        snackBar.showWithType(
            SnackBarHelper.SnackBarType.WARNING,
            R.string.api_error_text_generic
        )
    }

    /**
     * This step has no token, so an expired token changes nothing on screen.
     */
    override fun makeErrorTokenExpired() {}

    override fun makeLoader() {
        okButton.makeLoaderAppear()
    }

    /**
     * Switches the screen to its done state. The subtitle and the e-mail field are hidden, the
     * congratulation block appears with the address in bold, and the OK button takes its closing
     * form.
     */
    override fun makeSuccessServer(action: () -> Unit) {
        okButton.makeLoaderDisappear()
        header.setSubTitleVisibility(View.GONE)
        setCongrats(View.VISIBLE)
        email.visibility = View.GONE
        okButton.transformClosingState()
    }
}
