/*
 * Sends each hit as an HTTP GET through a shared Volley request queue, with a User-Agent header
 * built once from the environment data. send builds a StringRequest for the hit's URL and adds it
 * to the queue. Volley later calls onHitSent on success, or onHitError, which logs the failure and
 * passes it to the caller's onError.
 */
package transport

import android.util.Log

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest

import network.NetworkQueue

import hit.Hit
import hit.HitParameter

import sender.HitSender

import environment.EnvironmentDataProvider

import java.util.HashMap

class NetworkHitSender(environmentDataProvider: EnvironmentDataProvider) : HitSender {

    companion object {

        private const val TAG = "NETWORK_HIT_SENDER"

        /**
         * Joins the app name, app version, a fixed SDK label with the version parameter, the
         * lowercased name parameter and the device type. A null part becomes an empty string but
         * its separator stays, so a null app name gives a value that starts with "/".
         */
        private fun buildUserAgent(environmentDataProvider: EnvironmentDataProvider): String {
            return (environmentDataProvider.appName ?: "") + "/" +
                    (environmentDataProvider.appVersion ?: "") + " eStat SDK v" +
                    (environmentDataProvider.parameters[HitParameter.TAG_VERSION] ?: "") + " " +
                    (environmentDataProvider.parameters[HitParameter.TAG_NAME]?.lowercase() ?: "") + " " +
                    (environmentDataProvider.deviceType ?: "")
        }
    }

    /**
     * Computed once at construction, so later changes to the environment data do not reach
     * requests.
     */
    private val userAgent = buildUserAgent(environmentDataProvider)

    override fun send(hit: Hit, onError: (Exception) -> Unit) {
        val url = hit.urlString
        Log.d(
            TAG,
            "Send GET request to URL : $url"
        )
        val stringRequest = object : StringRequest(
            Request.Method.GET,
            url.toString(),
            Response.Listener<String> { response -> onHitSent(response) },
            Response.ErrorListener { exception -> onHitError(onError, exception) }
        ) {
            // Returns a fresh map that holds only User-Agent.
            override fun getHeaders(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["User-Agent"] = userAgent
                return params
            }
        }
        NetworkQueue.instance.addToRequestQueue(stringRequest)
    }

    private fun onHitSent(responseBody: String) {
        Log.d(TAG, "[SUCCESS] Hit sent")
    }

    private fun onHitError(onError: ((Exception) -> Unit), error: VolleyError?) {
        Log.e(TAG, "[FAILURE] Cannot send hit! $error")
        onError(error!!)
    }
}
