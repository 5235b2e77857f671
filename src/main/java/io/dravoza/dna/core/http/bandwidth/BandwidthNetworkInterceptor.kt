/*
 * Measures the download speed of segment requests. The response body is replaced with a
 * ForwardingResponseBody only when the response is successful, has a body and has a URL the stream
 * format treats as a segment, and only while the state manager reports an error state. That
 * wrapper reports a sample to both meters when it closes. Every other response is returned
 * untouched.
 */
package io.dravoza.dna.core.http.bandwidth

import io.dravoza.dna.core.context.config.StreamFormat
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.Clock
import io.dravoza.dna.core.utils.SystemClock
import okhttp3.Interceptor
import okhttp3.Response

internal class BandwidthNetworkInterceptor(private val stateManager: StateManager,
                                  private val bandwidthMeterHandler: BandwidthMeterHandler,
                                  private val streamFormat: StreamFormat,
                                  private val clock: Clock = SystemClock) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Taken before proceeding, so the measured duration includes waiting for the response
        // headers as well as reading the body.
        val startTime = clock.currentTimeMillis()
        val request = chain.request()
        val response = chain.proceed(request)
        try {
            val responseBody = response.body
            // Only successful segment responses with a body are measured, and only while
            // stateManager.isInError(); all others pass through unchanged.
            if (response.isSuccessful && responseBody != null && stateManager.isInError() && streamFormat.isSegmentUrl(request.url)) {
                return response.newBuilder().body(
                        ForwardingResponseBody(responseBody, bandwidthMeterHandler, startTime, clock)
                ).build()
            }
        } catch (exception: Exception) {
            // A failure while checking or wrapping is only logged, and the unwrapped response is
            // returned.
            Logger.warn(exception, LogScope.HTTP)
        }
        return response
    }
}
