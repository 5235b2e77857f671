/*
 * Holds the sign-in widgets and drives what they show: the init block sets input types, the legal
 * and terms texts, and the close button's accessibility focus. ConnectEvent is created with this
 * view and is connected to the view model in initViewEvent, which also fills the email field and
 * decides the toolbar. Error and warning results reach the user through the rounded or typed
 * snackbars below. Each error snackbar first hides the OK button's loader, and its buttons close
 * it immediately after running their action.
 */
package fr.telrobex.login.app.view.ui.signin

import android.text.Html
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.button.MaterialButton

import fr.telrobex.login.app.R
import fr.telrobex.login.app.common.featured.DisplayableLoader
import fr.telrobex.login.app.common.featured.MayHaveToolbar
import fr.telrobex.login.app.common.featured.PreSetEmail
import fr.telrobex.login.app.design.molecule.form.ParagraphLayout
import fr.telrobex.login.app.design.molecule.input.LoginTextInput
import fr.telrobex.login.app.design.molecule.input.PasswordTextInput
import fr.telrobex.login.app.design.molecule.snackbar.FtvSnackBarIcon
import fr.telrobex.login.app.design.molecule.snackbar.SnackBarComponent
import fr.telrobex.login.app.design.molecule.snackbar.SnackBarHelper
import fr.telrobex.login.app.design.molecule.snackbar.snackBarRoundedGeneric
import fr.telrobex.login.app.view.removeUnderlines
import fr.telrobex.login.app.view.components.OkButton
import fr.telrobex.login.app.view.navigation.LoginNavigationImpl
import fr.telrobex.login.core.Environment
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.model.displayable.ConnectDisplayable
import fr.telrobex.login.core.data.model.displayable.dummy.DisplayableWithErrorMessage
import fr.telrobex.login.core.utils.AccessibilityUtils

class ConnectView(
    override val okButton: OkButton,
    override val email: LoginTextInput,
    var password: PasswordTextInput,
    var forgetPassword: TextView,
    var loginSnackbar: SnackBarComponent,
    override var backArrow: ImageView,
    override var appLogo: ImageView,
    private val cguLoginParagraph: ParagraphLayout,
    private val legalMentions: TextView,
    private var customRegisterNavigationAction: (() -> Unit)? = null
) : DisplayableLoader, PreSetEmail, MayHaveToolbar {

    /**
     * Built while the properties are still being initialised, before the init block runs; it stays
     * inactive until initViewEvent calls init.
     */
    private val connectEvent = ConnectEvent(this)

    init {
        okButton.setValidateButtonVisible()
        // The email variation brings up a keyboard with an email layout; the safe call leaves
        // nothing set if the input has no inner EditText.
        email.editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        // The password variation makes the field mask the typed characters.
        password.editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        cguLoginParagraph.setText(R.string.ftv_login_cgu)
        cguLoginParagraph.setTitle(R.string.ftv_login_register_use_title)
        val legalMentionStr = legalMentions.context.getString(R.string.ftv_login_legal_mentions)
        // Html.fromHtml turns the resource's markup into styled spans, and the result is passed
        // through removeUnderlines before display.
        legalMentions.text = removeUnderlines(Html.fromHtml(legalMentionStr))
        // Without LinkMovementMethod, the link spans in the legal text would show but not respond
        // to taps.
        legalMentions.movementMethod = LinkMovementMethod.getInstance()
        // The description and the focus request are only set when accessibility is on; otherwise
        // the close button keeps its defaults.
        if (AccessibilityUtils.isAccessibilityEnable(backArrow.context)) {
            backArrow.contentDescription =
                backArrow.context.getString(R.string.ftv_login_connect_close_content_description)
            // Move accessibility focus to the close button once the view is laid out
            backArrow.postDelayed({ with(AccessibilityUtils) { backArrow.requestAccessibilityFocus() } }, 300)
        }
    }

    /**
     * The order matters: the event wiring comes first, then the email from userMail, then the
     * toolbar; the test pre-fill runs last, so it replaces any userMail that was set.
     */
    fun initViewEvent(
        viewModel: ConnectViewModel,
        impl: LoginNavigationImpl?,
        userMail: String,
        displayBackButton: Boolean
    ) {
        connectEvent.init(viewModel, impl)
        initEmailWith(userMail)
        shouldDisplayToolbar(displayBackButton, impl)
        // Pre-fills test credentials outside production when enabled in the config
        if (LoginManager.config.activePreFillForm
            && LoginManager.config.environment != Environment.PROD
        ) {
            email.setText("qa.tester@mail.example")
            password.setText("TEST_PASSWORD_PLACEHOLDER")
        }
    }

    /**
     * On the right button, trackingDelegate runs first; then the custom register action runs if it
     * was provided, and only when it is null does goToRegister receive the email field's current
     * text.
     */
    fun showVerifyEmailErrorSnackbar(
        goToRegister: (String) -> Unit,
        trackingDelegate: () -> Unit,
        messageId: Int

    ) {
        val getString: (Int) -> String = { stringId ->
            loginSnackbar.context.getString(stringId)
        }

        okButton.makeLoaderDisappear()
        loginSnackbar.snackBarRoundedGeneric(
            title = getString(messageId),
            rightButtonLabel = getString(R.string.dummy_register),
            leftButton = getString(R.string.dummy_to_close),
            onRightClick = {
                trackingDelegate.invoke()
                customRegisterNavigationAction?.invoke() ?: goToRegister(email.getText())
                loginSnackbar.hideWithNoDelay()
            }, onLeftClick = {
                loginSnackbar.hideWithNoDelay()
            },
            icon = FtvSnackBarIcon.IconError
        )
    }

    /**
     * The right button sends the snackbar's forgotten-password event before calling
     * goToForgottenPassword, so the event is recorded even if the navigation leaves the screen.
     */
    fun showVerifyPasswordlErrorSnackbar(
        messageId: Int,
        goToForgottenPassword: () -> Unit
    ) {
        val getString: (Int) -> String = { stringId ->
            loginSnackbar.context.getString(stringId)
        }

        okButton.makeLoaderDisappear()
        loginSnackbar.snackBarRoundedGeneric(
            title = getString(messageId),
            rightButtonLabel = getString(R.string.ftv_login_forget_password),
            leftButton = getString(R.string.dummy_to_close),
            onRightClick = {
                connectEvent.sendSnackbarForgottenClickEvent()
                goToForgottenPassword.invoke()
                loginSnackbar.hideWithNoDelay()
            }, onLeftClick = {
                loginSnackbar.hideWithNoDelay()
            },
            icon = FtvSnackBarIcon.IconError
        )
    }

    /**
     * Shows the error, then renames the snackbar_valid button to the registration label; this
     * relies on the snackbar layout containing a MaterialButton with that id.
     */
    fun snackBarError(
        connectDisplayable: ConnectDisplayable.MailRecreateProposition
    ) {
        loginSnackbar.showWithType(
            SnackBarHelper.SnackBarType.ERROR,
            connectDisplayable.errorMessage
        )
        loginSnackbar.findViewById<MaterialButton>(R.id.snackbar_valid)
            .setText(loginSnackbar.resources.getString(R.string.ftv_login_snackbar_button_inscription))
    }

    /**
     * Uses the typed WARNING snackbar with the displayable's message and changes no button labels.
     */
    fun snackBarWarning(connectDisplayable: DisplayableWithErrorMessage) {
        loginSnackbar.showWithType(
            SnackBarHelper.SnackBarType.WARNING,
            connectDisplayable.errorMessage
        )
    }

}
