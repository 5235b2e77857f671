/*
 * Defines the page events handed to tracking, each a singleton object pairing a "::"-separated
 * label with an authentication code of LOGGED (1) or NOT_LOGGED (2). It follows the same layout as
 * ATInternetClick: constants sit in a private companion, and the cases are built from them.
 * Consumers read label and authentication through ATInternetEvent.
 */
package fr.telrobex.login.core.tracking

sealed class ATInternetEventPage(override val label: String, override val authentication: Int) : ATInternetEvent(label, authentication) {

    private companion object {
        // Authentication state sent with the event
        private const val LOGGED = 1
        /**
         * Same values as the copy in ATInternetClick, but the two are independent, so both must
         * change together for the codes to stay consistent.
         */
        private const val NOT_LOGGED = 2

        private const val P_SIGN_OUT_PAGE_SUCCESS = "connexion::deconnexion"
        private const val P_SIGN_IN_PAGE_SUCCESS = "connexion::manuelle::connexion_ok"
        private const val P_SIGN_IN_PAGE_FAILED = "connexion::manuelle::connexion_ko"
        private const val P_SIGN_UP_PAGE_SUCCESS = "inscription::inscription_ok"
        private const val P_SIGN_UP_PAGE_FAILED = "inscription::inscription_ko"
        private const val P_RESET_PWD_STEP_MAIL_SENT = "connexion::manuelle::reinitialisation_mot_de_passe_envoi"
        private const val P_RESET_PWD_STEP_MAIL_OK = "connexion::manuelle::reinitialisation_mot_de_passe_ok"
        /**
         * Same label as P_SIGN_OUT_PAGE_SUCCESS; LogOutSuccess and UserDisconnectSuccess differ
         * only in authentication, NOT_LOGGED versus LOGGED.
         */
        private const val P_USER_DISCONNECT_SUCCESS = "connexion::deconnexion"
        private const val P_MY_ACCOUNT_TV_SCREEN = "mon_espace::profil"
        private const val P_CATCH_UP_SUCCESS = "connexion::completion_profil_ok"
        private const val P_CATCH_UP_FAILED = "connexion::completion_profil_ko"
        private const val P_SIGN_IN_WITH_CODE_SUCCESS = "connexion::code::connexion_ok"
        private const val P_SIGN_UP_WITH_CODE_SUCCESS = "inscription::code::inscription_ok"

    }

    /**
     * Register and sign-in outcomes use LOGGED on success and NOT_LOGGED on failure.
     */
    object RegisterSuccess : ATInternetEventPage(P_SIGN_UP_PAGE_SUCCESS, LOGGED)

    object RegisterFailed : ATInternetEventPage(P_SIGN_UP_PAGE_FAILED, NOT_LOGGED)

    object SignInSuccess : ATInternetEventPage(P_SIGN_IN_PAGE_SUCCESS, LOGGED)

    object SignInFailed : ATInternetEventPage(P_SIGN_IN_PAGE_FAILED, NOT_LOGGED)

    object LogOutSuccess : ATInternetEventPage(P_SIGN_OUT_PAGE_SUCCESS, NOT_LOGGED)

    object ResetPasswordStepMailSuccess : ATInternetEventPage(P_RESET_PWD_STEP_MAIL_OK, NOT_LOGGED)

    object ResetPasswordStepMailSentSuccess : ATInternetEventPage(P_RESET_PWD_STEP_MAIL_SENT, NOT_LOGGED)

    object UserDisconnectSuccess : ATInternetEventPage(P_USER_DISCONNECT_SUCCESS, LOGGED)

    object MyAccountTvScreen : ATInternetEventPage(P_MY_ACCOUNT_TV_SCREEN, LOGGED)

    /**
     * Both catch-up outcomes, success included, are sent as NOT_LOGGED.
     */
    object CatchUpSuccess : ATInternetEventPage(P_CATCH_UP_SUCCESS, NOT_LOGGED)

    object CatchUpFailed : ATInternetEventPage(P_CATCH_UP_FAILED, NOT_LOGGED)

    object SignInTvWithCodeSuccess : ATInternetEventPage(P_SIGN_IN_WITH_CODE_SUCCESS, LOGGED)

    object SignUpTvWithCodeSuccess : ATInternetEventPage(P_SIGN_UP_WITH_CODE_SUCCESS, LOGGED)

}
