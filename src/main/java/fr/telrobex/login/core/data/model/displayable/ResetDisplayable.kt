/*
 * Models the states of the password-reset request as a sealed hierarchy: loading, success and four
 * error kinds. Each error variant implements DisplayableWithErrorMessage and TrackingPage, pairing
 * a string resource id for its message with a tracking page label. Both values have defaults, so a
 * variant can be built without arguments.
 */
package fr.telrobex.login.core.data.model.displayable

import fr.telrobex.login.core.R
import fr.telrobex.login.core.data.model.displayable.dummy.DisplayableWithErrorMessage
import fr.telrobex.login.core.data.model.displayable.dummy.TrackingPage

sealed class ResetDisplayable {

    companion object {
        private const val EMPTY = ""
    }

    /**
     * Singleton with no payload, so it can be matched directly in a when.
     */
    object Loading : ResetDisplayable()

    data class ErrorServer(
        override val errorMessage: Int = R.string.login_error_generic,
        override val pageIndicators: String = "erreur_generique"
    ) : ResetDisplayable(), DisplayableWithErrorMessage, TrackingPage

    /**
     * Unlike the other errors, its tracking label defaults to EMPTY rather than a named page.
     */
    data class ErrorResetPasswordTokenExpired(
        override val errorMessage: Int = R.string.login_error_reset_password_token_expired,
        override val pageIndicators: String = EMPTY
    ) : ResetDisplayable(), DisplayableWithErrorMessage, TrackingPage

    data class ErrorResetPasswordMailNotFound(
        override val errorMessage: Int = R.string.login_error_reset_password_mail_not_found,
        override val pageIndicators: String = "compte_inexistant"
    ) : ResetDisplayable(), DisplayableWithErrorMessage, TrackingPage

    data class ErrorResetPasswordMailBlacklisted(
        override val errorMessage: Int = R.string.api_error_connexion_mail_blacklisted,
        override val pageIndicators: String = "mail_jetable"
    ) : ResetDisplayable(), DisplayableWithErrorMessage, TrackingPage

    object SuccessServer : ResetDisplayable()
}
