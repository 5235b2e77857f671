/*
 * Models the catch-up form's load states: in progress, loaded with which inputs to show plus
 * optional user data, or failed with a message and tracking value.
 */
package fr.telrobex.login.app.view.ui.catchupform

import androidx.annotation.StringRes
import fr.telrobex.login.app.R
import fr.telrobex.login.app.view.DisplayableUser
import fr.telrobex.login.core.data.model.displayable.dummy.DisplayableWithErrorMessage
import fr.telrobex.login.core.data.model.displayable.dummy.TrackingPage

sealed class CatchUpState {

    data class Success(
            val isGenderVisible: Boolean,
            val isZipCodeVisible: Boolean,
            val isBirthDateVisible: Boolean,
            val displayableUser: DisplayableUser?
    ) : CatchUpState()

    /**
     * errorMessage falls back to the generic API error string when omitted, but pageIndicators has
     * no default and must always be supplied.
     */
    data class Error(@StringRes override val errorMessage: Int = R.string.api_error_text_generic,
                     override val pageIndicators: String
    ) : CatchUpState(), DisplayableWithErrorMessage, TrackingPage

    object Loading : CatchUpState()

}
