/*
 * Resumes the coroutine suspended in postResetPasswordWithThisPassword with the outcome of the
 * new-password request. A network failure is tracked and then yields ErrorServer. Any HTTP
 * response is mapped by the repository's getDisplayableFromPasswordResponse, and results that
 * carry an error message are also tracked with the status code and body. Unlike the email flow,
 * the tracked text names the endpoint instead of an email.
 */
package fr.telrobex.login.core.data.register.web

import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.model.displayable.ResetDisplayable
import fr.telrobex.login.core.data.model.displayable.dummy.DisplayableWithErrorMessage
import fr.telrobex.login.core.utils.tracking.LoginTrackingError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResetPasswordPasswordCallback(
        private val continuation: Continuation<ResetDisplayable>,
        private val repository: ResetPasswordRepositoryImpl
) : Callback<ResponseApi> {
    override fun onFailure(call: Call<ResponseApi>, t: Throwable) {
        LoginManager.sentErrorTracking(LoginTrackingError.ResetPasswordAskingError("user/reset-password   \nmessage = ${t.message}"))
        continuation.resume(ResetDisplayable.ErrorServer())
    }

    override fun onResponse(call: Call<ResponseApi>, response: Response<ResponseApi>) {
        val displayable = repository.getDisplayableFromPasswordResponse(response)
        continuation.resume(displayable)
        // Success results skip tracking, and that includes the 70001 code, which the repository
        // maps to SuccessServer.
        if (displayable is DisplayableWithErrorMessage) {
            LoginManager.sentErrorTracking(LoginTrackingError.ResetPasswordAskingError("user/reset-password  \nCode = ${response.code()}\nbody = ${response.body().toString()}"))
        }
    }

}
