/*
 * Bridges the asynchronous reset-by-email request back into the suspended coroutine. The
 * repository enqueues this callback with its continuation, and whichever Retrofit method fires
 * resumes that continuation with a ResetDisplayable. Transport failures become ErrorServer, while
 * HTTP responses are translated by the repository. Error outcomes are also reported through
 * LoginManager tracking with the email attached.
 */
package fr.telrobex.login.core.data.register.web

import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.model.displayable.ResetDisplayable
import fr.telrobex.login.core.data.model.displayable.dummy.DisplayableWithErrorMessage
import fr.telrobex.login.core.utils.logException
import fr.telrobex.login.core.utils.tracking.LoginTrackingError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ResetPasswordEmailCallback(
        private val continuation: Continuation<ResetDisplayable>,
        private val email: String,
        private val repository: ResetPasswordRepositoryImpl
) : Callback<ResponseApi> {
    override fun onFailure(call: Call<ResponseApi>, t: Throwable) {
        // Resuming first means an exception thrown later by tracking or logging cannot leave the
        // caller suspended.
        continuation.resume(ResetDisplayable.ErrorServer())
        LoginManager.sentErrorTracking(LoginTrackingError.ResetPasswordAskingError("email=$email  \nmessage = ${t.message}"))
        t.logException()
    }

    override fun onResponse(call: Call<ResponseApi>, response: Response<ResponseApi>) {
        val displayable = repository.getDisplayableFromEmailResponse(response)
        continuation.resume(displayable)
        // Only results implementing DisplayableWithErrorMessage are tracked, so a success passes
        // without any report.
        if (displayable is DisplayableWithErrorMessage) {
            LoginManager.sentErrorTracking(LoginTrackingError.ResetPasswordAskingError("email=$email   \nCode = ${response.code()}\nbody = ${response.body().toString()}"))
        }

    }

}
