/*
 * Extracts the error code string from a failed getUser response body, returning null for a missing
 * or blank body or a missing key, and also for parse errors after logging them.
 */
package fr.telrobex.login.core.data.register.web

import fr.telrobex.login.core.data.model.User
import fr.telrobex.login.core.utils.logException
import org.json.JSONObject
import retrofit2.Response

internal fun UserRepositoryImpl.getErrorCodeFromJson(response: Response<User>): String? {
  return try {
    val body = response.errorBody()?.string()
    if (body.isNullOrBlank()) {
      null
    } else {
      val json = JSONObject(body)
      if (json.has(ApiKey.KEY_ERROR_CODE.value)) {
        json.getString(ApiKey.KEY_ERROR_CODE.value)
      } else {
        null
      }
    }
  } catch (exception: Exception) {
    exception.logException()
    null
  }
}
