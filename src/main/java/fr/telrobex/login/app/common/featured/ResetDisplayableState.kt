package fr.telrobex.login.app.common.featured

/**
 * A reset-password step as ResetPasswordDisplayableObserver drives it through the request's
 * states.
 */
interface ResetDisplayableState {
    fun makeLoader()

    fun makeErrorServer()

    fun makeErrorTokenExpired()

    fun makeSuccessServer(action: () -> Unit)

    fun makeErrorIfEmailNotRegistered(
        message: Int,
        errorMessage: String,
        trackingDelegateForDisplay: (error: String) -> Unit,
        trackingDelegateForClick: () -> Unit,
        goToRegister: (String) -> Unit
    )
}
