/*
 * Signs each outgoing request with an HMAC. It reads the refresh and access token headers, the
 * UTF-8 body and the URL relative to the configured base URL, and joins them with a millisecond
 * timestamp in BodyEncrypt.formatMessage. It hashes that message with the environment's key, then
 * adds the signature, timestamp, app product and JSON content type as headers. RetrofitUtil
 * installs it as a network interceptor on non-tracking clients, so it runs on each network
 * attempt.
 */
package fr.telrobex.login.core.data.libs.okhttp

import android.content.Context
import fr.telrobex.login.core.Environment
import fr.telrobex.login.core.LoginManager
import fr.telrobex.login.core.R
import fr.telrobex.login.core.data.security.BodyEncrypt
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class PakeginInterceptor(context: Context) : Interceptor {

    private val baseStringUrl: String = LoginManager.config.environment.baseUrl

    private val xHMacSignature: String = context.getString(R.string.x_hmac_signature)
    private val xUser: String = context.getString(R.string.x_user)
    private val xSource: String = context.getString(R.string.x_source)

    private val appAndroid: String = LoginManager.config.product.appProduct
    private val keyTokenRefresh = context.getString(R.string.api_key_token_refresh)
    private val keyTokenAccess = context.getString(R.string.api_key_token_access)

    /**
     * Writes the body into an in-memory buffer and decodes it as UTF-8; a missing body gives an
     * empty string, so the signed message still has a body part.
     */
    private fun bodyToString(requestBody: RequestBody?): String {
        var returnBody = ""
        if (requestBody != null) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            returnBody = buffer.readUtf8()
        }
        return returnBody
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        // Request customization: add request headers
        val request = chain.request()

        val refreshToken: String? = request.header(keyTokenRefresh)
        val accessToken: String? = request.header(keyTokenAccess)
        val body = bodyToString(request.body)

        val path = request.url.toUri().toString()
        // Path relative to the configured base URL
        val formatedPath = path.removePrefix(baseStringUrl)
        // Only PROD uses the production key; every other environment signs with the preprod key.
        val pakeginKey = if (LoginManager.config.environment == Environment.PROD)
               LoginManager.config.product.prodKeyValue
        else LoginManager.config.product.preprodKeyValue

        // The same string is signed and sent in the xUser header, so both must come from this one
        // value.
        val timeStamp = System.currentTimeMillis().toString()
        val encrypted = BodyEncrypt.formatMessage(accessToken, formatedPath, refreshToken, timeStamp, body)
        val hmac = BodyEncrypt.specificFormatHMac(BodyEncrypt.makeHashFromHMac(encrypted, pakeginKey))

        // header() replaces existing values with these names, so a Content-Type already on the
        // request is overwritten.
        val modifiedRequest = request.newBuilder()
            .header(xHMacSignature, hmac)
            .header(xUser, timeStamp)
            .header(xSource, appAndroid)
            .header("Content-Type", "application/json")

        return chain.proceed(modifiedRequest.build())
    }
}
