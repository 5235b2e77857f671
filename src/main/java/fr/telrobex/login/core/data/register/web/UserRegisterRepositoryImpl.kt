/*
 * Implements registration by enqueuing the register call and suspending until UserRegisterCallback
 * resumes it. It also supplies that callback with the helpers that turn responses into
 * RegisterDisplayable values. A token body is transformed into a success, and an error body is
 * parsed into a details object and checked field by field in a fixed priority order. Unrecognised
 * shapes and missing bodies are reported to tracking and end in ErrorGeneric.
 */
package fr.telrobex.login.core.data.register.web

import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.model.RoomToken
import fr.telrobex.login.core.data.model.api.UserRegisterDTO
import fr.telrobex.login.core.data.model.displayable.RegisterDisplayable
import fr.telrobex.login.core.transformer.RoomTokenTransformer
import fr.telrobex.login.core.utils.tracking.LoginTrackingError
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject
import retrofit2.Response

class UserRegisterRepositoryImpl(
    private val api: UserRegisterApiService,
    val transformer: RoomTokenTransformer
) : UserRegisterRepository {



    override suspend fun postNewUserAndGetTokenIfSuccess(
        appId: String,
        user: UserRegisterDTO
    ): RegisterDisplayable {

        val apiRequest = api.postRegister(appId, user)
        return suspendCoroutine { continuation ->
            apiRequest.enqueue(
                    UserRegisterCallback(continuation, this)
            )
        }
    }

    /**
     * A 200 whose body is null cannot produce a token, so it is tracked and mapped to
     * ErrorGeneric.
     */
    fun extractMessageValidFromPakeGinResponse(bodyToken: RoomToken?): RegisterDisplayable {
        return if (bodyToken != null) {
            RegisterDisplayable.Success(transformer.transform(bodyToken))
        } else {
            LoginManager.sentErrorTracking(LoginTrackingError.SignInError("user/register  \nbodyToken is null  with response.code() == 200"))
            RegisterDisplayable.ErrorGeneric()
        }
    }

    /**
     * Uses the same unwrapping as the reset repository. A null or blank error body becomes {}, and
     * a details object replaces the top-level one when present.
     */
    fun extractErrorDetailsJsonObject(
        response: Response<RoomToken>
    ): JSONObject {
        val errorMessage = response.errorBody()?.string()?.takeIf { !it.isBlank() } ?: "{}"
        val json = JSONObject(errorMessage)
        return if (json.has(ApiKey.KEY_DETAILS.value)) {
            json.getJSONObject(ApiKey.KEY_DETAILS.value)
        } else {
            json
        }
    }

    /**
     * Checks keys in the order password, email, zipcode, username, so a details object naming both
     * password and email yields ErrorPassword. An email entry with code 10042 yields
     * ErrorMailBlacklisted, and a missing code is treated as an empty string, which gives
     * ErrorEmail.
     */
    fun getDisplayableFromDetailsResponse(details: JSONObject): RegisterDisplayable {
        return if (details.has(ApiKey.KEY_PASSWORD.value)) {
            RegisterDisplayable.ErrorPassword()
        } else if (details.has(ApiKey.KEY_EMAIL.value)) {
            val emailJson = details.getJSONObject(ApiKey.KEY_EMAIL.value)
            val errorCode =
                if (emailJson.has(ApiKey.KEY_ERROR_CODE.value)) emailJson.getString(ApiKey.KEY_ERROR_CODE.value) else ""
            if (errorCode == "10042") {
                RegisterDisplayable.ErrorMailBlacklisted()
            } else {
                RegisterDisplayable.ErrorEmail()
            }
        } else if (details.has(ApiKey.KEY_ZIPCODE.value)) {
            RegisterDisplayable.ErrorZipcode()
        } else if (details.has(ApiKey.KEY_USERNAME.value)) {
            RegisterDisplayable.ErrorUsername()
        } else {
            // Reached for any object with none of the four keys, including the {} built from an
            // empty body, so the raw object is tracked for inspection.
            LoginManager.sentErrorTracking(LoginTrackingError.SignInError("user/register  \njsonObject = ${details}"))
            RegisterDisplayable.ErrorGeneric()
        }
    }

}
