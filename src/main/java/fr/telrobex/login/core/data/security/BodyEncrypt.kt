package fr.telrobex.login.core.data.security

import android.util.Base64

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Builds the exact strings that get HMAC-signed. Any change to field order, separators or spacing
 * changes the bytes and so the signature.
 */
object BodyEncrypt {
    private const val HMAC_SHA256 = "HmacSHA256"
    private const val MESSAGE_SEPARATOR = ","

    // Builds the JSON message to sign: path, proxyUserId and the raw request body
    @JvmStatic
    fun formatMessage(uri: String, proxyUserId: String, requestBody: String): String {
        // Values go in without JSON escaping. requestBody goes in unquoted, so it must already be
        // JSON.
        return "{" +
                "\"path\":\"${uri}\"" +
                "${MESSAGE_SEPARATOR}" +
                "\"proxyUserId\":\"${proxyUserId}\"" +
                "${MESSAGE_SEPARATOR}" +
                "\"requestBody\":${requestBody}" +
                "}"
    }

    /**
     * Builds the JSON message to sign; null or blank access token, refresh token
     * and request body are left out.
     */
    @JvmStatic
    fun formatMessage(
        accessToken: String?,
        uri: String?,
        refreshToken: String?,
        proxyUserId: String?,
        requestBody: String?
    ): String {
        var message = "{"

        if (!accessToken.isNullOrBlank()) {
            // A non-blank token shorter than 7 characters throws StringIndexOutOfBoundsException.
            val bareAccessToken = accessToken.substring(7) // Skip the 7-character token type prefix
            message += "\"accessToken\":\"${bareAccessToken}\","
        }

        // path and proxyUserId are always written. A null one becomes the text null.
        message += "\"path\":\"${uri}\"" +
                "${MESSAGE_SEPARATOR}"

        message += "\"proxyUserId\":\"${proxyUserId}\"" +
                "${MESSAGE_SEPARATOR}"

        if (!refreshToken.isNullOrBlank()) {
            message += "\"refreshToken\":\"${refreshToken}\"" +
                    "${MESSAGE_SEPARATOR}"
        }

        if (!requestBody.isNullOrBlank()) {
            message += "\"requestBody\":${requestBody}" +
                    "${MESSAGE_SEPARATOR}"
        }

        //on retire la virgule final.
        message += "}"
        // Drops the trailing comma, so ..."x",} becomes ..."x"}.
        message = message.replace(",}", "}")
        return message
    }

    // Builds the JSON message to sign with access token, path, proxyUserId and refresh token
    @JvmStatic
    fun formatMessage(
        accessToken: String,
        uri: String,
        refreshToken: String,
        proxyUserId: String
    ): String {
        val bareAccessToken = accessToken.substring(7) // Skip the 7-character token type prefix

        return ("{" +
                "\"accessToken\":\"${bareAccessToken}\"" +
                "${MESSAGE_SEPARATOR}" +
                "\"path\":\"${uri}\"" +
                "${MESSAGE_SEPARATOR}" +
                "\"proxyUserId\":\"${proxyUserId}\"" +
                "${MESSAGE_SEPARATOR}" +
                "\"refreshToken\":\"${refreshToken}\"" +
                "}")
    }

    /**
     * Turns standard Base64 into the URL-safe alphabet and drops padding. A 44-character
     * HMAC-SHA256 result ending in = becomes 43 characters.
     */
    @JvmStatic
    fun specificFormatHMac(hMac: String): String {
        return hMac.replace("+", "-").replace("/", "_").replace("=", "")
    }

    fun makeHashFromHMac(text: String, secret: String): String {
        val sha256HMAC = Mac.getInstance(HMAC_SHA256)
        val secretKey = SecretKeySpec(secret.toByteArray(), HMAC_SHA256)
        sha256HMAC.init(secretKey)

        val bytes = sha256HMAC.doFinal(text.toByteArray())

        // NO_WRAP keeps the 32-byte MAC on one line, with no line break added.
        return Base64.encodeToString(bytes, Base64.NO_WRAP)

    }
}
