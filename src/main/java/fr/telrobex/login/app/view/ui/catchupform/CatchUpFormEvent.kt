/*
 * Binds the catch-up form view to its view model. init must run before the form is used: it
 * attaches validators and change listeners to the zip code, birth date and username fields, a
 * change listener to gender, and wires the reload, OK and age-condition controls. Any field change
 * hides the snackbar at once. When the OK button takes its valid path, the form values go to the
 * view model with the token. Its invalid path re-verifies every field and moves focus to the first
 * failing one.
 */
package fr.telrobex.login.app.view.ui.catchupform

import android.view.View
import fr.telrobex.login.app.common.extension.hideKeyboard
import fr.telrobex.login.app.design.molecule.dialog.DialogHelper
import fr.telrobex.login.core.domain.Token
import fr.telrobex.login.core.utils.validation.BirthDateFieldVerification
import fr.telrobex.login.core.utils.validation.UsernameFieldVerification
import fr.telrobex.login.core.utils.validation.ZipCodeFieldVerification
import androidx.core.util.Consumer

class CatchUpFormEvent(val view: CatchUpFormView) {

    private fun clearAllFocus() {
        view.gender.clearFocus()
        view.birthdate.clearFocus()
        view.gender.clearFocus()
        view.zipCode.clearFocus()
        view.username.clearFocus()
    }

    /**
     * All four verifications run and are stored before focus is chosen, so none is skipped. Focus
     * then goes to the first invalid field in the order username, birth date, gender, zip code.
     * For example, if the birth date and the zip code are both invalid, the birth date gets focus.
     */
    private fun handleErrors(): Consumer<View> = Consumer {
        clearAllFocus()

        val isNicknameValid = view.username.isValidAfterVerification()
        val isGenderValid = view.gender.isValidAfterVerification()
        val isPostalCodeValid = view.zipCode.isValidAfterVerification()
        val isBirthdateValid = view.birthdate.isValidAfterVerification()

        when {
            !isNicknameValid -> view.username.requestFocus()
            !isBirthdateValid -> view.birthdate.requestFocus()
            !isGenderValid -> view.gender.requestFocus()
            !isPostalCodeValid -> view.zipCode.requestFocus()
        }
    }

    /**
     * The birth date is passed as separate year, month and day values. The keyboard is hidden only
     * after the form has been handed to the view model.
     */
    private fun sendCatchUpForm(model: CatchUpViewModel, token: Token): Consumer<View> = Consumer { clickedView ->
        model.sendForm(
            token,
            view.gender.getChosenValue(),
            view.zipCode.getText(),
            view.birthdate.digitYears,
            view.birthdate.digitMonth,
            view.birthdate.digitDay,
            view.username.getText()
        )

        clickedView.hideKeyboard()
    }

    /**
     * On check, hides the snackbar
     */
    fun onCheckListener() {
        view.loginSnackBar.hideWithNoDelay()
    }

    /**
     * Initialize CatchUp Form view text and listeners
     *
     * @param viewModel CatchUpViewModel
     * @param token Token
     */
    fun init(viewModel: CatchUpViewModel, token: Token) {
        // init gender
        view.gender.setOnCheckedChangeListener(::onCheckListener)

        // init text input valid / nok
        view.zipCode.initTextInput(ZipCodeFieldVerification(), ::onCheckListener)
        view.birthdate.initTextInput(BirthDateFieldVerification(), ::onCheckListener)
        view.username.initTextInput(UsernameFieldVerification(), ::onCheckListener)

        // add here listener for catchUp reset
        view.catchUpReloadButton.setOnClickListener {
            // Reloading fetches the user again with the same token that was given to init.
            viewModel.fetchUser(token)
        }

        // add here listener for button check / ok
        view.okButton.initButton(
            actionValid = sendCatchUpForm(viewModel, token),
            actionInvalid = handleErrors(),
            hasErrorList = listOf(
                view.username.isSuccess(),
                view.birthdate.isSuccess(),
                view.gender.isSuccess(),
                view.zipCode.isSuccess()
            )
        )
        view.okButton.updateButtonVisibility()

        view.conditionAge.setOnClickListener {
            DialogHelper.displayConditionAgeDialog(view.conditionAge.context)
        }
    }

    /**
     * Log out user in silent mode
     *
     * @param viewModel CatchUpViewModel
     */
    fun silentLogOutUser(viewModel: CatchUpViewModel) {
        viewModel.silentLogOutUser()
    }

    /**
     * Track click on close
     *
     * @param viewModel CatchUpViewModel
     */
    fun trackClickOnClose(viewModel: CatchUpViewModel) {
        viewModel.sendClickOnClose()
    }
}
