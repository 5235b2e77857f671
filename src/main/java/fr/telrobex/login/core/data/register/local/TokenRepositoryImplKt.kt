package fr.telrobex.login.core.data.register.local

import fr.telrobex.login.core.data.model.RoomToken
import fr.telrobex.login.core.data.register.web.ApiKey
import fr.telrobex.login.core.utils.logException
import org.json.JSONObject
import retrofit2.Response

/**
 * Returns true once less than marginInSeconds is left from currentTime to expirationTime, both in
 * seconds.
 */
fun TokenRepository.isTokenExpired(expirationTime: Int, currentTime: Long, marginInSeconds: Int): Boolean =
    expirationTime - currentTime < marginInSeconds

fun TokenRepositoryImpl.getErrorCodeFromJson(response: Response<RoomToken>): String {
    return try {
        // The error body can only be consumed once
        val errorBody = response.errorBody()?.string()
        // A null body parses as an empty object, so construction cannot fail on null; blank input
        // still returns no_data.
        val jsonObj = JSONObject(errorBody ?: "{}")
        if (errorBody.isNullOrBlank()) {
            "no_data"
        } else {
            jsonObj.getJSONObject(ApiKey.KEY_DETAILS.value).toString()
        }
    } catch (e: Exception) {
        e.logException()
        "-1"
    }
}
