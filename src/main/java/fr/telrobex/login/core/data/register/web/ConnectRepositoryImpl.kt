/*
 * Turns a login request into a ConnectDisplayable result and looks up an email through
 * UserLoginApiService. connectUser enqueues the Retrofit call and suspends until one of its
 * callbacks resumes it. A network failure is tracked and mapped to a generic error. A received
 * response goes through getDisplayableFromResponse, which picks a result from the HTTP code, the
 * product in loginManager's config, and fields parsed from the error body JSON. That body is read
 * once, and the same string is handed to each JSON helper, which falls back to "-1" when a key is
 * missing or the body is empty.
 */
package fr.telrobex.login.core.data.register.web

import android.util.Log
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.Product
import fr.telrobex.login.core.data.model.api.JsonSearchEmail
import fr.telrobex.login.core.data.model.api.JsonToken
import fr.telrobex.login.core.data.model.api.UserLoginDTO
import fr.telrobex.login.core.data.model.displayable.ConnectDisplayable
import fr.telrobex.login.core.data.transformer.JsonTokenTransformer
import fr.telrobex.login.core.utils.logException
import fr.telrobex.login.core.utils.tracking.LoginTrackingError
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class ConnectRepositoryImpl(
    private val api: UserLoginApiService,
    private val jsonTokenTransformer: JsonTokenTransformer,
    private val loginManager: LoginManager
): ConnectRepository {

    companion object {
        /**
         * Fallback returned both as the error code and as the attempt count when the JSON lacks
         * the key or cannot be read; used as an attempt count, it lands in the final else branch
         * and gives ErrorServerMailPassword.
         */
        private const val DEFAULT_LOGIN_ATTEMPTS: String = "-1"
    }

    /**
     * Exactly one of onFailure and onResponse runs per enqueued call, so the continuation is
     * resumed once; any HTTP status, including 4xx and 5xx, arrives in onResponse rather than
     * onFailure.
     */
    override suspend fun connectUser(app: String, dto: UserLoginDTO): ConnectDisplayable =
        suspendCoroutine { continuation ->
            api.postConnecting(app, dto).enqueue(object : Callback<JsonToken> {
                override fun onFailure(call: Call<JsonToken>, t: Throwable) {
                    loginManager.sentErrorTracking(
                        LoginTrackingError.ConnexionError(
                            "user/login  \nmessage = ${t.message}"
                        )
                    )
                    continuation.resume(ConnectDisplayable.ErrorServerGeneric())
                }

                override fun onResponse(call: Call<JsonToken>, response: Response<JsonToken>) {
                    val displayable = getDisplayableFromResponse(response)
                    continuation.resume(displayable)
                }
            })
        }

    private fun getDisplayableFromResponse(response: Response<JsonToken>): ConnectDisplayable {
        // The error body stream can only be consumed once, so it is captured here as a string and
        // passed to every helper below; it is null for successful responses.
        val errorBody = response.errorBody()?.string()
        val errorCode = getErrorCodeFromJson(errorBody)
        val body = response.body()
        // Only these products treat a 206 as missing profile fields; for any other product a 206
        // is handled like a 200.
        val apps = listOf(Product.FRANCE_TV, Product.FRANCE_TV_SPORT, Product.FRANCE_INFO)
        return when (response.code()) {
            //No error code
            200 -> extractSuccessMessageFromPakeGin(body)
            206 -> {
                if (apps.contains(loginManager.config.product)) {
                    extractMissingFields(body)
                } else {
                    extractSuccessMessageFromPakeGin(body)
                }
            }

            //We need to handle bad login
            HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_FORBIDDEN -> {
                loginManager.sentErrorTracking(
                    LoginTrackingError.ConnexionError(
                        "user/login  \nCode = ${response.code()}\nerrorCode = $errorCode"
                    )
                )
                // errorCode is the top-level error code string, or "-1" when it is absent, which
                // falls to the else branch.
                when (errorCode) {
                    "30001" -> getDisplayableFromErrorMessageDetails(errorBody)
                    "30003" -> {
                        // Example: details.attempts "3" gives
                        // ErrorServerMailPasswordAttemptsThirdTry and "4" the fourth-try variant,
                        // while "-1" (no attempts field) or any value above 4 falls through to
                        // ErrorServerMailPassword.
                        val attempts: Int =
                            getAttemptsForBadPassword(errorBody).toInt()
                        if (attempts in 0..2) {
                            ConnectDisplayable.ErrorServerMailPassword()
                        } else if (attempts == 3) {
                            ConnectDisplayable.ErrorServerMailPasswordAttemptsThirdTry()
                        } else if (attempts == 4) {
                            ConnectDisplayable.ErrorServerMailPasswordAttemptsFourTry()
                        } else {
                            ConnectDisplayable.ErrorServerMailPassword()
                        }
                    }

                    "30004" -> ConnectDisplayable.ErrorServerMailPasswordAttemptsTooMuchFailed()
                    "30005" -> ConnectDisplayable.ErrorServerAgeTooYoung()
                    else -> ConnectDisplayable.ErrorServerMailPassword()
                }
            }

            // Unknown cases
            else -> {
                LoginManager.sentErrorTracking(
                    LoginTrackingError.ConnexionError(
                        "user/login  \nCode = ${response.code()}\nerrorCode = $errorCode"
                    )
                )
                ConnectDisplayable.ErrorServerGeneric()
            }
        }
    }

    /**
     * A null or blank input parses as an empty object and returns "-1", and malformed JSON is
     * logged and also yields "-1".
     */
    private fun getErrorCodeFromJson(errorBodyJson: String?): String {
        return try {
            val jsonObj = JSONObject(if (errorBodyJson.isNullOrBlank()) "{}" else errorBodyJson)
            if (jsonObj.has(ApiKey.KEY_ERROR_CODE.value)) {
                jsonObj.getString(ApiKey.KEY_ERROR_CODE.value).toString()
            } else {
                DEFAULT_LOGIN_ATTEMPTS
            }
        } catch (e: Exception) {
            e.logException()
            DEFAULT_LOGIN_ATTEMPTS
        }
    }

    /**
     * Reads details.attempts only when the top-level error code key exists; otherwise, or without a
     * details object, returns -1.
     */
    private fun getAttemptsForBadPassword(errorBodyJson: String?): String {
        val jsonObj = JSONObject(if (errorBodyJson.isNullOrBlank()) "{}" else errorBodyJson)
        return if (jsonObj.has(ApiKey.KEY_ERROR_CODE.value)) {
            val details = jsonObj.optJSONObject(ApiKey.KEY_DETAILS.value) ?: JSONObject()
            try {
                details.getString("attempts").toString()
            } catch (e: Exception) {
                Log.e("LoginException", e.message.toString())
                DEFAULT_LOGIN_ATTEMPTS
            }
        } else {
            DEFAULT_LOGIN_ATTEMPTS
        }
    }

    /**
     * Returns SuccessServer wrapping the transformed token, or ErrorServerGeneric when the body is
     * null, as with an empty 200 response.
     */
    fun extractSuccessMessageFromPakeGin(token: JsonToken?): ConnectDisplayable {
        return token?.let {
            ConnectDisplayable.SuccessServer(jsonTokenTransformer.transform(it))
        } ?: ConnectDisplayable.ErrorServerGeneric()
    }

    /**
     * Same null handling as extractSuccessMessageFromPakeGin, but wraps the transformed token as
     * MissingFields for a 206.
     */
    private fun extractMissingFields(token: JsonToken?): ConnectDisplayable {
        return token?.let {
            ConnectDisplayable.MissingFields(jsonTokenTransformer.transform(it))
        } ?: ConnectDisplayable.ErrorServerGeneric()
    }

    /**
     * Reached for error code 30001: yields ErrorServerMailBlacklisted only when
     * details.email.errorCode equals "10042", otherwise ErrorServerMailPassword.
     */
    private fun getDisplayableFromErrorMessageDetails(errorBodyJson: String?): ConnectDisplayable {
        val errorDetailsJson = extractErrorDetailsJsonObject(errorBodyJson)

        return if (errorDetailsJson.has(ApiKey.KEY_EMAIL.value) &&
            errorDetailsJson.getJSONObject(ApiKey.KEY_EMAIL.value).getString(ApiKey.KEY_ERROR_CODE.value) == "10042"
        ) {
            ConnectDisplayable.ErrorServerMailBlacklisted()
        } else {
            ConnectDisplayable.ErrorServerMailPassword()
        }
    }

    /**
     This method extract value from errorBody of detail key.
     For example :
     "errorBody": {
    "errorCode": "30001",
    "errorDescription": "Le format des donn√©es saisi est incorrecte",
    "details": {
    "email": {
    "errorCode": "10042",
    "errorDescription": "Votre e-mail est dans notre liste de blocage",
    "details": ""
    }
    }

    *Will gave use:
    `{
    "email": {
    "errorCode": "10042",
    "errorDescription": "Votre e-mail est dans notre liste de blocage",
    "details": ""
    }
    }`

    or will is no details, will give normal errorBody
     */
    private fun extractErrorDetailsJsonObject(errorBodyJson: String?): JSONObject {
        val jsonObj = JSONObject(if (errorBodyJson.isNullOrBlank()) "{}" else errorBodyJson)
        return if (jsonObj.has(ApiKey.KEY_DETAILS.value)) {
            jsonObj.getJSONObject(ApiKey.KEY_DETAILS.value)
        } else {
            jsonObj
        }
    }

    /**
     * Calls the suspend search endpoint directly; any exception is logged and replaced by
     * JsonSearchEmail(true, "", null), so callers always receive a value.
     */
    override suspend fun searchEmail(clientId: String, email: String): JsonSearchEmail {
        return try {
            val emailBodyDTO = UserLoginApiService.EmailBodyDTO(email)
            api.searchEmail(clientId, emailBodyDTO)
        } catch (error: Exception) {
            Log.e(ConnectRepositoryImpl::class.simpleName, "searchEmail: ${error.message}")
            JsonSearchEmail(true, "", null)
        }
    }
}
