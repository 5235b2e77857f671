/*
 * Stores HTTP header name/value pairs as a Base64 string of a JSON array whose elements are
 * one-entry objects {name: value}. addAdditionalHeader builds the array and encodeHeadersToString
 * serializes it. decodeAdditionalHeaders reverses both steps and passes each pair to a callback in
 * array order.
 */
package io.dravoza.dna.core.utils

import android.util.Base64
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object AdditionalHttpHeader {

    @JvmStatic
    @Throws(JSONException::class)
    fun decodeAdditionalHeaders(contents: String, headerFunc: (String, String) -> Unit) {
        JSONArray(String(Base64.decode(contents, Base64.DEFAULT))).let { headerArray ->
            (0 until headerArray.length()).forEach {
                headerArray.getJSONObject(it).let { headersJsonObject ->
                    val key = headersJsonObject.keys().asSequence().first()
                    val value = headersJsonObject.getString(key)

                    headerFunc.invoke(key, value)
                }
            }
        }
    }

    fun JSONArray.addAdditionalHeader(name: String, value: String): JSONArray =
            this.put(JSONObject(mapOf(name to value)))

    fun JSONArray.encodeHeadersToString(): String =
            Base64.encodeToString(this.toString().encodeToByteArray(), Base64.DEFAULT)
}
