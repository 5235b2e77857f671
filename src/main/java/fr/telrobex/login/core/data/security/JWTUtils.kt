/*
 * Decodes a token's base64url payload to UTF-8 text and trims it to the JSON object starting at
 * the userId field. Any failure is reported to the login error tracker with the intermediate
 * values, then rethrown.
 */
package fr.telrobex.login.core.data.security

import android.util.Base64

import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.utils.tracking.LoginTrackingError

internal class JWTUtils : JWT {
    private fun getJson(strEncoded: String): String {
        val decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE)
        return String(decodedBytes, Charsets.UTF_8)
    }

    override fun decoded(JWTEncoded: String): String {
        // Declared outside the try so the catch can report them; each stays null if the failure
        // came before its assignment.
        var jwtIdPak: String? = null
        var userIdValue: String? = null
        return try {
            // The inner call yields an empty string, so this keeps the text from the last '{'
            // onward, or the whole input if it has none.
            jwtIdPak = JWTEncoded.replaceBeforeLast("{", "".replaceAfterLast("}", ""))
            userIdValue = getJson(jwtIdPak)
            // Keep the JSON object starting at the userId field
            userIdValue.replaceBefore("{\"userId\"", "").replaceAfterLast("}", "")

        } catch (e: Exception) {
            LoginManager.sentErrorTracking(
                LoginTrackingError.JwtError(
                    "when reading the JWT from pakegin with step: " +
                            "\n 1°) JWTEncoded = $JWTEncoded" +
                            " \n" +
                            "\n2°)from Base64 To String(UTF8) = $jwtIdPak" +
                            " \n" +
                            "\n3°)userIdValue = $userIdValue"
                )
            )
            throw RuntimeException("This error should not appear, does something has changed with PakeGin Jwt's format ???", e)
        }
    }
}
