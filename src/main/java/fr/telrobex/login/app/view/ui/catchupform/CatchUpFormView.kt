/*
 * Holds the form's widgets and applies view-model results to them. The init block sets numeric
 * keyboards for the birth date and zip code, fills the CGU paragraph, and makes the HTML legal
 * mentions clickable without underlines. CatchUpFormEvent gets this instance so that it can bind
 * listeners once initViewEvent receives a token. Observers then call setFields, the error and
 * loader methods and snackBarWarning, and okButton is exposed as the DisplayableLoader property.
 */
package fr.telrobex.login.app.view.ui.catchupform

import android.text.Html
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import fr.telrobex.login.app.R
import fr.telrobex.login.app.common.extension.getActivityWorking
import fr.telrobex.login.app.common.featured.DisplayableLoader
import fr.telrobex.login.app.design.molecule.form.ParagraphLayout
import fr.telrobex.login.app.design.molecule.input.DateLoginInput
import fr.telrobex.login.app.design.molecule.input.GenderRadioGroupInput
import fr.telrobex.login.app.design.molecule.input.LoginTextInput
import fr.telrobex.login.app.design.molecule.loader.FtvLoaderLightView
import fr.telrobex.login.app.design.molecule.snackbar.SnackBarComponent
import fr.telrobex.login.app.design.molecule.snackbar.SnackBarHelper
import fr.telrobex.login.app.view.removeUnderlines
import fr.telrobex.login.app.view.components.AgeIndicationsComponent
import fr.telrobex.login.app.view.components.OkButton
import fr.telrobex.login.app.view.navigation.LoginNavigationImpl
import fr.telrobex.login.core.data.model.displayable.dummy.DisplayableWithErrorMessage
import fr.telrobex.login.core.domain.Token
import fr.telrobex.login.core.utils.validation.ErrorMessage

class CatchUpFormView(
    okButton: OkButton,
    val appLogo: ImageView,
    private val cross: ImageView,
    val gender: GenderRadioGroupInput,
    val zipCode: LoginTextInput,
    val username: LoginTextInput,
    val birthdate: DateLoginInput,
    var loginSnackBar: SnackBarComponent,
    val catchUpReloadButton: MaterialButton,
    val catchUpReloadLayout: FrameLayout,
    val catchUpLoader: FtvLoaderLightView,
    val conditionAge: AgeIndicationsComponent,
    private val cguCatchUptParagraph: ParagraphLayout,
    private val legalMentions: TextView
) : DisplayableLoader {

    override val okButton: OkButton = okButton

    private val catchUpEvent = CatchUpFormEvent(this)

    init {
        // The safe call leaves the input type unchanged if the widget has no EditText.
        birthdate.editText?.inputType = InputType.TYPE_CLASS_NUMBER
        zipCode.editText?.inputType = InputType.TYPE_CLASS_NUMBER
        cguCatchUptParagraph.setText(R.string.ftv_login_cgu)
        cguCatchUptParagraph.setTitle(R.string.ftv_login_register_use_title)
        // The string resource is parsed as HTML so its links become spans, and LinkMovementMethod
        // is needed for taps on those spans to open them.
        val htmlError = Html.fromHtml(legalMentions.context.getString(R.string.ftv_login_legal_mentions))
        legalMentions.text = removeUnderlines(htmlError)
        legalMentions.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Both field errors use ErrorMessage.ERROR_WEB rather than a message specific to the field.
     */
    fun displayErrorOnUsername() {
        username.displayErrorWithMessageFrom(ErrorMessage.ERROR_WEB)
    }

    fun displayErrorOnZipCode() {
        zipCode.displayErrorWithMessageFrom(ErrorMessage.ERROR_WEB)
    }

    /**
     * GONE rather than INVISIBLE, so the hidden loader takes no room in the layout.
     */
    fun displayPageLoader(display: Boolean) {
        catchUpLoader.visibility = if (display) View.VISIBLE else View.GONE
    }

    /**
     * setFields hides only the surrounding layout again, so the button's own visibility stays
     * VISIBLE afterwards.
     */
    fun displayReloadButton() {
        catchUpReloadLayout.visibility = View.VISIBLE
        catchUpReloadButton.visibility = View.VISIBLE
    }

    /**
     * On click, the user is silently logged out and the close is tracked. The elvis falls back to
     * navigateUp only when no activity can be found, because onBackPressed returns Unit whenever
     * the activity exists.
     */
    fun initCross(impl: LoginNavigationImpl?, viewModel: CatchUpViewModel) {
        cross.setOnClickListener {
            catchUpEvent.silentLogOutUser(viewModel)
            catchUpEvent.trackClickOnClose(viewModel)
            val activity = cross.context.getActivityWorking()
            activity?.onBackPressed() ?: impl?.navigateUp()
        }
    }

    /**
     * Without a token, no form events are bound.
     */
    fun initViewEvent(viewModel: CatchUpViewModel, token: Token?) {
        token?.let { catchUpEvent.init(viewModel, it) }
    }

    /**
     * Visibility follows the state flags, and the age indications share the birth-date flag.
     * Fields are prefilled only when displayableUser is not null, so a null user leaves any
     * existing input untouched.
     */
    fun setFields(state: CatchUpState.Success) {
        catchUpReloadLayout.visibility = View.GONE
        gender.visibility = if (state.isGenderVisible) View.VISIBLE else View.GONE
        zipCode.visibility = if (state.isZipCodeVisible) View.VISIBLE else View.GONE
        birthdate.visibility = if (state.isBirthDateVisible) View.VISIBLE else View.GONE
        conditionAge.visibility = if (state.isBirthDateVisible) View.VISIBLE else View.GONE
        state.displayableUser?.let { user ->
            gender.setGender(user.gender)
            zipCode.setText(user.zipCode)
            birthdate.setBirthDate(user.birthYear, user.birthMonth, user.birthDay)
        }
    }

    /**
     * Shows a WARNING-type snack bar with the error message carried by the displayable.
     */
    fun snackBarWarning(connectDisplayable: DisplayableWithErrorMessage) {
        loginSnackBar.showWithType(
            SnackBarHelper.SnackBarType.WARNING,
            connectDisplayable.errorMessage
        )
    }
}
