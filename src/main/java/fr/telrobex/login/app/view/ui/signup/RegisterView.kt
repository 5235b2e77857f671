/*
 * Sets up and runs the sign-up screen from the widgets passed in. The init block picks which
 * fields show for the current product and sets keyboard types and paragraph texts. It also makes
 * the legal links clickable, may pre-fill the form outside production, and sets the first focus.
 * initViewEvent must then be called: it hands the view model and navigation to a lazily created
 * RegisterEvent, fills in a known email and decides on the toolbar. The other methods scroll the
 * form back up and show error or warning snackbars.
 */
package fr.telrobex.login.app.view.ui.signup

import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.google.android.material.button.MaterialButton

import fr.telrobex.login.app.R
import fr.telrobex.login.app.common.featured.DisplayableLoader
import fr.telrobex.login.app.common.featured.MayHaveToolbar
import fr.telrobex.login.app.design.molecule.form.AssistantLayout
import fr.telrobex.login.app.design.molecule.form.ParagraphLayout
import fr.telrobex.login.app.design.molecule.input.DateLoginInput
import fr.telrobex.login.app.design.molecule.input.GenderRadioGroupInput
import fr.telrobex.login.app.design.molecule.input.LoginTextInput
import fr.telrobex.login.app.design.molecule.input.PasswordTextInput
import fr.telrobex.login.app.design.molecule.input.YesNoRadioGroupInput
import fr.telrobex.login.app.design.molecule.snackbar.SnackBarComponent
import fr.telrobex.login.app.design.molecule.snackbar.SnackBarHelper
import fr.telrobex.login.app.view.removeUnderlines
import fr.telrobex.login.app.view.components.AgeIndicationsComponent
import fr.telrobex.login.app.view.components.OkButton
import fr.telrobex.login.app.view.navigation.LoginNavigationImpl
import fr.telrobex.login.core.Environment
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.Product
import fr.telrobex.login.core.data.model.displayable.dummy.DisplayableWithErrorMessage
import fr.telrobex.login.core.utils.AccessibilityUtils

class RegisterView(
    override val okButton: OkButton,
    override val backArrow: ImageView,
    override val appLogo: ImageView,
    val username: LoginTextInput,
    val email: LoginTextInput,
    val password: PasswordTextInput,
    val birthDate: DateLoginInput,
    val gender: GenderRadioGroupInput,
    val zipCode: LoginTextInput,
    val radioGroupYesNo: YesNoRadioGroupInput,
    val cguRegisterParagraph: ParagraphLayout,
    val loginSnackBar: SnackBarComponent,
    val newsletterParagraphLayout: ParagraphLayout,
    val conditionAge: AgeIndicationsComponent,
    val scrollView: ScrollView,
    val legalMentions: TextView,
    val assistantLayout: AssistantLayout,
    val textIndicator: TextView
) : DisplayableLoader, MayHaveToolbar {

    init {
        okButton.setValidateButtonVisible()
        // Username and the text indicator never show together: the FRANCE_INFO product shows only
        // username, and any other product shows only the indicator.
        username.visibility = if (LoginManager.config.product == Product.FRANCE_INFO) VISIBLE else GONE
        textIndicator.visibility = if (LoginManager.config.product != Product.FRANCE_INFO) VISIBLE else GONE
        email.editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        password.editText?.inputType= InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        zipCode.editText?.inputType = InputType.TYPE_CLASS_NUMBER
        newsletterParagraphLayout.setText(R.string.ftv_login_subscribe_newsletter_description)
        cguRegisterParagraph.setTitle(R.string.ftv_login_register_condition_title)
        cguRegisterParagraph.setText(R.string.ftv_login_condition_text)
        // The string is parsed as HTML so its links become spans, and removeUnderlines restyles
        // them; the LinkMovementMethod set next is what makes those links react to taps.
        legalMentions.text = removeUnderlines(HtmlCompat.fromHtml(legalMentions.context.getString(R.string.ftv_login_legal_mentions),HtmlCompat.FROM_HTML_MODE_LEGACY))
        legalMentions.movementMethod = LinkMovementMethod.getInstance()
        // Pre-filling needs both the config flag and a non-PROD environment, so a production setup
        // never gets sample data.
        if (LoginManager.config.activePreFillForm && LoginManager.config.environment != Environment.PROD){ fillRandomizeForm() }

        // With accessibility enabled, the back arrow gets the focus; otherwise the email field does
        val context = backArrow.context
        if (AccessibilityUtils.isAccessibilityEnable(context)) {
            backArrow.contentDescription= backArrow.context.getString(R.string.ftv_login_register_close_content_description)
            // Accessibility focus is posted with a 300 ms delay on the back arrow instead of being
            // requested at once.
            backArrow.postDelayed({
                with(AccessibilityUtils) { backArrow.requestAccessibilityFocus() }
            }, 300)
        } else {
            email.requestFocus()
        }
    }


    // Pre-fills the form with sample values
    private fun fillRandomizeForm() {
        val now = System.currentTimeMillis() % 99999999
        if (LoginManager.config.product == Product.FRANCE_INFO) { username.setText("abc") }
        email.setText("abc" + now + "@abc.abc")
        password.setText("aaaAAA111@@@")
        zipCode.setText("13016")
        gender.setGender(gender.resources.getString(R.string.ftv_login_female_gender))
        birthDate.setText(("13/02/1983"))
    }

    /**
     * Built on first use, which is the first initViewEvent call; later calls reuse the same
     * instance and call init on it again.
     */
    private val registerEvent: RegisterEvent by lazy { RegisterEvent(this) }
    fun initViewEvent(
        viewModel: RegisterUserViewModel,
        navigation: LoginNavigationImpl?,
        appProduct: String,
        isEnableBackArrow: Boolean,
        userMail: String
    ) {
        registerEvent.init(viewModel, navigation, appProduct)

        // An empty userMail leaves the email field as init left it, including any sample value.
        if (userMail.isNotEmpty()) {
            email.setText(userMail)
        }

        shouldDisplayToolbar(isEnableBackArrow, navigation)
    }

    fun scrollToTop() {
        scrollView.smoothScrollTo(0, 0)
    }

    /**
     * Shows the error snackbar, then relabels its buttons. The valid button always gets the login
     * title and is hidden when isValidButtonVisible is false. The cancel button gets the caller's
     * string resource. Because cancelResourceId has no default and comes after a defaulted
     * parameter, a caller that skips isValidButtonVisible must pass it by name.
     */
    fun snackBarError(displayable: DisplayableWithErrorMessage, isValidButtonVisible: Boolean = true, cancelResourceId: Int) {
        val message = displayable.errorMessage
        loginSnackBar.showWithType(SnackBarHelper.SnackBarType.ERROR, message)
        // Both buttons are looked up by id inside the snackbar component after showWithType has
        // run.
        val buttonValid = loginSnackBar.findViewById<MaterialButton>(R.id.snackbar_valid)
        buttonValid.text = loginSnackBar.resources.getString(R.string.ftv_login_login_title)
        buttonValid.visibility = if (isValidButtonVisible) VISIBLE else GONE
        val buttonCancel = loginSnackBar.findViewById<MaterialButton>(R.id.snackbar_cancel)
        buttonCancel.text = loginSnackBar.resources.getString(cancelResourceId)

    }

    fun snackBarWarning(registerDisplayable: DisplayableWithErrorMessage) {
        // Unlike snackBarError, this leaves the text and visibility of the snackbar buttons
        // unchanged.
        loginSnackBar.showWithType(SnackBarHelper.SnackBarType.WARNING, registerDisplayable.errorMessage)
    }
}
