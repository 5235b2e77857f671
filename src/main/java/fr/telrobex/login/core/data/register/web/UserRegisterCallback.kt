/*
 * Resumes the registration coroutine with a RegisterDisplayable once the enqueued request
 * finishes. Network failures become ErrorGeneric and are tracked. A 200 is converted from the
 * token body by the repository, and every other status goes through the repository's error-body
 * parsing to pick a field-specific error.
 */
package fr.telrobex.login.core.data.register.web

import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.model.RoomToken
import fr.telrobex.login.core.data.model.displayable.RegisterDisplayable
import fr.telrobex.login.core.utils.tracking.LoginTrackingError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserRegisterCallback(
    private val continuation: Continuation<RegisterDisplayable>,
    private val repository: UserRegisterRepositoryImpl
) : Callback<RoomToken> {
    override fun onFailure(call: Call<RoomToken>, t: Throwable) {
        continuation.resume(RegisterDisplayable.ErrorGeneric())
        LoginManager.sentErrorTracking(LoginTrackingError.SignInError("user/register  \nmessage = ${t.message}"))
    }

    override fun onResponse(call: Call<RoomToken>, response: Response<RoomToken>) {
        // Only exactly 200 counts as success. Other 2xx codes such as 201 take the error path,
        // where an absent error body is read as {} and ends in tracked ErrorGeneric.
        when (response.code()) {
            200 -> {
                continuation.resume(repository.extractMessageValidFromPakeGinResponse(response.body()))
            }
            else -> {
                // The two repository helpers must run in this order: the first unwraps the error
                // body, and the second classifies the resulting object.
                val jsonObject = repository.extractErrorDetailsJsonObject(response)

                val errorServerDisplayable =
                    repository.getDisplayableFromDetailsResponse(jsonObject)
                continuation.resume(errorServerDisplayable)
            }
        }
    }
}
