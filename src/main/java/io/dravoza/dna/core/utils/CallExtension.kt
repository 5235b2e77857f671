/*
 * Turns an OkHttp Call into a suspending request whose outcome comes back as an ExecutionResult.
 * executeCancellably enqueues the call and resumes the coroutine from the OkHttp callback with a
 * success or a failure. If the coroutine is cancelled first, it cancels the call. Each step is
 * logged at DEBUG in the HTTP scope. loadStringCancellably uses it to read a whole response into a
 * LoadedStringResponse, then unwraps the result with getOrThrow.
 */
package io.dravoza.dna.core.utils

import io.dravoza.dna.core.http.circuitbreaker.ExecutionResult
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * The block runs on OkHttp's callback thread, inside response.use, so it must finish reading the
 * body before it returns. Its return value becomes the success, and any Exception it throws
 * becomes the failure.
 */
suspend inline fun <T> Call.executeCancellably(crossinline block: (Response, CallMetaData) -> T): ExecutionResult<T> {
    if (Logger.shouldLog(LogLevel.DEBUG)) {
        Logger.sink.write(LogLevel.DEBUG, "[DNA]",
                Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Request -> ${request()}", null, arrayOf(LogScope.HTTP)))
    }
    return suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation {
            try {
                if (Logger.shouldLog(LogLevel.DEBUG)) {
                    Logger.sink.write(LogLevel.DEBUG, "[DNA]",
                            Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Cancelling request -> ${this.request()}",
                                    null, arrayOf(LogScope.HTTP)))
                }
                this.cancel()
            } catch (ignored: Exception) {
            }
        }
        // The start is taken before enqueue, so the duration covers queue wait plus network time
        // up to the response; an enqueue at 1000 ms and a response at 1250 ms give
        // CallMetaData(250).
        val callStartMs = System.currentTimeMillis()
        this.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (Logger.shouldLog(LogLevel.DEBUG)) {
                    Logger.sink.write(LogLevel.DEBUG, "[DNA]",
                            Logger.logBuilder.makeFullLog(LogLevel.DEBUG,
                                    "Exception while executing request -> ${call.request()}", e, arrayOf(LogScope.HTTP)))
                }
                cont.resume(ExecutionResult.failure(e))
            }

            override fun onResponse(call: Call, response: Response) {
                val duration = System.currentTimeMillis() - callStartMs
                try {
                    if (Logger.shouldLog(LogLevel.DEBUG)) {
                        Logger.sink.write(LogLevel.DEBUG, "[DNA]",
                                Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Successful response -> $response",
                                        null, arrayOf(LogScope.HTTP)))
                    }
                    // use closes the response even when the block throws, and the exception then
                    // reaches the catch below as a failure.
                    val result = response.use { r ->
                        block(r, CallMetaData(duration))
                    }
                    cont.resume(ExecutionResult.success(result))
                } catch (e: Exception) {
                    if (Logger.shouldLog(LogLevel.DEBUG)) {
                        Logger.sink.write(LogLevel.DEBUG, "[DNA]",
                                Logger.logBuilder.makeFullLog(LogLevel.DEBUG,
                                        "Exception while processing response -> $response", e, arrayOf(LogScope.HTTP)))
                    }
                    cont.resume(ExecutionResult.failure(e))
                }
            }
        })
    }
}

internal suspend inline fun Call.loadStringCancellably(): LoadedStringResponse {
    val result = executeCancellably { r, _ ->
        val body = r.body
        // string() pulls the whole body into memory, and must happen here, before use closes the
        // response.
        LoadedStringResponse(r.request.url, r.code, r.headers, body?.contentType(), body?.string())
    }
    return result.getOrThrow()
}
