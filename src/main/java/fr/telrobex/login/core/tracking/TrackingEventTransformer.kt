/*
 * Maps each TrackingEvent to the analytics object that TrackingRepositoryImpl sends, split into
 * page, click and success-or-failure types. Most arms return a fixed object. The landing, blocked
 * and landing TV screens and the two landing clicks instead build a label from string pieces, and
 * the landing and blocked screens and both landing clicks include a middle part chosen by whether
 * login is mandatory. The caller passes that flag on every call, and the class keeps no state, so
 * one instance can be shared.
 */
package fr.telrobex.login.core.tracking

class TrackingEventTransformer {

    /**
     * These are the label pieces that transform joins: a landing page label is prefix, middle and
     * P_SUFFIX_LANDING_PAGE, and a landing click label is P_PREFIX_CLICK, middle and a
     * click-specific suffix.
     */
    private companion object {
        /**
         * This is the middle segment of the landing labels: mandatory login picks this value and
         * optional login picks the next one.
         */
        private const val LANDING_PAGE_MANDATORY = "splashscreen_obligatoire"
        private const val LANDING_PAGE_OPTIONAL = "splashscreen_incitatif"

        private const val P_PREFIX_LANDING_PAGE = "connexion_inscription::"
        private const val P_PREFIX_LANDING_TV_PAGE = "connexion::"
        private const val P_PREFIX_CLICK = "inscription::"
        private const val P_SUFFIX_LANDING_PAGE = "::login_obligatoire"
        private const val P_SUFFIX_CLICK_SIGN_IN = "::se_connecter"
        private const val P_SUFFIX_CLICK_REGISTER = "::s_inscrire"
    }

    /**
     * The same TrackingEvent yields a different label depending on whether login is mandatory.
     */
    private fun getLabelForLandingPage(isMandatoryLogin: Boolean) = if (isMandatoryLogin) {
        LANDING_PAGE_MANDATORY
    } else {
        LANDING_PAGE_OPTIONAL
    }

    /**
     * Because this is an expression with no else branch, the when must cover every TrackingEvent,
     * so a new value fails to compile until it gets an arm here. Example: LANDING_SCREEN with
     * isMandatoryLogin true gives
     * "connexion_inscription::splashscreen_obligatoire::login_obligatoire", and with false the
     * middle becomes "splashscreen_incitatif".
     */
    fun transform(trackingEvent: TrackingEvent, isMandatoryLogin: Boolean): ATInternetEvent =
        when (trackingEvent) {
            // pages
            TrackingEvent.LANDING_SCREEN -> ATInternetPage.LandingPage(
                "$P_PREFIX_LANDING_PAGE${getLabelForLandingPage(isMandatoryLogin)}$P_SUFFIX_LANDING_PAGE",
            )
            // This builds exactly the LANDING_SCREEN label, so both screens are reported under one
            // page name.
            TrackingEvent.BLOCKED_SCREEN -> ATInternetPage.LandingPage(
                "$P_PREFIX_LANDING_PAGE${getLabelForLandingPage(isMandatoryLogin)}$P_SUFFIX_LANDING_PAGE",
            )
            // The TV prefix alone is the label, so this arm does not depend on isMandatoryLogin.
            TrackingEvent.LANDING_TV_SCREEN -> ATInternetPage.LandingPage(
                P_PREFIX_LANDING_TV_PAGE,
            )
            // The arms from here on return fixed objects that ignore isMandatoryLogin.
            TrackingEvent.REGISTER_SCREEN -> ATInternetPage.RegisterPage
            TrackingEvent.REGISTER_SCREEN_EMAIL_ALREADY_EXISTS -> ATInternetPage.RegisterWithExistingEmailPage
            TrackingEvent.REGISTER_SCREEN_EMAIL_SUGGESTION -> ATInternetPage.RegisterSuggestionEmail
            // Although it sits among the pages, this arm returns a click, so sendEvent routes it
            // to sendClickEvent.
            TrackingEvent.REGISTER_CLICK_SWITCH_TO_LOGIN -> ATInternetClick.RegisterSwitchToConnectClick
            TrackingEvent.SIGN_IN_SCREEN -> ATInternetPage.ConnectPage
            TrackingEvent.MY_ACCOUNT_SCREEN -> ATInternetPage.MyAccountPage
            TrackingEvent.RESET_PASSWORD_TV_STEP_MAIL_SCREEN -> ATInternetPage.ResetPasswordStepMailPage
            TrackingEvent.RESET_PASSWORD_TV_STEP_MAIL_SENT_SCREEN -> ATInternetPage.ResetPasswordStepMailSentPage
            TrackingEvent.REINITIALISATION_MOT_DE_PASSE_OK -> ATInternetPage.ResetPasswordStepMailOkSentPage
            TrackingEvent.REINITIALISATION_MOT_DE_PASSE_KO -> ATInternetPage.ResetPasswordStepMailFailedSentPage
            TrackingEvent.RESET_PASSWORD_STEP_PASSWORD_SCREEN -> ATInternetPage.ResetPasswordStePasswordPage
            TrackingEvent.CATCH_UP_SCREEN -> ATInternetPage.CatchUpFormPage

            // clicks
            TrackingEvent.LANDING_CLICK_REGISTER -> ATInternetClick.LandingClickOnRegister(
                "$P_PREFIX_CLICK${getLabelForLandingPage(isMandatoryLogin)}$P_SUFFIX_CLICK_REGISTER",
            )
            // This uses the same prefix and middle as the register click but a different suffix,
            // e.g. "inscription::splashscreen_obligatoire::se_connecter" with mandatory login.
            TrackingEvent.LANDING_CLICK_SIGN_IN -> ATInternetClick.LandingClickOnSignIn(
                "$P_PREFIX_CLICK${getLabelForLandingPage(isMandatoryLogin)}$P_SUFFIX_CLICK_SIGN_IN",
            )
            TrackingEvent.LANDING_CLICK_CLOSE -> ATInternetClick.LandingClickOnClose
            TrackingEvent.MY_ACCOUNT_CLICK_PERSONAL_DATA -> ATInternetClick.MyAccountClickOnPersonalData
            TrackingEvent.MY_ACCOUNT_CLICK_HELP -> ATInternetClick.MyAccountClickOnHelp
            TrackingEvent.MY_ACCOUNT_CLICK_SUBSCRIPTION -> ATInternetClick.MyAccountClickOnSubscription
            TrackingEvent.MY_ACCOUNT_CLICK_DISCONNECT -> ATInternetClick.MyAccountClickOnDisconnect
            TrackingEvent.MY_ACCOUNT_CLICK_DISCONNECT_ON_TOOLBAR -> ATInternetClick.MyAccountClickOnDisconnectOnToolbar
            TrackingEvent.MY_ACCOUNT_CLICK_MODIFY -> ATInternetClick.MyAccountClickOnModify
            TrackingEvent.MY_SETTINGS_CLICK_PERSONAL_DATA -> ATInternetClick.MySettingsClickOnPersonalData
            TrackingEvent.MY_SETTINGS_CLICK_HELP -> ATInternetClick.MySettingsClickOnHelp
            TrackingEvent.MY_SETTINGS_CLICK_SUBSCRIPTION -> ATInternetClick.MySettingsClickOnSubscription
            TrackingEvent.MY_SETTINGS_CLICK_DISCONNECT -> ATInternetClick.MySettingsClickOnDisconnect
            TrackingEvent.CATCH_UP_CLICK_ON_VALIDATE -> ATInternetClick.CatchUpClickOnValidate
            TrackingEvent.CATCH_UP_CLICK_ON_CLOSE -> ATInternetClick.CatchUpClickOnClose
            TrackingEvent.REGISTER_CLICK_ON_VALIDATE -> ATInternetClick.RegisterClickOnValidate
            TrackingEvent.SIGN_IN_CLICK_ON_VALIDATE -> ATInternetClick.ConnectClickOnValidate
            TrackingEvent.NON_EXISTENT_ACCOUNT_SIGN_UP -> ATInternetClick.NonExistentAccountSignUp
            TrackingEvent.BAD_ID_FORGOTTEN_PASSWORD -> ATInternetClick.BadIdForgottenPassword
            TrackingEvent.SNACK_BAR_REINITIALISATION_MOT_DE_PASSE_GO_TO_REGISTER_CLICK ->
                ATInternetClick.SnackBarResetPasswordClickOnGoToRegister

            TrackingEvent.SNACK_BAR_REGISTER_SCREEN_EMAIL_ALREADY_EXISTS -> ATInternetClick.SnackBarSwitchToConnectClick

            TrackingEvent.KEEP_ME_LOGGED_CLICK_YES -> ATInternetClick.KeepMeLoggedClickYes
            TrackingEvent.KEEP_ME_LOGGED_CLICK_NO -> ATInternetClick.KeepMeLoggedClickNo

            // success and failure
            TrackingEvent.REGISTER_SUCCESS -> ATInternetEventPage.RegisterSuccess
            // These success and failure results are ATInternetEventPage, the only kind
            // sendEventWithValue forwards; sendEvent sends them down the same path as screens.
            TrackingEvent.REGISTER_FAILED -> ATInternetEventPage.RegisterFailed
            TrackingEvent.SIGN_IN_SUCCESS -> ATInternetEventPage.SignInSuccess
            TrackingEvent.SIGN_IN_FAILED -> ATInternetEventPage.SignInFailed
            TrackingEvent.MY_ACCOUNT_TV_USER_DISCONNECT -> ATInternetEventPage.UserDisconnectSuccess
            TrackingEvent.MY_ACCOUNT_TV_SCREEN -> ATInternetEventPage.MyAccountTvScreen
            TrackingEvent.LOG_OUT_SUCCESS -> ATInternetEventPage.LogOutSuccess
            TrackingEvent.RESET_PASSWORD_TV_STEP_MAIL_SUCCESS -> ATInternetEventPage.ResetPasswordStepMailSuccess
            TrackingEvent.RESET_PASSWORD_TV_STEP_MAIL_SENT_SUCCESS ->
                ATInternetEventPage.ResetPasswordStepMailSentSuccess

            TrackingEvent.CATCH_UP_SUCCESS -> ATInternetEventPage.CatchUpSuccess
            TrackingEvent.CATCH_UP_FAILED -> ATInternetEventPage.CatchUpFailed

            // Wall
            TrackingEvent.WALL_PAGE_TV -> ATInternetPage.WallPageTv
            // The wall clicks are ATInternetClick, so sendEvent sends them through sendClickEvent,
            // while the wall page above goes through sendScreenOrSuccessEvent.
            TrackingEvent.WALL_SIGN_IN_TV -> ATInternetClick.SignInTvClickOnWall
            TrackingEvent.WALL_SIGN_UP_TV -> ATInternetClick.SignUpTvClickOnWall
            TrackingEvent.WALL_SIGN_IN_LATER_TV -> ATInternetClick.SignInTvLaterClickOnWall
            TrackingEvent.SIGN_IN_WITH_CODE_PAGE_TV -> ATInternetPage.SignInTvWithCodePage
            TrackingEvent.SIGN_IN_WITH_CODE_SUCCESS_TV -> ATInternetEventPage.SignInTvWithCodeSuccess

            TrackingEvent.SIGN_UP_WITH_CODE_PAGE_TV -> ATInternetPage.SignUpTvWithCodePage
            TrackingEvent.SIGN_UP_WITH_CODE_SUCCESS_TV -> ATInternetEventPage.SignUpTvWithCodeSuccess
        }
}
