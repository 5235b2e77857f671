/*
 * Closed set of login tracking events, each carrying the fixed name it is reported under. Two of
 * the cases also carry a value.
 */
package fr.telrobex.login.core.utils.tracking

sealed class LoginTracking(val name: String) {
    object SignIn : LoginTracking("sign_on_screen")
    object SignUp : LoginTracking("sign_up_screen")
    object ResetPasswordRequest : LoginTracking("reset_password_request_screen")
    object ReinitializationPassword : LoginTracking("reset_password_screen")
    data class ProfileCompleted(val email : String) : LoginTracking("completion_profil")
    object LoginExt : LoginTracking("login_exit")
    object LogOut : LoginTracking("logout")
    object ResetPasswordSent : LoginTracking("reset_password")
    /**
     * keepMeLogged is a String rather than a Boolean, so callers pass its text form.
     */
    data class LoginSucceed(val keepMeLogged : String) : LoginTracking("login")
    object SignInSucceed : LoginTracking("sign_up")
    object ProfileCompleteSucceed : LoginTracking("completion_profil_ok")

}
