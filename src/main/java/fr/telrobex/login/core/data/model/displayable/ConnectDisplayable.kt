/*
 * Models every outcome of a connect attempt as one closed set of states. Loading, MissingFields
 * and SuccessServer carry at most a Token. Each other state pairs a string resource id with a
 * tracking label, both defaulted, so a no-argument constructor yields its standard message and
 * label.
 */
package fr.telrobex.login.core.data.model.displayable

import fr.telrobex.login.core.R
import fr.telrobex.login.core.data.model.displayable.dummy.DisplayableWithErrorMessage
import fr.telrobex.login.core.data.model.displayable.dummy.TrackingPage
import fr.telrobex.login.core.domain.Token

/**
 * Sealed, so a when over it can be exhaustive without an else branch.
 */
sealed class ConnectDisplayable {
    object Loading : ConnectDisplayable()
    /**
     * Unlike the error states, this one keeps a Token.
     */
    data class MissingFields(val token: Token) : ConnectDisplayable()
    data class SuccessServer(val access_token: Token) : ConnectDisplayable()

    /**
     * Each error state fills both interfaces through overridden constructor properties, so one
     * instance may override either default.
     */
    data class ErrorServerGeneric(
        override val errorMessage: Int = R.string.login_error_generic,
        override val pageIndicators: String = "erreur_generique"
    ) : ConnectDisplayable(), DisplayableWithErrorMessage, TrackingPage

    data class ErrorServerAgeTooYoung(
        override val errorMessage: Int = R.string.login_error_age_too_young,
        override val pageIndicators: String = "moins_de_seize"
    ) : ConnectDisplayable(), DisplayableWithErrorMessage, TrackingPage

    data class ErrorServerMailPassword(
        override val errorMessage: Int = R.string.ftv_login_snackbar_mdp_error_text,
        override val pageIndicators: String = "e_mail_ou_mot_de_passe_incorrect"
    ) : ConnectDisplayable(), DisplayableWithErrorMessage, TrackingPage

    /**
     * Shares its tracking label with ErrorServerMailPassword and the fourth-try state; only the
     * message id tells the attempts apart.
     */
    data class ErrorServerMailPasswordAttemptsThirdTry(
        override val errorMessage: Int = R.string.ftv_login_snackbar_mdp_error_text_attempts_three,
        override val pageIndicators: String = "e_mail_ou_mot_de_passe_incorrect"
    ) : ConnectDisplayable(), DisplayableWithErrorMessage, TrackingPage

    data class ErrorServerMailPasswordAttemptsFourTry(
        override val errorMessage: Int = R.string.ftv_login_snackbar_mdp_error_text_attempts_four,
        override val pageIndicators: String = "e_mail_ou_mot_de_passe_incorrect"
    ) : ConnectDisplayable(), DisplayableWithErrorMessage, TrackingPage

    data class ErrorServerMailBlacklisted(
        override val errorMessage: Int = R.string.api_error_connexion_mail_blacklisted,
        override val pageIndicators: String = "mail_jetable"
    ) : ConnectDisplayable(), DisplayableWithErrorMessage, TrackingPage

    /**
     * The only state with an extra property, pianoTag, which neither interface declares; its
     * default equals MailRecreateProposition's pageIndicators.
     */
    data class ErrorServerMailPasswordAttemptsTooMuchFailed(
        override val errorMessage: Int = R.string.user_connect_wrong_ids,
        override val pageIndicators: String = "e_mail_ou_mot_de_passe_incorrect",
        val pianoTag: String = "compte_bloque"
    ) : ConnectDisplayable(), DisplayableWithErrorMessage, TrackingPage

    /**
     * Not named as an error, yet it implements the same two interfaces as the error states.
     */
    data class MailRecreateProposition(
        override val errorMessage: Int = R.string.login_error_mail_repeated,
        override val pageIndicators: String = "compte_bloque"
    ) : ConnectDisplayable(), DisplayableWithErrorMessage, TrackingPage

}
