/*
 * Submits a user's missing registration fields to the finalize-registration endpoint and maps the
 * reply to a CallBackCatchUpForm. sendForm wraps Retrofit's asynchronous enqueue in
 * suspendCoroutine, so the caller suspends until the callback supplies the result. The user id is
 * read from the decoded access token, and the registration token is sent inside the JSON body.
 * Failures are reported through LoginManager error tracking before an error result is returned.
 */
package fr.telrobex.login.core.data.catchupform

import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.model.api.MissingInfoDTO
import fr.telrobex.login.core.data.register.web.ApiKey
import fr.telrobex.login.core.data.register.web.ResponseApi
import fr.telrobex.login.core.data.security.JWT
import fr.telrobex.login.core.domain.MissingFields
import fr.telrobex.login.core.domain.Token
import fr.telrobex.login.core.domain.getFormattedAccessToken
import fr.telrobex.login.core.utils.logException
import fr.telrobex.login.core.utils.tracking.LoginTrackingError
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CatchUpFormRepositoryImpl(
    private val api: CatchUpFormApiService,
    private val jwtUtils: JWT
) : CatchUpFormRepository {

    /**
     * Suspends until one branch resumes the continuation; suspendCoroutine throws if it is resumed
     * twice, so each branch resumes exactly once.
     */
    override suspend fun sendForm(token: Token, fields: MissingFields): CallBackCatchUpForm {

        return suspendCoroutine<CallBackCatchUpForm> { continuation ->
            token.registerToken?.let {
                // The decoded token payload supplies the userId for both the request and the
                // tracking text; getString throws if the key is absent.
                val accessJson =
                    JSONObject(jwtUtils.decoded(token.accessToken))

                val dto = MissingInfoDTO(
                    birthDay = fields.birthDay,
                    birthMonth = fields.birthMonth,
                    birthYear = fields.birthYear,
                    gender = fields.gender,
                    zipCode = fields.zipCode,
                    regToken = it,
                    username = fields.username,
                )
                // The body is the DTO's toString output sent as JSON, so the payload relies on
                // MissingInfoDTO rendering itself as JSON.
                api.finalizeRegistration(
                    token.refreshToken,
                    token.getFormattedAccessToken(),
                    LoginManager.config.product.appProduct,
                    accessJson.getString("userId"),
                    dto.toString().toRequestBody("application/json".toMediaType()),
                ).enqueue(object : Callback<ResponseApi> {
                    override fun onFailure(call: Call<ResponseApi>, t: Throwable) {
                        LoginManager.sentErrorTracking(
                            LoginTrackingError.ProfileCompletedError(
                                "/user/finalize-registration/${accessJson.getString("userId")}  \nmessage = ${t.message}"
                            )
                        )
                        continuation.resume(CallBackCatchUpForm.CallBackCatchUpFormGenericError())
                    }

                    override fun onResponse(
                        call: Call<ResponseApi>,
                        response: Response<ResponseApi>
                    ) {
                        // Only 204 counts as success; any other status, including 200, goes
                        // through error parsing.
                        if (response.code() == 204) {
                            continuation.resume(CallBackCatchUpForm.CallBackCatchUpFormSuccess)
                        } else {
                            try {
                                LoginManager.sentErrorTracking(
                                    LoginTrackingError.ProfileCompletedError(
                                        "/user/finalize-registration/${
                                            accessJson.getString(
                                                "userId"
                                            )
                                        }  \nCode = ${response.code()}\nbody = ${response.body()}"
                                    )
                                )
                                // A missing error body becomes an empty string, which JSONObject
                                // rejects, so it falls into the catch and yields a generic error;
                                // a body without the details object ends the same way.
                                val detailsObj = JSONObject(
                                    response.errorBody()?.string() ?: ""
                                ).getJSONObject(ApiKey.KEY_DETAILS.value)
                                // Checks run in order, so a details object holding both a zip-code
                                // key and a username description reports the zip-code error.
                                when {
                                    detailsObj.has(ApiKey.KEY_ZIPCODE.value) -> {
                                        continuation.resume(CallBackCatchUpForm.CallBackCatchUpFormZipCodeError())
                                    }

                                    // A description that is not a String fails the cast and ends
                                    // in the catch as a generic error.
                                    detailsObj.has(ApiKey.KEY_DESCRIPTION.value) && detailsObj.get(
                                        ApiKey.KEY_DESCRIPTION.value
                                    ).let { description -> (description as String).contains(ApiKey.KEY_USERNAME.value) } -> {
                                        continuation.resume(CallBackCatchUpForm.CallBackCatchUpFormUsernameError())
                                    }

                                    else -> continuation.resume(CallBackCatchUpForm.CallBackCatchUpFormGenericError())
                                }
                            } catch (e: Exception) {
                                e.logException()
                                continuation.resume(CallBackCatchUpForm.CallBackCatchUpFormGenericError())
                            }
                        }
                    }
                })
            } ?: kotlin.run {
                continuation.resume(CallBackCatchUpForm.CallBackCatchUpFormGenericError())
            }
        }
    }
}
