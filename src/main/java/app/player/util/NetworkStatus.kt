/*
 * Reports the device's connectivity: whether a network is active, which transport it uses, and
 * whether an HTTP probe reaches the internet. The two public entry points choose between
 * NetworkCapabilities-based helpers and deprecated NetworkInfo-based ones according to
 * TrackingEvent2.useNetworkCapabilities(). Both paths return the same four strings. It also
 * classifies player error codes as HTTP data-source errors or network-access errors, and installs
 * a process-wide cookie manager when none exists.
 */
package app.player.util

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import app.player.logging.Logger
import app.player.error.ErrorCode
import java.io.IOException
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.HttpURLConnection
import java.net.URL

/**
 * Helpers to inspect the device network state and internet access.
 */
object NetworkStatus {

    val TAG = NetworkStatus::class.java.simpleName

    /**
     * Reports network connection type
     * @return possible values : mobile, wifi, unknown, not_connected
     */
    @JvmStatic
    fun getConnectionType(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (TrackingEvent2.useNetworkCapabilities()) getTransportType(connectivityManager) else getLegacyConnectionType(connectivityManager)
    }

    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (TrackingEvent2.useNetworkCapabilities()) hasActiveNetwork(connectivityManager) else isActiveNetworkConnected(connectivityManager)
    }

    /**
     * Returns true only when the generate_204 endpoint answers with HTTP 204 (no captive portal).
     */
    @JvmStatic
    fun checkInternetAccess(): Boolean {

        var urlc: HttpURLConnection? = null
        try {
            urlc = URL("http://clients3.google.com/generate_204")
                    .openConnection() as HttpURLConnection
            // With redirects disabled, a captive portal that answers with a 30x code or a login
            // page produces a non-204 code and false, instead of being followed.
            urlc.instanceFollowRedirects = false
            urlc.connectTimeout = 10000
            urlc.readTimeout = 10000
            urlc.useCaches = false
            // Reading inputStream sends the request. An error status makes it throw IOException,
            // which lands in the catch and returns false.
            urlc.inputStream
            return urlc.responseCode == 204
        } catch (e: IOException) {
            Logger.info(TAG, "Walled garden check - probably not a portal: exception $e")
            return false
        } finally {
            // Runs on both the success path and the exception path, so the connection is always
            // released.
            urlc?.disconnect()
        }
    }

    @JvmStatic
    fun isHttpDataSourceError(code: Int): Boolean {
        // Matches on the numeric code: the code of any of the three listed entries returns true,
        // and every other code returns false.
        return listOf(ErrorCode.HttpDataSourceExceptionOpen, ErrorCode.HttpDataSourceExceptionRead, ErrorCode.HttpDataSourceExceptionClose).any { it.code == code }
    }

    @JvmStatic
    fun isNetworkAccessError(code: Int): Boolean {
        return listOf(ErrorCode.NetworkAccessUnresolvedError, ErrorCode.NetworkAccessTimeout, ErrorCode.NetworkAccessRedirectError, ErrorCode.NetworkAccessUnknownHostError).any { it.code == code }
    }

    @JvmStatic
    fun isWifi(context: Context): Boolean {
        // Goes through getConnectionType, so it follows the same capability/legacy switch;
        // "not_connected" and "unknown" both give false.
        return getConnectionType(context) == "wifi"
    }

    fun installCookieManager() {
        // Installs a manager only when no default handler is set, so an existing process-wide
        // CookieHandler is kept and repeated calls do nothing. ACCEPT_ALL stores cookies from any
        // origin.
        if (CookieHandler.getDefault() == null) {
            val cookieManager = CookieManager()
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
            CookieHandler.setDefault(cookieManager)
        }
    }

    @TargetApi(21)
    fun getTransportType(connectivityManager: ConnectivityManager): String {
        if (!NetworkStatus.hasActiveNetwork(connectivityManager)) {
            return "not_connected"
        }
        // Stays "unknown" when capabilities are null or report neither transport. Cellular is
        // tested first, so a network reporting both transports is "mobile".
        var connectionType = "unknown"
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (networkCapabilities != null) {
            if (networkCapabilities.hasTransport(TRANSPORT_CELLULAR)) {
                connectionType = "mobile"
            } else if (networkCapabilities.hasTransport(TRANSPORT_WIFI)) {
                connectionType = "wifi"
            }
        }
        return connectionType
    }

    @Suppress("DEPRECATION")
    fun getLegacyConnectionType(connectivityManager: ConnectivityManager): String {
        if (!NetworkStatus.isActiveNetworkConnected(connectivityManager)) {
            return "not_connected"
        }
        // The !! relies on the check above, which returns true only when activeNetworkInfo is
        // non-null. Types other than mobile and Wi-Fi, such as Ethernet, fall through to
        // "unknown".
        when (connectivityManager.activeNetworkInfo!!.type) {
            TYPE_MOBILE -> return "mobile"
            TYPE_WIFI -> return "wifi"
        }
        return "unknown"
    }

    @TargetApi(21)
    fun hasActiveNetwork(connectivityManager: ConnectivityManager): Boolean {
        // Only checks that an active network exists; it does not check whether that network is
        // connected.
        return connectivityManager.activeNetwork != null
    }

    @Suppress("DEPRECATION")
    fun isActiveNetworkConnected(connectivityManager: ConnectivityManager): Boolean {
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // A null NetworkInfo, meaning there is no active network, counts as not connected.
        return activeNetworkInfo?.isConnected ?: false
    }

}
