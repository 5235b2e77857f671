package io.dravoza.dna.core.http.bandwidth

import io.dravoza.dna.core.utils.Clock
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source
import java.io.IOException

internal class ForwardingResponseBody(private val responseBody: ResponseBody,
                                      private val bandwidthMeter: BandwidthMeterHandler,
                                      private val startTime: Long,
                                      private val clock: Clock) : ResponseBody() {

    override fun source(): BufferedSource = responseBody.source().source().buffer()

    private fun Source.source() = object : ForwardingSource(this) {
        @Throws(IOException::class)
        override fun close() {
            // The sample is recorded on close, timed from the interceptor's start. contentLength()
            // is the declared length, -1 when unknown, not a count of bytes read.
            super.close()
            bandwidthMeter.onTransferEnd(responseBody.contentLength(), clock.currentTimeMillis() - startTime, BandwidthMeterHandler.Target.BOTH)
        }
    }

    override fun contentLength() = responseBody.contentLength()

    override fun contentType() = responseBody.contentType()
}
