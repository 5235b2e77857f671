/*
 * Checks that a video's media URL is reachable by sending a GET, and turns each failure into an
 * FtvPlayerException with a specific ErrorCode. validate records the response code, plus the
 * X-ErrorType header for a 403, then closes the connection. Malformed URLs, timeouts and unknown
 * hosts throw straight from their catch blocks. Any other exception is kept in toThrow. After
 * that, validate returns normally only for a 2xx code with no kept exception; otherwise ordered
 * checks pick the error: geo or token 403, then 4xx, 5xx, internet access, and a catch-all.
 */
package app.player.scheduler

import android.content.Context
import app.player.logging.Logger
import app.player.error.ErrorCode
import app.player.util.NetworkStatus
import app.player.util.UserAgentHelper
import core.content.ContentRequest.FtvVideo
import fr.telrobex.player.core.exception.FtvPlayerException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException

class VideoPathValidator2(private val context: Context) : VideoPathValidator{

    companion object {
        private val TAG = VideoPathValidator2::class.java.simpleName
    }

    @Throws(FtvPlayerException::class)
    override fun validate(ftvVideo: FtvVideo, countryCode: String) {
        val urlString = ftvVideo.media?.url

        Logger.debug(TAG, "ValidVideoPath : $urlString")

        // Stays 0 if connecting fails before a response arrives; its category is then 0, so only
        // the internet-access or unknown branches can apply.
        var serverCode = 0
        var xErrorType: String? = null
        var toThrow: Exception? = null


        // Declared outside the try so that finally can disconnect it; it stays null if URL parsing
        // or openConnection fails.
        var openedConnection: HttpURLConnection? = null
        try {
            val urlConnection = URL(urlString).openConnection() as HttpURLConnection
            openedConnection = urlConnection
            urlConnection.requestMethod = "GET"
            // 15000 ms = 15 s to connect and to read; expiry raises the SocketTimeoutException handled below.
            urlConnection.connectTimeout = 15000
            urlConnection.readTimeout = 15000
            urlConnection.setRequestProperty("User-Agent", UserAgentHelper.buildUserAgent(context))
            urlConnection.connect()
            serverCode = urlConnection.responseCode
            Logger.debug(TAG, "Http response code: $serverCode")
            // The header is read only for a 403, so the geo and token checks see null for any
            // other code.
            if (serverCode == HttpURLConnection.HTTP_FORBIDDEN) {
                xErrorType = urlConnection.getHeaderField("X-ErrorType")
            }
            // For a 4xx or 5xx status, getInputStream throws an IOException that lands in the
            // generic catch; serverCode is already set, so the status branches below still
            // classify it.
            urlConnection.inputStream.close()
        } catch (e: MalformedURLException) {
            //Error in data provided to HttpUrlConnection:  Terminate immediately
            Logger.error(TAG, "ValidVideoPath failed.", e)
            throw FtvPlayerException(ErrorCode.VideoPathMalformedError, null, e)
        } catch (e: SocketTimeoutException) {
            //Natural connection timeout:  Terminate immediately
            Logger.error(TAG, "ValidVideoPath failed.", e)
            throw FtvPlayerException(ErrorCode.VideoAccessTimeoutError, null, e)
        } catch (e: UnknownHostException) {
            //Exception due to unknown host: Either wrong URL or connectivity issue, terminate immediately!
            Logger.error(TAG, "ValidVideoPath failed.", e)
            //Check device connectivity
            if (!NetworkStatus.isConnected(context)) {
                throw FtvPlayerException(ErrorCode.NetworkAccessUnresolvedError, null, e, ftvVideo.value, urlString?:"")
            }
            // Reached when the device reports a connection, meaning the host name itself did not
            // resolve.
            throw FtvPlayerException(ErrorCode.NetworkAccessUnknownHostError, null, e, ftvVideo.value, urlString?:"")
        } catch (e: Exception) { //including SSLException
            //Unspecified error, probably connectivity issue
            Logger.error(TAG, "ValidVideoPath failed.", e)
            // Kept rather than thrown, so a response code captured before the failure can still
            // choose a more specific error. It becomes the cause only in the final catch-all.
            toThrow = e
        } finally {
            // Runs on every path, including the immediate throws above.
            openedConnection?.disconnect()
        }

        // Integer division gives the status class: 404 / 100 = 4, 503 / 100 = 5, and an unset 0
        // gives 0.
        val category = serverCode / 100
        // A 2xx with a kept exception is not accepted as success.
        if (toThrow == null && category == 2) {
            //All is good!  Valid video path has been detected.
            return
        }

        // Raise an exception to display to client that something is wrong.
        Logger.debug(TAG, "ValidVideoPath failed, found a non 2xx response code: $serverCode")

        // A missing header is null and matches neither literal, so such a 403 falls through to the
        // 4xx branch.
        if (serverCode == 403 && "geo".equals(xErrorType, ignoreCase = true)) {
            // Only the geo error carries countryCode as a message argument.
            throw FtvPlayerException(ErrorCode.VideoSecurityGeoError, arrayOf<Any>(countryCode), "ResponseCode $serverCode - XErrorType : $xErrorType")
        } else if (serverCode == 403 && "token".equals(xErrorType, ignoreCase = true)) {
            throw FtvPlayerException(ErrorCode.VideoSecurityTokenError, null, "ResponseCode $serverCode - XErrorType : $xErrorType")
        } else if (category == 4) {
            throw FtvPlayerException(ErrorCode.VideoAccessPath4xxError, null, "ResponseCode $serverCode")
        } else if (category == 5) {
            // Codes outside 2xx, 4xx and 5xx, including 0, go on to the internet-access check and
            // then to the catch-all.
            throw FtvPlayerException(ErrorCode.VideoAccessPath5xxError, null, "ResponseCode $serverCode")
        } else if (!NetworkStatus.checkInternetAccess()) {
            //Internet access issue:
            throw FtvPlayerException(ErrorCode.NetworkAccessRedirectError, null, "ResponseCode $serverCode", ftvVideo.value)
        }
        //Unknown error while testing the video path:
        throw FtvPlayerException(ErrorCode.VideoUnknowError, null, toThrow, "Error when testing video path access.", "ResponseCode $serverCode")
    }
}
