/*
 * Fetches every URL from the throttling strategy with a GET and returns a map from UTUrlType to
 * response body, or null when any response is rejected. The requests are built once at
 * construction and reused on every poll. Results are checked in list order, and each body is
 * paired with a UTUrlType by position. Requests and their rejections are logged only when DEBUG
 * logging is enabled.
 */
package io.dravoza.dna.core.monitoring.upload

import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.LoadedStringResponse
import io.dravoza.dna.core.utils.loadStringCancellably
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import okhttp3.Call
import okhttp3.Request

internal class BouyguesPoller(
    private val callFactory: Call.Factory,
    uploadThrottlingStrategy: UploadThrottlingStrategy
) : Poller {
    private val requests = uploadThrottlingStrategy.urls.map { url ->
        Request.Builder()
            .get()
            .url(url)
            .build()
    }

    /**
     * A response is accepted only if its status is below 400 and its body is non-null and not
     * blank: code 304 with body "x" passes, while 404, or 200 with a whitespace-only body, fails.
     */
    private val loadResponseOkCheck: (LoadedStringResponse) -> Boolean =
        { it.code < 400 && it.body?.isNotBlank() == true }

    override suspend fun poll(): Map<UTUrlType, String>? {
        // Each request gets its own scope, so the calls complete one after another
        val deferredReqRespPairs = requests.map { request ->
            coroutineScope {
                async {
                    val call = callFactory.newCall(request)
                    if (Logger.shouldLog(LogLevel.DEBUG)) {
                        val log = Logger.logBuilder.makeFullLog(
                            LogLevel.DEBUG,
                            "Request -> ${call.request()}",
                            null,
                            arrayOf(LogScope.HTTP)
                        )
                        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                    }
                    request to call.loadStringCancellably()
                }
            }
        }

        return deferredReqRespPairs.mapIndexed { index, deferred ->
            val (request, response) = deferred.await()
            // The URL's position in the strategy's list picks the UTUrlType by declaration order,
            // so the two orders must match, and more URLs than enum entries would throw here.
            val urlType = UTUrlType.values()[index]
            if (loadResponseOkCheck(response)) {
                urlType to response.body
            } else {
                if (Logger.shouldLog(LogLevel.DEBUG)) {
                    val log = Logger.logBuilder.makeFullLog(
                        LogLevel.DEBUG,
                        "[UPLOAD-TROT] UploadThrottler call failed for url -> ${request.url}",
                        null,
                        arrayOf(LogScope.HTTP)
                    )
                    Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
                }
                // This returns from poll itself, so one rejected URL discards every other result.
                return null
            }
        }.filter { it.second != null } //not null at this point
            .takeIf { it.size == requests.size }
            ?.associate { it.first to it.second!! }
    }
}
