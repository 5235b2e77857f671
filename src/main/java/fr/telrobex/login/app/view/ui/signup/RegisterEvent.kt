/*
 * Connects the registration form's fields, submit button, snackbar and email assistant to the view
 * model. init has to run before any listener fires, because it sets the lateinit viewModel and
 * appProduct that the email focus handler reads. Field edits and radio changes go to
 * onCheckListener, which hides the snackbar. The submit button gets one lambda that builds a
 * UserRegisterDTO and starts registration, and another that verifies every field again and focuses
 * the first failing one. When a valid email field loses focus, the view model checks whether the
 * account exists and the assistant panel is updated.
 */
package fr.telrobex.login.app.view.ui.signup

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import fr.telrobex.login.app.R
import fr.telrobex.login.app.common.extension.hideKeyboard
import fr.telrobex.login.app.design.molecule.dialog.DialogHelper
import fr.telrobex.login.app.design.molecule.form.AssistantLayout
import fr.telrobex.login.app.view.navigation.LoginNavigation
import fr.telrobex.login.core.data.model.api.UserRegisterDTO
import fr.telrobex.login.core.data.model.displayable.RegisterDisplayable
import fr.telrobex.login.core.data.model.displayable.SearchEmailDisplayable
import fr.telrobex.login.core.tracking.TrackingEvent
import fr.telrobex.login.core.utils.validation.BirthDateFieldVerification
import fr.telrobex.login.core.utils.validation.EmailFieldVerification
import fr.telrobex.login.core.utils.validation.PasswordFieldVerification
import fr.telrobex.login.core.utils.validation.UsernameFieldVerification
import fr.telrobex.login.core.utils.validation.ZipCodeFieldVerification

class RegisterEvent(val registerView: RegisterView) {

    /**
     * Reading this or appProduct before init runs throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: RegisterUserViewModel
    private lateinit var appProduct: String
    /**
     * Nullable, so every goToConnect call is silently skipped when no navigation was supplied.
     */
    var navigationImpl: LoginNavigation? = null

    /**
     * handleErrors calls this before focusing the failing field.
     */
    private fun clearAllFocus() {
        registerView.email.clearFocus()
        registerView.password.clearFocus()
        registerView.birthDate.clearFocus()
        registerView.gender.clearFocus()
        registerView.zipCode.clearFocus()
        registerView.radioGroupYesNo.clearFocus()
        registerView.username.clearFocus()
    }

    /**
     * This returns a click handler instead of acting now, so the field values are read at click
     * time, not when init builds it. Newsletter consent is true only if the yes button is checked.
     * The keyboard is hidden before the registration request starts.
     */
    private fun getNewUserToRegister(model: RegisterUserViewModel, appProduct: String): (View) -> Unit = {
        val userRegisterDTO = UserRegisterDTO(
            registerView.username.getText(),
            registerView.email.getText(),
            registerView.password.getText(),
            registerView.birthDate.years,
            registerView.birthDate.month,
            registerView.birthDate.day,
            registerView.gender.getChosenValue(),
            registerView.zipCode.getText(),
            registerView.radioGroupYesNo.findViewById<RadioButton>(R.id.ftv_login_newsletter_yes).isChecked,
            device = registerView.email.context.getString(R.string.device_type)
        )
        it.hideKeyboard()
        model.registerUser(userRegisterDTO, appProduct)
    }

    /**
     * All seven verifications run before the when, so every field is checked even when an earlier
     * one fails. The when focuses only the first failure, in this order: email, password, birth
     * date, gender, zip code, username, consent. Example: with password and zip code both invalid,
     * only password gets focus and ErrorPassword indicators.
     */
    private fun handleErrors(model: RegisterUserViewModel): (View) -> Unit = {
        clearAllFocus()
        val isEmailValid: Boolean = registerView.email.isValidAfterVerification()
        val isPasswordValid: Boolean = registerView.password.isValidAfterVerification()
        val isBirthdateValid: Boolean = registerView.birthDate.isValidAfterVerification()
        val isGenderValid: Boolean = registerView.gender.isValidAfterVerification()
        val isZipCodeValid: Boolean = registerView.zipCode.isValidAfterVerification()
        val isCommercialConsentValid: Boolean =
            registerView.radioGroupYesNo.isValidAfterVerification()
        val isUsernameValid: Boolean = registerView.username.isValidAfterVerification()
        when {
            !isEmailValid -> registerView.email.requestFocus()
            !isPasswordValid -> {
                registerView.password.requestFocus()
                // A new displayable is built only to read its pageIndicators. Email, gender and
                // consent failures send no tracking.
                model.sendTrackingErrorEvent(RegisterDisplayable.ErrorPassword().pageIndicators)
            }
            !isBirthdateValid -> {
                registerView.birthDate.requestFocus()
                // Birth date failures are reported with generic-error indicators.
                model.sendTrackingErrorEvent(RegisterDisplayable.ErrorGeneric().pageIndicators)
            }
            !isGenderValid -> registerView.gender.requestFocus()
            !isZipCodeValid -> {
                registerView.zipCode.requestFocus()
                model.sendTrackingErrorEvent(RegisterDisplayable.ErrorZipcode().pageIndicators)
            }
            !isUsernameValid -> {
                registerView.username.requestFocus()
                model.sendTrackingErrorEvent(RegisterDisplayable.ErrorUsername().pageIndicators)
            }
            // Focus goes to the group's error text view, not to a radio button.
            !isCommercialConsentValid -> registerView.radioGroupYesNo.findViewById<TextView>(R.id.ftv_yes_no_error_text_view).requestFocus()
        }
    }

    fun onCheckListener() {
        registerView.loginSnackBar.hideWithNoDelay()
    }

    fun onEmailFieldFocusChanged(hasFocus: Boolean) {
        with(registerView) {
            // Gaining focus, or an invalid address, just hides the assistant. The lookup runs only
            // on leaving the field with a valid email.
            if (hasFocus || !email.isEmailValid())
                assistantLayout.visibility = View.GONE
            else
                viewModel.checkIfAccountExist(
                    { searchEmailDisplayable ->
                        assistantLayout
                            .apply {
                                updateAssistantEmailView(this, searchEmailDisplayable)
                                // The validate action reads the email text when clicked and passes
                                // the logo and back arrow to the connect navigation.
                                setOnValidateClickListener {
                                    navigationImpl?.goToConnect(
                                        userMail = email.getText(),
                                        associatedView1 = appLogo,
                                        associatedView2 = backArrow
                                    )
                                }
                            }
                    },
                    appProduct,
                    email.getText()
                )
        }
    }

    private fun updateAssistantEmailView(assistantLayout: AssistantLayout, searchEmailDisplayable: SearchEmailDisplayable) {
        // isSuggestion chooses between the suggestion view with its message and the existing-email
        // view. Visibility is set separately from shouldDisplay, so the view is configured even
        // when it ends up hidden.
        if (searchEmailDisplayable.isSuggestion)
            assistantLayout.setupSuggestionEmailView(searchEmailDisplayable.message)
        else
            assistantLayout.setupExistingEmailView()
        assistantLayout.visibility = if (searchEmailDisplayable.shouldDisplay)
            View.VISIBLE else View.GONE
    }

    fun init(viewModel: RegisterUserViewModel, navigationImpl: LoginNavigation?, appProduct: String) {
        // Collaborators are stored first, because the listeners registered below read them.
        this.viewModel = viewModel
        this.appProduct = appProduct
        this.navigationImpl = navigationImpl

        with(registerView) {
            // TextInputLayout verifications
            username.initTextInput(UsernameFieldVerification(), ::onCheckListener)
            // Only the email field also gets a focus-change handler, and that handler drives the
            // account lookup.
            email.initTextInput(EmailFieldVerification(), ::onCheckListener, ::onEmailFieldFocusChanged)
            password.initTextInput(PasswordFieldVerification(), ::onCheckListener)
            birthDate.initTextInput(BirthDateFieldVerification(), ::onCheckListener)
            gender.setOnCheckedChangeListener(::onCheckListener)
            zipCode.initTextInput(ZipCodeFieldVerification(), ::onCheckListener)
            // Button
            okButton.initButton(
                actionValid = getNewUserToRegister(viewModel, appProduct),
                actionInvalid = handleErrors(viewModel),
                hasErrorList = listOf(
                    username.isSuccess(),
                    email.isSuccess(),
                    password.isSuccess(),
                    birthDate.isSuccess(),
                    gender.isSuccess(),
                    zipCode.isSuccess(),
                    radioGroupYesNo.isSuccess(),
                    username.isSuccess()
                )
            )
            // RadioGroup YesNo
            radioGroupYesNo.setOnCheckedChangeListener(::onCheckListener)
            //SnackBar Valid
            loginSnackBar.findViewById<MaterialButton>(R.id.snackbar_valid).setOnClickListener {
                // The tracking event is sent before the app navigates to the connect screen with
                // the current email text.
                viewModel.sendScreenEvent(TrackingEvent.SNACK_BAR_REGISTER_SCREEN_EMAIL_ALREADY_EXISTS)
                navigationImpl?.goToConnect(
                    userMail = email.getText(),
                    associatedView1 = appLogo,
                    associatedView2 = backArrow
                )
            }
            conditionAge.setOnClickListener {
                // The dialog uses the clicked view's context.
                DialogHelper.displayConditionAgeDialog(it.context)
            }
        }
    }
}
