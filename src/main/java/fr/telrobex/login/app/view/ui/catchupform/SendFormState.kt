/*
 * Models the outcome of sending the catch-up form: loading, success, a rejected zip code or
 * username, or a general error.
 */
package fr.telrobex.login.app.view.ui.catchupform

import androidx.annotation.StringRes
import fr.telrobex.login.app.R
import fr.telrobex.login.core.data.model.displayable.dummy.DisplayableWithErrorMessage
import fr.telrobex.login.core.data.model.displayable.dummy.TrackingPage

sealed class SendFormState {

    object Loading : SendFormState()

    object Success : SendFormState()

    /**
     * These field errors carry no data, so each is a single shared object.
     */
    object ZipCodeError : SendFormState()

    object UsernameError : SendFormState()

    data class Error(
            @StringRes override val errorMessage: Int = R.string.api_error_text_generic,
            override val pageIndicators: String
    ) : SendFormState(), DisplayableWithErrorMessage, TrackingPage

}
