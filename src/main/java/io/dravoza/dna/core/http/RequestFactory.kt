/*
 * Turns a URL and a JSON object of header names to values into an OkHttp GET request.
 * buildGetRequest parses the URL and takes its headers from buildHeaders, which skips keys
 * rejected by HttpHeaderValidator.isNotHost and expands keys matched by isPanamaAdditionalHeaders
 * into several headers.
 */
package io.dravoza.dna.core.http

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.AdditionalHttpHeader
import io.dravoza.dna.core.utils.HttpHeaderValidator
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Request
import org.json.JSONObject
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

@DnaBean
class RequestFactory {

    /**
     * A blank string yields empty headers. If parsing fails partway, the failure is only logged,
     * and the headers added before it are still returned.
     */
    private fun buildHeaders(customHeadersEncodedInJson: String, url: HttpUrl): Headers {
        val headerBuilder = Headers.Builder()
        if (customHeadersEncodedInJson.isNotBlank()) {

            try {
                val headersJsonObject = JSONObject(customHeadersEncodedInJson)

                for (headerKey in headersJsonObject.keys()) {
                    if (headerKey == null || !HttpHeaderValidator.isNotHost(headerKey)) continue
                    when {
                        HttpHeaderValidator.isPanamaAdditionalHeaders(headerKey) -> {
                            AdditionalHttpHeader.decodeAdditionalHeaders(headersJsonObject.getString(headerKey)) { key, value -> headerBuilder.add(key, value) }
                        }
                        else -> headerBuilder.add(headerKey, headersJsonObject.getString(headerKey))
                    }
                }

            } catch (throwable: Throwable) {
                Logger.w(throwable, LogScope.HTTP) {
                    "Impossible to parse headers [$customHeadersEncodedInJson]"
                }
            }
        }
        return headerBuilder.build()
    }

    fun buildGetRequest(url: String, encodedHeaders: String): Request {
        // The URL must parse as http or https; otherwise toHttpUrlOrNull returns null and the !!
        // throws.
        val httpUrl = url.toHttpUrlOrNull()!!
        return Request.Builder()
                .get()
                .url(httpUrl)
                .headers(buildHeaders(encodedHeaders, httpUrl))
                .build()
    }

}
