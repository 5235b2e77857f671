/*
 * Wraps two Retrofit calls, one fetching the user's profile and one updating it, as suspend
 * functions that return result types instead of throwing. Each call first turns the domain Token
 * into a Room token through the transformer. It then sends that token's refresh token, formatted
 * access token, the client id and the user id, and enqueues the request. Every callback branch
 * resumes the coroutine once with a result, and unrecognized failures are reported through
 * LoginManager error tracking.
 */
package fr.telrobex.login.core.data.register.web

import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.data.DataResult
import fr.telrobex.login.core.data.model.User
import fr.telrobex.login.core.data.model.api.CallBackModifyUser
import fr.telrobex.login.core.data.model.api.UserModification
import fr.telrobex.login.core.data.model.api.UserModificationDTO
import fr.telrobex.login.core.domain.Token
import fr.telrobex.login.core.transformer.RoomTokenTransformer
import fr.telrobex.login.core.utils.tracking.LoginTrackingError
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UserRepositoryImpl(
  private val api: UserApiService,
  private val transformer: RoomTokenTransformer,
) : UserRepository {

  /**
   * Used by modifyUser's error branch to tell field rejections apart.
   */
  private fun getDetailsJsonObject(response: Response<ResponseApi>): JSONObject {
    // Expects an error response whose body is JSON carrying a details object; a null body, invalid
    // JSON or a missing key gives an empty object.
    val jObjError = try {
      // Reading the error body consumes it, so each response's error body can be parsed only once.
      JSONObject(response.errorBody()?.string().orEmpty())
    } catch (e: Exception) {
      JSONObject()
    }
    // optJSONObject gives null when the key is absent or not an object, so callers never see null.
    return jObjError.optJSONObject(ApiKey.KEY_DETAILS.value) ?: JSONObject()
  }

  /**
   * Only the key's presence matters; its value is ignored.
   */
  private fun isUsernameMessage(it: JSONObject) = it.has(ApiKey.KEY_USERNAME.value)

  private fun isZipCodeMessage(it: JSONObject) = it.has(ApiKey.KEY_ZIPCODE.value)

  override suspend fun getUser(clientId: String, token: Token): DataResult<User?> =
    suspendCoroutine { continuation ->
      val roomToken = transformer.transform(token)
      api.getUser(
        roomToken.refresh_token,
        roomToken.access_tokenFormatted,
        clientId,
        roomToken.userId
      ).enqueue(object : Callback<User> {
        override fun onFailure(call: Call<User>, t: Throwable) {
          LoginManager.sentErrorTracking(
            LoginTrackingError.GetUserInfo("user/get-info/${roomToken.userId}  \nmessage = ${t.message}")
          )
          // Transport or I/O failures give ErrorGeneric after tracking the user id and exception
          // message.
          continuation.resume(DataResult.ErrorGeneric)
        }

        override fun onResponse(
          call: Call<User>,
          response: Response<User>
        ) {
          // This consumes the error body; on a 200 response there is none, so the code falls back
          // to "".
          val errorCode = getErrorCodeFromJson(response) ?: ""
          // Only exactly 200 counts as success; other 2xx codes fall through to ErrorGeneric. The
          // body may still be null, hence DataResult<User?>.
          if (response.code() == 200) {
            continuation.resume(DataResult.Success(response.body()))
          } else if (errorCode == "00016") {
            LoginManager.sentErrorTracking(
              LoginTrackingError.GetUserInfo(
                "user/get-info/${roomToken.userId}  \n" +
                  "Code = ${response.code()}\n" +
                  "body = ${response.body()}"
              )
            )
            continuation.resume(DataResult.ErrorRefreshTokenExpired)
          } else {
            LoginManager.sentErrorTracking(
              LoginTrackingError.GetUserInfo(
                "user/get-info/${roomToken.userId}  \n" +
                  "Code = ${response.code()}\n" +
                  "body = ${response.body()}"
              )
            )
            continuation.resume(DataResult.ErrorGeneric)
          }
        }
      })
    }

  override suspend fun modifyUser(
    clientId: String,
    token: Token,
    modification: UserModification
  ): CallBackModifyUser =
    suspendCoroutine { continuation ->
      val roomToken = transformer.transform(token)
      // The modification is copied field by field into the DTO sent as the request body.
      api.modifyUser(
        roomToken.refresh_token,
        roomToken.access_tokenFormatted,
        clientId,
        roomToken.userId,
        UserModificationDTO(
          modification.birthYear,
          modification.birthMonth,
          modification.birthDay,
          modification.gender,
          modification.zipCode,
          modification.userName
        )
      ).enqueue(object : Callback<ResponseApi> {
        override fun onFailure(call: Call<ResponseApi>, t: Throwable) {
          LoginManager.sentErrorTracking(
            LoginTrackingError.Update("user/update-profile/${roomToken.userId}  \nmessage = ${t.message}")
          )
          continuation.resume(CallBackModifyUser.CallBackModifyUserError)
        }

        override fun onResponse(
          call: Call<ResponseApi>,
          response: Response<ResponseApi>
        ) {
          // Any 2xx counts as success here, unlike getUser's strict 200 check.
          if (response.isSuccessful) {
            continuation.resume(CallBackModifyUser.CallBackModifyUserSuccess)
          } else {
            val jObjError = getDetailsJsonObject(response)
            // The zip code is checked first, so details containing both zip code and username keys
            // yield the zip code error.
            when {
              isZipCodeMessage(jObjError) -> {
                continuation.resume(CallBackModifyUser.CallBackModifyUserErrorOnZipCode)
              }
              isUsernameMessage(jObjError) -> {
                continuation.resume(CallBackModifyUser.CallBackModifyUserErrorOnUserName)
              }
              else -> {
                // Only unrecognized errors are tracked; zip code and username rejections return
                // without a tracking event.
                LoginManager.sentErrorTracking(
                  LoginTrackingError.Update(
                    "user/update-profile/${roomToken.userId}  \n" +
                      "Code = ${response.code()}\n" +
                      "body = ${response.body()}"
                  )
                )
                continuation.resume(CallBackModifyUser.CallBackModifyUserError)
              }
            }
          }
        }
      })
    }
}
