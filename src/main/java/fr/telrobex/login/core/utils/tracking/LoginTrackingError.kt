/*
 * Sealed set of login failure kinds, each pairing a fixed event name with caller-supplied detail
 * text.
 */
package fr.telrobex.login.core.utils.tracking

/**
 * Each subclass hard-codes name, so callers pass only moreInfo, and a when over this type must
 * cover every subclass.
 */
sealed class LoginTrackingError(val name: String) {
    abstract val moreInfo: String

    data class ResetPasswordAskingError(override val moreInfo: String) : LoginTrackingError("reinitialisation_mot_de_passe_ko")
    data class ConnexionError(override val moreInfo: String) : LoginTrackingError("connexion_ko")
    data class SignInError(override val moreInfo: String) : LoginTrackingError("inscription_ko")
    data class ProfileCompletedError(override val moreInfo: String) : LoginTrackingError("completion_profil_ko")
    data class JwtError(override val moreInfo: String) : LoginTrackingError("jwt_decode_ko")

    /**
     * These four reuse JwtError's name, so only their type or moreInfo tells them apart.
     */
    data class RenewToken(override val moreInfo: String) : LoginTrackingError("jwt_decode_ko")
    data class RememberMe(override val moreInfo: String) : LoginTrackingError("jwt_decode_ko")
    data class GetUserInfo(override val moreInfo: String) : LoginTrackingError("jwt_decode_ko")
    data class Update(override val moreInfo: String) : LoginTrackingError("jwt_decode_ko")
}
