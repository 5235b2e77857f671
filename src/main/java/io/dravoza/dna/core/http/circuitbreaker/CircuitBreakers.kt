package io.dravoza.dna.core.http.circuitbreaker

import io.dravoza.dna.core.context.DnaCoroutineContext
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger

import java.io.IOException

import javax.net.ssl.SSLException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * Executes an HTTP request against Dravoza's backend.
 *
 * The request will be retried, waiting each of the given delays in turn between attempts,
 * until it succeeds, fails without needing a retry, or the coroutine is cancelled.
 */
suspend fun <T> executeHttpRequest(
  factory: Call.Factory,
  delays: Sequence<Long>,
  request: Request,
  block: (Response) -> T
): ExecutionResult<T> {
  // One attempt plus one per delay: delays of 1000 and 2000 give at most three attempts, waiting 1
  // s and then 2 s.
  val delaysIterator: Iterator<Long> = delays.iterator()
  var result: ExecutionResult<T> = executeCancellably(factory, request, block)
  while (true) {
    if (result.isSuccess) return result
    // Check if it shouldn't be retried first
    if (result.shouldNotRetry) return result
    // Only check if it needs to be retried after exhausting the delays
    if (result.shouldRetry && !delaysIterator.hasNext()) {
      // The last failure is kept as the cause. An empty delays sequence fails right after the
      // first retryable error.
      return ExecutionResult.failure(RetryExhaustedException(message = request.toString(), cause = result.exceptionOrNull()))
    }
    // A failure that is about to be retried is passed to the context's exception handler, if there
    // is one, instead of being thrown.
    result.exceptionOrNull()?.let { coroutineContext[CoroutineExceptionHandler]?.handleException(coroutineContext, it) }
    val delayMillis = delaysIterator.next()
    delay(delayMillis)
    // If the coroutine is no longer active after the wait, the loop ends with a
    // RetryExhaustedException that carries no cause.
    if (!coroutineContext.isActive) break
    result = executeCancellably(factory, request, block)
  }
  return ExecutionResult.failure(RetryExhaustedException(message = request.toString()))
}

/**
 * Executes an HTTP request against Dravoza's backend.
 *
 * A new request will be provided for every retry by calling requestProvider.
 * When the new request has a different URL, it replaces the current one and the delays start over.
 *
 * The request will be retried, waiting each of the given delays in turn between attempts,
 * until it succeeds, fails without needing a retry, or the coroutine is cancelled.
 */
suspend fun <T> executeZonedHttpRequest(
  factory: Call.Factory,
  delays: Sequence<Long>,
  requestProvider: suspend () -> Request,
  block: (Response) -> T
): ExecutionResult<T> {
  // Fails with IllegalArgumentException when DnaCoroutineContext is absent from the caller's
  // context.
  coroutineContext[DnaCoroutineContext.Key]
    ?: throw IllegalArgumentException("You tried to execute a Zoned http request but the backend context was missing")
  var request = requestProvider()
  var delaysIterator: Iterator<Long> = delays.iterator()
  var result: ExecutionResult<T> = executeCancellably(factory, request, block)
  while (true) {
    if (result.isSuccess) return result
    // Check if it shouldn't be retried first
    if (result.shouldNotRetry) return result
    // Only check if it needs to be retried after exhausting the delays
    if (result.shouldRetry && !delaysIterator.hasNext()) {
      return ExecutionResult.failure(RetryExhaustedException(message = request.toString(), cause = result.exceptionOrNull()))
    }
    result.exceptionOrNull()?.let { coroutineContext[CoroutineExceptionHandler]?.handleException(coroutineContext, it) }
    val delayMillis = delaysIterator.next()
    delay(delayMillis)
    // The provider is asked again after each wait. A request with the same URL is dropped and the
    // previous one is reused.
    val newRequest = requestProvider()
    if (newRequest.url != request.url) {
      // A new URL restarts the delays, so retries never run out while the URL keeps changing.
      delaysIterator = delays.iterator()
      request = newRequest
    }
    if (!coroutineContext.isActive) break
    result = executeCancellably(factory, request, block)
  }
  return ExecutionResult.failure(RetryExhaustedException(message = request.toString()))
}

private suspend fun <T> executeCancellably(
  factory: Call.Factory,
  request: Request,
  block: (Response) -> T
) = suspendCancellableCoroutine<ExecutionResult<T>> { cont ->
  val call = factory.newCall(request)
  // Checked first so the log text is built only when debug logging is on.
  if (Logger.shouldLog(LogLevel.DEBUG)) {
    val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Request -> $request", null, arrayOf(LogScope.BACKEND))
    Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
  }
  // Cancelling the coroutine cancels the call. Exceptions from logging or cancel are swallowed
  // here.
  cont.invokeOnCancellation {
    try {
      if (Logger.shouldLog(LogLevel.DEBUG)) {
        val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Cancelling request -> $request", null, arrayOf(LogScope.BACKEND))
        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
      }
      call.cancel()
    } catch (ignored: Exception) {
    }
  }
  call.enqueue(object : Callback {
    override fun onFailure(call: Call, e: IOException) {
      if (Logger.shouldLog(LogLevel.DEBUG)) {
        val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Exception while executing request -> ${call.request()}", e, arrayOf(LogScope.BACKEND))
        Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
      }
      // An SSL failure becomes a BackendSslException, which is a BackendRequestException, so it is
      // retried.
      when (e) {
        is SSLException -> cont.resume(ExecutionResult.failure<T>(BackendSslException(message = "Url: $request")))
        else -> cont.resume(ExecutionResult.failure<T>(e))
      }
    }

    override fun onResponse(call: Call, response: Response) {
      try {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
          val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Successful response -> $response", null, arrayOf(LogScope.BACKEND))
          Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }
        // OkHttp calls onResponse for any HTTP status, so block also sees error codes. use closes
        // the response even if block throws.
        cont.resume(ExecutionResult.success(response.use(block)))
      } catch (exception: Exception) {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
          val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, "Exception while processing response -> $response", null, arrayOf(LogScope.BACKEND))
          Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }
        // An exception from block becomes a failure. It is retried only if it is an IOException or
        // a BackendRequestException.
        cont.resume(ExecutionResult.failure<T>(exception))
      }
    }
  })
}
