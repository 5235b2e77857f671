/*
 * Fetches playable media details, broadcast segments and highlights from K7WebService and turns
 * the HTTP responses into app objects. For media, retrieveVideo and retrieveAudio wrap the request
 * in a RequestInput. retrieve then calls getInfoOeuvreFromWebServices, which picks the custom or
 * the standard endpoint, turns 4xx and 5xx statuses into FtvPlayerException, parses the body with
 * Gson, and hands the result to applyInfoOeuvre, which writes media and infoOeuvre back onto the
 * caller's ContentRequest. retrieveBroadcastTimes and retrieveHighlights never throw ordinary
 * errors: they report failure through EpgRequestState, a null result or a fallback HighlightList,
 * and both derive a clock offset from the response Date header. CancellationException is rethrown
 * everywhere so coroutine cancellation still propagates.
 */
package app.player.scheduler

import android.content.Context
import fr.telrobex.player.core.exception.FtvPlayerException
import fr.telrobex.player.webservice.model.gateway.ErrorResponse
import fr.telrobex.player.webservice.model.gateway.InfoOeuvre
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreAudio
import fr.telrobex.player.webservice.model.gateway.InfoOeuvreVideo
import fr.telrobex.player.webservice.model.gateway.TimeshiftSegmentList
import fr.telrobex.player.webservice.model.highlights.Highlight
import fr.telrobex.player.webservice.model.highlights.HighlightList
import fr.telrobex.player.webservice.service.gateway.K7WebService
import app.player.error.ErrorCode
import app.player.logging.Logger
import app.player.util.AppVersionInfo
import app.player.util.DeviceCapabilities
import app.player.util.DeviceInfo
import app.player.util.NetworkStatus
import app.player.util.StringUtils
import app.player.util.TimeFormatter
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import core.content.ContentRequest
import core.content.InternalMedia
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.net.UnknownHostException
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * The content retriever. Allows to retrieve contents from different sources: Web service (gateway) or custom.
 */
class ContentRetrieverImpl(private val context: Context,
                           private val k7WebService: K7WebService) : ContentRetriever {

    /**
     * Possible requests.
     */
    sealed class RequestInput(val content: ContentRequest) {

        /**
         * Simple video request.
         */
        class FtvVideoRequest(ftvVideo: ContentRequest.FtvVideo,
                              val countryCode: String) : RequestInput(ftvVideo)

        /**
         * Simple audio request.
         */
        class FtvAudioRequest(ftvAudio: ContentRequest.FtvAudio) : RequestInput(ftvAudio)
    }

    /**
     * Compare an highlight date for sorting.
     */
    private class HighlightDateComparator : Comparator<Highlight> {

        /**
         * A missing highlightedAt counts as time 0, so undated highlights sort before all dated
         * ones, and the sort is ascending (oldest first).
         */
        override fun compare(left: Highlight, right: Highlight)
                = (left.highlightedAt?.time ?: 0L).compareTo(right.highlightedAt?.time ?: 0L)
    }

    companion object {

        /**
         * Log tag shared by the Logger calls in retrieveAudio, retrieveVideo and
         * throwOnErrorResponse.
         */
        private val TAG = ContentRetrieverImpl::class.java.simpleName
        /**
         * Both parse methods read response bytes through a fresh UTF-8 decoder from this property.
         */
        private val decoder get() = Charsets.UTF_8.newDecoder()
    }

    /**
     * Retrieve broadcast times for a given program.
     *
     * @param request the request to know for which video we want to retrieve the EPG.
     * @param requestState the request state
     */
    override suspend fun retrieveBroadcastTimes(request: ContentRequest.FtvVideo,
                                                requestState: EpgRequestState)
        : TimeshiftSegmentList? {
        // Device data and the web call sit in one try, so a failure in either ends in the generic
        // catch below.
        try {
            // The id is URL-encoded before it is sent, so reserved characters survive as one path
            // or query value; for example "a b/c" becomes "a+b%2Fc".
            val encodedFormattedId = URLEncoder.encode(request.value, Charsets.UTF_8.name())
            val osName = DeviceCapabilities.getOsName()
            val screenResolution = DeviceCapabilities.getDisplayInfo(context).getResolution()
            val packageName = context.packageName
            val osVersion = DeviceCapabilities.getOsVersion()
            val userAgent = DeviceCapabilities.getUserAgent(context)
            val deviceType = DeviceCapabilities.getDeviceType(context)
            val userNetworkType = NetworkStatus.getConnectionType(context)
            // The CDN name is sent lowercased with a fixed locale, so the value does not depend on
            // the device's default locale; it is null when the request has no source.
            val cdn = request.source?.name?.lowercase(Locale.FRENCH)
            // Only ContentType.DOWNLOAD sets download mode; every other type sends false.
            val downloadMode = request.type == ContentRequest.ContentType.DOWNLOAD
            val responseBodyResponse = k7WebService.getBroadcastTime(
                    encodedFormattedId,
                    userNetworkType,
                    "7.8.0",
                    deviceType,
                    osName,
                    osVersion,
                    userAgent,
                    screenResolution,
                    packageName,
                    cdn,
                    downloadMode)
            // Any non-2xx status is treated as a failure here; the body is not inspected on error.
            return if (responseBodyResponse.isSuccessful) {
                TimeshiftSegmentList().apply {
                    // A successful response with no body still yields an object, with an empty
                    // segment list.
                    segments = responseBodyResponse.body()?.toList() ?: listOf()
                    // All segments' broadcast times are merged into one flat list in segment
                    // order; segments with null times add nothing.
                    flatBroadcastTimes = segments
                        .filter { it.broadcastTimes != null }
                        .flatMap { it.broadcastTimes ?: emptyList() }
                    // The offset between the device clock and the server Date header, in seconds,
                    // is stored next to the segments.
                    timeDelay = computeTimeDelay(responseBodyResponse.headers()["Date"])
                }.also {
                    // succeed() is called only after the result object is fully built.
                    requestState.succeed()
                }
            } else {
                // The boolean passed to fail() is true only for HTTP 504, so the state can tell
                // that status apart from other errors.
                requestState.fail(responseBodyResponse.code() == 504)
                null
            }
        } catch (e: CancellationException) {
            // Cancellation must not be swallowed by the generic catch below, or a cancelled
            // coroutine would continue as if the request had only failed.
            throw e
        } catch (e: Exception) {
            // Any other exception, including failures while collecting device data, ends as a
            // failed state and a null result. Only cancellation is thrown.
            requestState.fail()
            return null
        }
    }

    /**
     * Get the highlights.
     *
     * @param request the request to know for which video we want to retrieve highlights.
     */
    override suspend fun retrieveHighlights(request: ContentRequest.FtvVideo): HighlightList {
        try {
            val encodedFormattedId = URLEncoder.encode(request.value, Charsets.UTF_8.name())
            val responseBodyResponse = k7WebService.getHighlights(encodedFormattedId)
            // The request time is taken after the response arrives and travels with the list, next
            // to the server clock offset.
            val requestTime = System.currentTimeMillis()
            // The offset is computed from the headers even on error statuses, so the fallback list
            // below carries it too.
            val timeDelay = computeTimeDelay(responseBodyResponse.headers()["Date"])
            // Sorting happens before the status check; on error statuses body() is usually null,
            // so tmp stays null.
            val tmp = responseBodyResponse.body()?.sortedWith(HighlightDateComparator())

            return when (responseBodyResponse.code()) {
                // A 204 or an empty 200 gives an empty list rather than null, while every other
                // status keeps whatever highlights the request's media already held (possibly
                // null).
                200, 204 -> HighlightList(tmp ?: listOf(), timeDelay, requestTime)
                else -> {
                    // Just keep the initial media highlights
                    HighlightList(request.media?.highlightList?.highlights, timeDelay, requestTime)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any failure gives a list with null highlights and a zero offset, so callers always
            // receive an object.
            return HighlightList(null, 0, System.currentTimeMillis())
        }
    }

    /**
     * Retrieve an audio content.
     *
     * @param request the audio to retrieve.
     */
    @Throws(FtvPlayerException::class)
    override suspend fun retrieveAudio(request: ContentRequest.FtvAudio) {
        Logger.info(TAG, "retrieveAudio: ${request.value}")

        // Audio requests carry no country code, so the audio variant of RequestInput has none.
        retrieve(RequestInput.FtvAudioRequest(request))
    }

    /**
     * Retrieve a video content.
     *
     * @param request the video to retrieve.
     * @param countryCode the country code sent to the web service.
     */
    @Throws(FtvPlayerException::class)
    override suspend fun retrieveVideo(request: ContentRequest.FtvVideo, countryCode: String) {
        Logger.info(TAG, "retrieveVideo: ${request.value} countryCode: $countryCode")

        // The country code travels inside RequestInput so the fetch methods can send it with the
        // request.
        retrieve(RequestInput.FtvVideoRequest(request, countryCode))
    }

    /**
     * Get the custom info oeuvre response raw object.
     */
    @Throws(IOException::class)
    private suspend fun fetchCustomInfoOeuvreResponse(customUrl: String?, input: RequestInput)
        : Response<ResponseBody> {
        // The custom URL is used as a plain prefix of the encoded id, with no separator added; for
        // example a prefix "base/" and id "a b" give "base/a+b".
        val encodedFormattedId = URLEncoder.encode(input.content.value, Charsets.UTF_8.name())

        return k7WebService.getCustomInfoOeuvre(
                formattedId = "$customUrl$encodedFormattedId",
                userNetworkType = NetworkStatus.getConnectionType(context),
                deviceId = DeviceInfo.getDeviceIdentifier(),
                apiName = "7.8.0",
                versionName = AppVersionInfo.getVersionName(context),
                countryCode = (input as? RequestInput.FtvVideoRequest)?.countryCode ?: "",
                deviceType = DeviceCapabilities.getDeviceType(context),
                osName = DeviceCapabilities.getOsName(),
                osVersion = DeviceCapabilities.getOsVersion(),
                userAgent = DeviceCapabilities.getUserAgent(context),
                screenResolution = DeviceCapabilities.getDisplayInfo(context).getResolution(),
                packageName = context.packageName,
                cdn = (input.content as? ContentRequest.FtvVideo)?.source?.name?.lowercase(Locale.FRENCH),
                deviceProfile = DeviceCapabilities.getDeviceProfile(context),
                downloadMode = input.content.type == ContentRequest.ContentType.DOWNLOAD
        )
    }

    /**
     * Get the info oeuvre response raw object.
     */
    @Throws(IOException::class)
    private suspend fun fetchInfoOeuvreResponse(input: RequestInput): Response<ResponseBody> {
        // Video and audio use different endpoints, and the video call sends more device fields
        // than the audio call.
        return if (input is RequestInput.FtvVideoRequest) {
            val encodedFormattedId = URLEncoder.encode(input.content.value, Charsets.UTF_8.name())

            k7WebService.getInfoOeuvreVideo(
                    formattedId = encodedFormattedId,
                    userNetworkType = NetworkStatus.getConnectionType(context),
                    deviceId = DeviceInfo.getDeviceIdentifier(),
                    apiName = "7.8.0",
                    versionName = AppVersionInfo.getVersionName(context),
                    countryCode = input.countryCode,
                    deviceType = DeviceCapabilities.getDeviceType(context),
                    osName = DeviceCapabilities.getOsName(),
                    osVersion = DeviceCapabilities.getOsVersion(),
                    userAgent = DeviceCapabilities.getUserAgent(context),
                    screenResolution = DeviceCapabilities.getDisplayInfo(context).getResolution(),
                    packageName = context.packageName,
                    cdn = (input.content as? ContentRequest.FtvVideo)?.source?.name?.lowercase(Locale.FRENCH),
                    deviceProfile = DeviceCapabilities.getDeviceProfile(context),
                    downloadMode = input.content.type == ContentRequest.ContentType.DOWNLOAD
            )
        } else {
            val encodedFormattedId = URLEncoder.encode(input.content.value, Charsets.UTF_8.name())

            // The audio endpoint gets no device id, country code, screen resolution, CDN, device
            // profile or download mode.
            k7WebService.getInfoOeuvreAudio(
                    formattedId = encodedFormattedId,
                    userNetworkType = NetworkStatus.getConnectionType(context),
                    apiName = "7.8.0",
                    versionName = AppVersionInfo.getVersionName(context),
                    deviceType = DeviceCapabilities.getDeviceType(context),
                    osName = DeviceCapabilities.getOsName(),
                    osVersion = DeviceCapabilities.getOsVersion(),
                    userAgent = DeviceCapabilities.getUserAgent(context),
                    packageName = context.packageName
            )
        }
    }

    /**
     * Build the media of an audio info oeuvre.
     */
    @Throws(FtvPlayerException::class)
    private fun mapAudio(infoOeuvreAudio: InfoOeuvreAudio?): InternalMedia {
        // A media object is built only when the audio part exists; a null info object or a null
        // audio part falls through to the exception.
        infoOeuvreAudio?.audio?.let {
            return InternalMedia().apply {
                contentId = infoOeuvreAudio.id
                url = infoOeuvreAudio.audio.url
                // The duration comes from getRealDuration() rather than from a stored field.
                duration = infoOeuvreAudio.getRealDuration()
            }
        }
        throw FtvPlayerException(ErrorCode.GatewayUnknownError, null)
    }

    /**
     * Build the media of a video info oeuvre.
     */
    @Throws(FtvPlayerException::class)
    private fun mapVideo(infoOeuvreVideo: InfoOeuvreVideo?): InternalMedia {
        // Same rule as mapAudio: without a video part there is nothing to play, so the method
        // throws GatewayUnknownError.
        infoOeuvreVideo?.video?.let {
            return InternalMedia().apply {
                contentId = infoOeuvreVideo.id
                url = infoOeuvreVideo.video.url
                duration = infoOeuvreVideo.realDuration
                live = infoOeuvreVideo.video.isLive
                // The live flag and workflow are copied along with the URL so later steps can tell
                // live streams and workflows apart.
                workflow = infoOeuvreVideo.video.workflow
            }
        }
        throw FtvPlayerException(ErrorCode.GatewayUnknownError, null)
    }


    /**
     * Compute the difference between the Date server and Date device.
     */
    private fun computeTimeDelay(dateHeader: String?): Long {
        // The device time is read before the header is parsed, which places both instants as close
        // together as possible.
        val now = Date()
        var timeDelay: Long = 0

        if (dateHeader != null) {
            // A missing or unparseable header leaves the offset at 0.
            val dateServer = TimeFormatter.parseHttpDate(dateHeader)

            if (dateServer != null) {
                // The result is positive when the device clock is ahead of the server; integer
                // division truncates toward zero, so 15999 ms gives 15 and 15000 ms behind the
                // server gives -15.
                timeDelay = (now.time - dateServer.time) / 1000

                // time delay should be as close to 0 as possible,
                // so keep 0 value if it's 15 seconds or less.
                if (Math.abs(timeDelay) <= 15) {
                    // For example, a device 10 s ahead gives 0, while one 30 s ahead keeps 30.
                    timeDelay = 0
                }
            }
        }

        return timeDelay
    }

    /**
     * Apply the response to the given media.
     */
    @Throws(FtvPlayerException::class)
    private fun applyInfoOeuvre(content: ContentRequest, infoOeuvre: InfoOeuvre?) {
        // The info object is cast to the subtype matching the request, so a video request must be
        // paired with an InfoOeuvreVideo; a mismatch throws inside the cast and retrieve reports
        // it as GatewayUnknownError.
        when (content) {
            is ContentRequest.FtvVideo -> content.apply {
                media = mapVideo(infoOeuvre as InfoOeuvreVideo).apply {
                    // The media's contentId is overwritten with the request's value, replacing the
                    // id taken from the response.
                    contentId = content.value
                }
                this.infoOeuvre = infoOeuvre
            }
            is ContentRequest.FtvAudio -> content.apply {
                media = mapAudio(infoOeuvre as InfoOeuvreAudio).apply {
                    contentId = content.value
                }
                this.infoOeuvre = infoOeuvre
            }
        }
    }

    /**
     * Try to parse the response for an Audio.
     */
    @Throws(NullPointerException::class)
    private fun parseAudioResponse(response: Response<ResponseBody>): InfoOeuvreAudio
        = response.body()!!.use { body ->
            Gson().fromJson(BufferedReader(
                InputStreamReader(body.byteStream(), decoder)),
                InfoOeuvreAudio::class.java)
        }

    /**
     * Get the Info Oeuvre object from the web services.
     */
    @Throws(Exception::class)
    private suspend fun getInfoOeuvreFromWebServices(input: RequestInput): InfoOeuvre {
        // A non-empty customUrl on the request overrides the standard endpoint for both video and
        // audio.
        val response = if (!StringUtils.isEmpty(input.content.customUrl)) {
            fetchCustomInfoOeuvreResponse(input.content.customUrl, input)
        } else {
            fetchInfoOeuvreResponse(input)
        }

        // Check for webservice error and throw it
        throwOnErrorResponse(response, input.content)

        // The parser is picked from the request kind, not from the response, so the body must
        // match the endpoint that was called.
        return if (input is RequestInput.FtvVideoRequest) {
            parseVideoResponse(response)
        } else {
            parseAudioResponse(response)
        }
    }

    /**
     * Try to parse the response for a Video.
     */
    @Throws(NullPointerException::class)
    private fun parseVideoResponse(response: Response<ResponseBody>): InfoOeuvreVideo
        = response.body()!!.use { body ->
            Gson().fromJson(BufferedReader(
                InputStreamReader(body.byteStream(), decoder)),
                InfoOeuvreVideo::class.java)
        }

    /**
     * Throw an [FtvPlayerException] matching the error status (4xx or 5xx) of the response.
     */
    @Throws(FtvPlayerException::class)
    private fun throwOnErrorResponse(response: Response<*>?, request: ContentRequest) {
        // Statuses are grouped by hundreds, so 404 and 499 both fall in class 4 and 503 in class
        // 5.
        val status = response!!.code()
        when (status / 100) {
            4 -> {
                // The gateway's JSON error body is parsed when possible; any failure while reading
                // or parsing is logged and treated as having no usable error body.
                val gatewayError: ErrorResponse? = try {
                    val errorBody = response.errorBody()!!.string()
                    Gson().fromJson(errorBody, ErrorResponse::class.java)
                } catch (e: Exception) {
                    Logger.error(TAG, "Error when parsing error 4xx response: ", e)
                    null
                }

                // The detailed error is used only when the body parsed and has a non-empty
                // message; otherwise one of the generic 4xx errors below is thrown.
                if (gatewayError != null && !StringUtils.isEmpty(gatewayError.message)) {
                    val code = gatewayError.code
                    // The ErrorCode entry whose code equals the gateway code is chosen; an unknown
                    // or absent code falls back to GatewayCustomError.
                    val error: ErrorCode = ErrorCode.values()
                            .firstOrNull { code != null && it.code == code }
                            ?: ErrorCode.GatewayCustomError

                    // These assignments change the chosen ErrorCode entry itself, so the gateway's
                    // code, message, canRetry and showCode stay on it for later throws that use
                    // the same entry.
                    code?.let {
                        error.code = it
                    }
                    gatewayError.id?.let {
                        // A gateway-supplied id replaces the value of the caller's request object.
                        request.value = it
                    }
                    gatewayError.message?.let {
                        error.message = it
                    }
                    error.canRetry = gatewayError.canRetry
                    error.showCode = gatewayError.showCode

                    // The status and message are spread into the exception's vararg details.
                    throw FtvPlayerException(error, null,
                            *arrayOf("Status code: $status", gatewayError.message ?: ""))
                }

                // A 400 without a usable error body gets its own code, apart from the other 4xx
                // statuses.
                if (status == 400) {
                    throw FtvPlayerException(ErrorCode.GatewayReturn400Error, null,
                            *arrayOf("Status code: $status"))
                }

                throw FtvPlayerException(ErrorCode.GatewayReturn4xxError, null,
                        *arrayOf("Status code: $status"))
            }
            // Every 5xx status maps to one error code; no 5xx error body is read.
            5 -> {
                throw FtvPlayerException(ErrorCode.GatewayReturn5xxError, null,
                        *arrayOf("Status code: $status"))
            }
            else -> {}
        }
    }

    /**
     * Get the info oeuvre from web services and apply it to the requested content.
     * Any error but cancellation is rethrown as an [FtvPlayerException].
     */
    @Throws(FtvPlayerException::class)
    private suspend fun retrieve(input: RequestInput) {
        // Fetching and applying run in one try, so mapping errors from applyInfoOeuvre are
        // translated the same way as network errors.
        try {
            val infoOeuvre = getInfoOeuvreFromWebServices(input)

            applyInfoOeuvre(input.content, infoOeuvre)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Branch order matters: Gson's JsonSyntaxException is a subclass of
            // JsonParseException, so it must be tested first to reach its own handling.
            when (e) {
                is SocketTimeoutException -> {
                    throw FtvPlayerException(ErrorCode.GatewayTimeoutError,
                            null, e)
                }
                is UnknownHostException -> {
                    // An unknown host while the device has no connection is reported as unresolved
                    // network access rather than as a bad host.
                    if (!NetworkStatus.isConnected(context)) {
                        throw FtvPlayerException(ErrorCode.NetworkAccessUnresolvedError,
                                null, e)
                    }
                    throw FtvPlayerException(ErrorCode.NetworkAccessUnknownHostError,
                            null, e)
                }
                is JsonSyntaxException -> {
                    // If checkInternetAccess() reports no access, the unparseable body is reported
                    // as NetworkAccessRedirectError instead of a parse error.
                    if (!NetworkStatus.checkInternetAccess()) {
                        throw FtvPlayerException(ErrorCode.NetworkAccessRedirectError,
                                null, e)
                    }
                    throw FtvPlayerException(ErrorCode.GatewayParseError,
                            null, e)
                }
                is JsonParseException -> {
                    throw FtvPlayerException(ErrorCode.GatewayParseError,
                            null, e)
                }
                is FtvPlayerException ->  {
                    // Errors already built by throwOnErrorResponse or the mappers pass through
                    // unchanged, keeping their specific codes.
                    throw e // just re-throwing
                }
                else -> {
                    // Anything else, such as a null body hitting body()!! in the parsers or a
                    // failed cast, becomes GatewayUnknownError with the original as cause.
                    throw FtvPlayerException(ErrorCode.GatewayUnknownError,
                            null, e)
                }
            }
        }
    }
}
