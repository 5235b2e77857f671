/*
 * Defines the fixed set of click events handed to tracking, each pairing a "::"-separated label
 * with an authentication code of LOGGED (1) or NOT_LOGGED (2). Most cases are singleton objects
 * built from the private constants below, so they compare by identity and can be reused freely.
 * The two landing cases are classes that take their label from the caller. Being sealed, a when
 * over ATInternetClick can be checked for exhaustiveness. Consumers read only the label and
 * authentication declared on ATInternetEvent.
 */
package fr.telrobex.login.core.tracking

/**
 * The overriding properties hold the same values passed up to ATInternetEvent, so label and
 * authentication read the same through either type.
 */
sealed class ATInternetClick(override val label: String, override val authentication: Int) : ATInternetEvent(
    label,
    authentication
) {

    /**
     * Private, so the nested cases can build from these constants while outside code sees them
     * only through each case's label and authentication.
     */
    private companion object {
        // Authentication state sent with the event
        private const val LOGGED = 1
        /**
         * ATInternetEventPage keeps its own copy of these two codes with the same values; changing
         * one here does not change it there.
         */
        private const val NOT_LOGGED = 2

        private const val P_SIGN_IN_CLICK_WALL = "connexion::se_connecter"
        private const val P_REGISTER_CLICK_ON_NON_EXISTENT_ACCOUNT = "compte_inexistant::inscrivez_vous"
        private const val P_SIGN_UP_CLICK_WALL = "inscription::s_inscrire"
        private const val P_LANDING_CLOSE = "inscription::splashscreen_incitatif::fermer"
        private const val P_MY_ACCOUNT_CLICK_SUBSCRIPTION = "mon_espace::mes_informations::gerer_abonnements"
        private const val P_MY_ACCOUNT_CLICK_PERSONAL_DATA = "mon_espace::mes_informations::mes_donnees_personnelles"
        private const val P_MY_ACCOUNT_CLICK_HELP = "mon_espace::mes_informations::aide_et_contact"
        private const val P_MY_ACCOUNT_CLICK_MODIFY = "mon_espace::mes_informations::modifier"
        private const val P_MY_ACCOUNT_CLICK_DISCONNECT = "mon_espace::mes_informations::deconnexion"
        private const val P_MY_SETTINGS_CLICK_HELP = "mes_videos::mes_informations::aide_et_contact"
        private const val P_MY_SETTINGS_CLICK_PERSONAL_DATA = "mes_videos::mes_informations::mes_donnees_personnelles"
        private const val P_MY_SETTINGS_CLICK_SUBSCRIPTION = "mes_videos::mes_informations::gerer_abonnements"
        private const val P_MY_SETTINGS_CLICK_DISCONNECT = "mes_videos::mes_informations::deconnexion"
        private const val P_SIGN_IN_LATER_CLICK_WALL = "pas_maintenant::fermer"
        private const val P_MY_ACCOUNT_CLICK_DISCONNECT_ON_TOOLBAR = "mon_espace::bouton::deconnexion"
        private const val P_REGISTER_SWITCH_TO_CONNECT_CLICK = "inscription::email_existant::se_connecter"
        private const val P_SNACKBAR_REGISTER_SWITCH_TO_CONNECT_CLICK = "inscription::email_existant::se_connecter_snackbar_erreur"
        private const val P_REGISTER_CLICK_ON_VALIDATE = "inscription::inscription::valider"
        private const val P_CATCH_UP_CLICK_ON_VALIDATE = "connexion::completion_profil::valider"
        private const val P_CATCH_UP_CLICK_ON_CLOSE = "connexion::completion_profil::quitter"
        /**
         * Same label as P_REGISTER_CLICK_ON_NON_EXISTENT_ACCOUNT, so
         * SnackBarResetPasswordClickOnGoToRegister and NonExistentAccountSignUp carry identical
         * label and authentication and cannot be told apart by those values.
         */
        private const val P_SNACKBAR_RESET_PASSWORD_CLICK = "compte_inexistant::inscrivez_vous"
        private const val P_CONNECT_CLICK_ON_VALIDATE = "connexion::se_connecter::valider"
        private const val P_FORGOTTEN_PASSWORD_CLICK = "mauvais_identifiants::mot_de_passe_oublie"
        private const val YES_CLICK_ON_KEEP_ME_LOGGED_POP_UP = "inscription_ok::rester_connecte::oui"
        private const val NO_CLICK_ON_KEEP_ME_LOGGED_POP_UP = "inscription_ok::rester_connecte::non"
    }

    object SignInTvClickOnWall : ATInternetClick(P_SIGN_IN_CLICK_WALL, NOT_LOGGED)

    object SignUpTvClickOnWall : ATInternetClick(P_SIGN_UP_CLICK_WALL, NOT_LOGGED)

    object SignInTvLaterClickOnWall : ATInternetClick(P_SIGN_IN_LATER_CLICK_WALL, NOT_LOGGED)

    /**
     * Both keep-me-logged answers are sent as LOGGED, unlike the register clicks around them,
     * which are NOT_LOGGED.
     */
    object KeepMeLoggedClickYes : ATInternetClick(YES_CLICK_ON_KEEP_ME_LOGGED_POP_UP, LOGGED)

    object KeepMeLoggedClickNo : ATInternetClick(NO_CLICK_ON_KEEP_ME_LOGGED_POP_UP, LOGGED)

    object SnackBarSwitchToConnectClick : ATInternetClick(P_SNACKBAR_REGISTER_SWITCH_TO_CONNECT_CLICK, NOT_LOGGED)

    object SnackBarResetPasswordClickOnGoToRegister : ATInternetClick(P_SNACKBAR_RESET_PASSWORD_CLICK, NOT_LOGGED)

    object RegisterSwitchToConnectClick : ATInternetClick(P_REGISTER_SWITCH_TO_CONNECT_CLICK, NOT_LOGGED)

    object ConnectClickOnValidate : ATInternetClick(P_CONNECT_CLICK_ON_VALIDATE, NOT_LOGGED)

    object RegisterClickOnValidate : ATInternetClick(P_REGISTER_CLICK_ON_VALIDATE, NOT_LOGGED)

    object CatchUpClickOnValidate : ATInternetClick(P_CATCH_UP_CLICK_ON_VALIDATE, NOT_LOGGED)

    object CatchUpClickOnClose : ATInternetClick(P_CATCH_UP_CLICK_ON_CLOSE, NOT_LOGGED)

    /**
     * A class rather than an object: each use builds a new instance with its own label. It is not
     * a data class, so two instances with the same label are not equal.
     */
    class LandingClickOnRegister(label: String) : ATInternetClick(label, NOT_LOGGED)

    object LandingClickOnClose : ATInternetClick(P_LANDING_CLOSE, NOT_LOGGED)

    class LandingClickOnSignIn(label: String) : ATInternetClick(label, NOT_LOGGED)

    /**
     * From here through MySettingsClickOnDisconnect every case is sent as LOGGED.
     */
    object MyAccountClickOnSubscription : ATInternetClick(P_MY_ACCOUNT_CLICK_SUBSCRIPTION, LOGGED)

    object MyAccountClickOnPersonalData : ATInternetClick(P_MY_ACCOUNT_CLICK_PERSONAL_DATA, LOGGED)

    object MyAccountClickOnHelp : ATInternetClick(P_MY_ACCOUNT_CLICK_HELP, LOGGED)

    object MyAccountClickOnModify : ATInternetClick(P_MY_ACCOUNT_CLICK_MODIFY, LOGGED)

    object MyAccountClickOnDisconnect : ATInternetClick(P_MY_ACCOUNT_CLICK_DISCONNECT, LOGGED)

    object MyAccountClickOnDisconnectOnToolbar : ATInternetClick(P_MY_ACCOUNT_CLICK_DISCONNECT_ON_TOOLBAR, LOGGED)

    object MySettingsClickOnHelp : ATInternetClick(P_MY_SETTINGS_CLICK_HELP, LOGGED)

    object MySettingsClickOnPersonalData : ATInternetClick(P_MY_SETTINGS_CLICK_PERSONAL_DATA, LOGGED)

    object MySettingsClickOnSubscription : ATInternetClick(P_MY_SETTINGS_CLICK_SUBSCRIPTION, LOGGED)

    object MySettingsClickOnDisconnect : ATInternetClick(P_MY_SETTINGS_CLICK_DISCONNECT, LOGGED)

    object NonExistentAccountSignUp : ATInternetClick(P_REGISTER_CLICK_ON_NON_EXISTENT_ACCOUNT, NOT_LOGGED)

    object BadIdForgottenPassword : ATInternetClick(P_FORGOTTEN_PASSWORD_CLICK, NOT_LOGGED)

}
