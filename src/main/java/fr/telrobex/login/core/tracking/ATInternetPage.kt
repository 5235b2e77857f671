/*
 * A sealed set of tracked pages, each pairing a page label with an authentication code that it
 * hands up to ATInternetEvent. The objects are fixed pages whose labels come from the private
 * constants below, while LandingPage takes its label at run time. MyAccountPage is the only page
 * marked LOGGED (1), and every other page is NOT_LOGGED (2).
 */
package fr.telrobex.login.core.tracking

/**
 * The constructor is private, so only the subclasses nested in this body can extend it. Both
 * values are passed to ATInternetEvent and also override its label and authentication properties.
 */
sealed class ATInternetPage private constructor(override val label: String, override val authentication: Int) : ATInternetEvent(label, authentication) {

    /**
     * This is a plain class rather than an object, so each call builds a new instance carrying
     * whatever label the caller passes. Two landing pages with the same label are not equal.
     */
    class LandingPage(p: String) : ATInternetPage(p, NOT_LOGGED)
    object WallPageTv : ATInternetPage(P_WALL_PAGE, NOT_LOGGED)
    object RegisterPage : ATInternetPage(P_REGISTER_PAGE, NOT_LOGGED)
    object RegisterWithExistingEmailPage : ATInternetPage(P_REGISTER_WITH_EXISTING_EMAIL_PAGE, NOT_LOGGED)
    object RegisterSuggestionEmail : ATInternetPage(P_REGISTER_SUGGESTION_EMAIL_PAGE, NOT_LOGGED)
    object ConnectPage : ATInternetPage(P_SIGN_IN_PAGE, NOT_LOGGED)
    /**
     * This is the only page that sends LOGGED, so its hits carry authentication 1 where all others
     * carry 2.
     */
    object MyAccountPage : ATInternetPage(P_MY_ACCOUNT_PAGE, LOGGED)
    object ResetPasswordStepMailPage : ATInternetPage(P_RESET_PWD_STEP_MAIL, NOT_LOGGED)
    object ResetPasswordStePasswordPage : ATInternetPage(P_RESET_PWD_STEP_PWD, NOT_LOGGED)
    object ResetPasswordStepMailSentPage : ATInternetPage(P_RESET_PWD_STEP_PWD_SENT, NOT_LOGGED)
    object ResetPasswordStepMailOkSentPage : ATInternetPage(P_RESET_PWD_STEP_MAIL_OK_SENT, NOT_LOGGED)
    object ResetPasswordStepMailFailedSentPage : ATInternetPage(P_RESET_PWD_STEP_MAIL_KO_SENT, NOT_LOGGED)
    object CatchUpFormPage : ATInternetPage(P_CATCH_UP_FORM, NOT_LOGGED)
    object SignInTvWithCodePage : ATInternetPage(P_SIGN_IN_WITH_CODE_PAGE, NOT_LOGGED)
    object SignUpTvWithCodePage : ATInternetPage(P_SIGN_UP_WITH_CODE_PAGE, NOT_LOGGED)

    /**
     * Kept private so callers can reach the labels and codes only through the page objects. The
     * authentication values here end up as the numeric x6 query parameter on mobile hits.
     */
    private companion object {
        private const val LOGGED = 1
        private const val NOT_LOGGED = 2
        private const val P_WALL_PAGE = "connexion_inscription::mur_login"
        private const val P_REGISTER_PAGE = "inscription::inscription"
        private const val P_REGISTER_WITH_EXISTING_EMAIL_PAGE = "inscription::mail_existant"
        private const val P_REGISTER_SUGGESTION_EMAIL_PAGE = "inscription::suggestion_adresse_mail"
        private const val P_SIGN_IN_PAGE = "connexion::manuelle::se_connecter"
        private const val P_MY_ACCOUNT_PAGE = "mon_espace::mes_informations"
        private const val P_RESET_PWD_STEP_MAIL = "connexion::manuelle::reinitialisation_mot_de_passe"
        private const val P_RESET_PWD_STEP_MAIL_OK_SENT = "connexion::reinitialisation_mot_de_passe_ok"
        private const val P_RESET_PWD_STEP_MAIL_KO_SENT = "connexion::reinitialisation_mot_de_passe_ko"
        private const val P_RESET_PWD_STEP_PWD = "connexion::saisie_nouveau_mot_de_passe"
        private const val P_RESET_PWD_STEP_PWD_SENT = "connexion::saisie_nouveau_mot_de_pass_envoi"
        private const val P_CATCH_UP_FORM = "connexion::completion_profil"
        private const val P_SIGN_IN_WITH_CODE_PAGE = "connexion::code::se_connecter"
        private const val P_SIGN_UP_WITH_CODE_PAGE = "inscription::code::s_inscrire"
    }
}
