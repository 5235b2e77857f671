/*
 * Implements the reset-password repository by turning two Retrofit calls into suspend functions.
 * Each function enqueues a call whose callback resumes the coroutine, and the callback hands the
 * raw response back here to be mapped to a ResetDisplayable. Error responses are classified by the
 * top-level error code read from the JSON error body, and for some codes by the email entry inside
 * a details object. getErrorCodeFromJson falls back to "-1" and reports to tracking whenever the
 * body is blank, lacks the key or fails to parse, so those cases end in ErrorServer.
 */
package fr.telrobex.login.core.data.register.web

import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.model.displayable.ResetDisplayable
import fr.telrobex.login.core.utils.logException
import fr.telrobex.login.core.utils.tracking.LoginTrackingError
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject
import retrofit2.Response

class ResetPasswordRepositoryImpl(private val api: ResetPasswordApiService) :
        ResetPasswordRepository {

    /**
     * Asks the server to reset the password linked to this [email].
     */
     override suspend fun postResetPasswordForThisEmail(email: String): ResetDisplayable =
            suspendCoroutine { continuation ->
                api.postNewPasswordForThisEmail(
                        LoginManager.config.product.appProduct,
                        ResetPasswordApiService.ResetPasswordWithFromMailDTO(email)
                ).enqueue(
                        ResetPasswordEmailCallback(continuation, email, this)
                )
            }

    /**
     * Sends the [newPassword] along with [temporaryToken].
     */
    override suspend fun postResetPasswordWithThisPassword(
            newPassword: String,
            temporaryToken: String
    ): ResetDisplayable = suspendCoroutine { continuation ->
        api.postResetPasswordWithThisPassword(
                LoginManager.config.product.appProduct,
                ResetPasswordApiService.ResetPasswordWithNewPasswordDTO(newPassword, temporaryToken)
        ).enqueue(
                ResetPasswordPasswordCallback(continuation,this)
        )
    }

    /**
     * Maps the email-request response. Any 2xx is success; otherwise the error code selects the
     * result, and unlisted codes, including the "-1" fallback, give ErrorServer.
     */
    internal fun getDisplayableFromEmailResponse(response: Response<ResponseApi>): ResetDisplayable {
        return when {
            response.isSuccessful -> ResetDisplayable.SuccessServer
            else -> {
                val responseCode = response.code()
                // The error body can only be read once
                val errorBody = response.errorBody()?.string()
                val errorCode = getErrorCodeFromJson(responseCode, errorBody)
                // Codes 70001 and 70002 both defer to the details object. For example, a body
                // whose details entry under KEY_EMAIL has KEY_ERROR_CODE 10042 yields
                // ErrorResetPasswordMailBlacklisted.
                when (errorCode) {
                    "70001" -> getDisplayableFromErrorMessageDetails(errorBody)
                    "70002" -> {
                        getDisplayableFromErrorMessageDetails(errorBody)
                    }
                    "80002" -> ResetDisplayable.ErrorResetPasswordTokenExpired()
                    else -> ResetDisplayable.ErrorServer()
                }
            }
        }

    }

    /**
     * Reads the error code nested under the email key of the details object. Any other email code,
     * or no email entry at all, maps to ErrorResetPasswordMailNotFound.
     */
    private fun getDisplayableFromErrorMessageDetails(errorMessage: String?): ResetDisplayable {
        val json = extractErrorDetailsJsonObject(errorMessage)
        return if (json.has(ApiKey.KEY_EMAIL.value)) {
            val errorCode =
                json.getJSONObject(ApiKey.KEY_EMAIL.value).getString(ApiKey.KEY_ERROR_CODE.value)
            if (errorCode == "10042") {
                ResetDisplayable.ErrorResetPasswordMailBlacklisted()
            } else {
                ResetDisplayable.ErrorResetPasswordMailNotFound()
            }
        } else {
            ResetDisplayable.ErrorResetPasswordMailNotFound()
        }
    }

    /**
     * Maps the new-password response. Code 70001 is treated as success here just like a 2xx, and
     * 80002 maps to ErrorResetPasswordTokenExpired.
     */
    internal fun getDisplayableFromPasswordResponse(response: Response<ResponseApi>): ResetDisplayable {
        return if (response.isSuccessful) {
            ResetDisplayable.SuccessServer
        } else {
            val responseCode = response.code()
            val body = response.errorBody()

            // The error body is read once and passed straight through, since here it is needed
            // only for the code.
            when (getErrorCodeFromJson(responseCode, body?.string())) {
                "70001" -> ResetDisplayable.SuccessServer
                "80002" -> ResetDisplayable.ErrorResetPasswordTokenExpired()
                else -> ResetDisplayable.ErrorServer()
            }
        }
    }

    /**
     * Returns the top-level error code as a string. It returns "-1" when the body is null or
     * blank, when it parses but lacks the key, or when parsing throws, and each of these paths
     * sends a tracking event with the status code and raw body. For example, status 400 with body
     * {} tracks "No key error" and returns "-1".
     */
    private fun getErrorCodeFromJson(responseCode:Int,bodyValue:String?): String {
        var errorCode = "-1"
        if (!bodyValue.isNullOrBlank()) {
            try {
                val json = JSONObject(bodyValue)
                errorCode = if (json.has(ApiKey.KEY_ERROR_CODE.value)) {
                        json.getString(ApiKey.KEY_ERROR_CODE.value)
                } else {
                    LoginManager.sentErrorTracking(LoginTrackingError.ResetPasswordAskingError("reset-password -> No key error  \nCode = $responseCode\nbody = ${bodyValue}"))
                    "-1"
                }
            } catch (e: Exception) {
                // errorCode keeps its "-1" default here, because the assignment above never
                // completed.
                e.logException()
                LoginManager.sentErrorTracking(LoginTrackingError.ResetPasswordAskingError("reset-password -> silent crash\nCode = $responseCode\nbody = ${bodyValue}"))
            }
        } else {
            LoginManager.sentErrorTracking(LoginTrackingError.ResetPasswordAskingError("reset-password -> Json is null or blank  \nCode = $responseCode\nbody = ${bodyValue}"))
        }
        return errorCode
    }

    /**
     * Treats a null or blank body as an empty object, then returns the details object if present
     * and the top-level object otherwise, so callers can look up keys in either shape.
     */
    private fun extractErrorDetailsJsonObject(errorMessage: String?): JSONObject {
        val source = errorMessage?.takeIf { !it.isBlank() } ?: "{}"
        val json = JSONObject(source)
        return if (json.has(ApiKey.KEY_DETAILS.value)) {
            json.getJSONObject(ApiKey.KEY_DETAILS.value)
        } else {
            json
        }
    }


}
