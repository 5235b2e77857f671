/*
 * Models the result of a register attempt as a closed set of states: loading, success carrying a
 * Token, and several error variants. Each error variant implements DisplayableWithErrorMessage and
 * TrackingPage, pairing a string resource id for the message with a tracking page label. Both
 * values have defaults, so callers can build an error with no arguments. Because the class is
 * sealed, a when expression over it must cover every variant.
 */
package fr.telrobex.login.core.data.model.displayable

import fr.telrobex.login.core.R
import fr.telrobex.login.core.data.model.displayable.dummy.DisplayableWithErrorMessage
import fr.telrobex.login.core.data.model.displayable.dummy.TrackingPage
import fr.telrobex.login.core.domain.Token

sealed class RegisterDisplayable {
    /**
     * An object suffices because the loading state carries no data.
     */
    object Loading : RegisterDisplayable()
    data class Success(val token: Token) : RegisterDisplayable()
    /**
     * Data class equality compares these fields, so two default ErrorGeneric() instances are
     * equal.
     */
    data class ErrorGeneric(
        override val errorMessage: Int = R.string.api_error_text_generic,
        override val pageIndicators: String = "erreur_generique"
    ) : RegisterDisplayable(), DisplayableWithErrorMessage, TrackingPage

    data class ErrorPassword(
        override val errorMessage: Int = R.string.api_error_text_password,
        override val pageIndicators: String = "mot_de_passe_invalide"
    ) : RegisterDisplayable(), DisplayableWithErrorMessage, TrackingPage

    /**
     * Only this variant carries an extra error string, also defaulted, besides the two interface
     * values.
     */
    data class ErrorEmail(
        override val errorMessage: Int = R.string.api_error_text_email,
        override val pageIndicators: String = "deja_un_compte",
        val error: String = "compte_existant"
    ) : RegisterDisplayable(), DisplayableWithErrorMessage, TrackingPage

    data class ErrorZipcode(
        override val errorMessage: Int = R.string.api_error_text_zipcode,
        override val pageIndicators: String = "code_postal_invalide"
    ) : RegisterDisplayable(), DisplayableWithErrorMessage, TrackingPage

    data class ErrorUsername(
        override val errorMessage: Int = R.string.api_error_text_username,
        override val pageIndicators: String = "pseudo_existant"
    ) : RegisterDisplayable(), DisplayableWithErrorMessage, TrackingPage

    data class ErrorMailBlacklisted(
        override val errorMessage: Int = R.string.api_error_register_mail_blacklisted,
        override val pageIndicators: String = "mail_jetable"
    ) : RegisterDisplayable(), DisplayableWithErrorMessage, TrackingPage
}
