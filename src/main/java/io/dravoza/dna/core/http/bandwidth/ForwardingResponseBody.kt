package io.dravoza.dna.core.http.bandwidth

import io.dravoza.dna.core.utils.Clock
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.buffer
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source
import java.io.IOException

internal class ForwardingResponseBody(private val responseBody: ResponseBody,
                                      private val bandwidthMeter: BandwidthMeterHandler,
                                      private val startTime: Long,
                                      private val clock: Clock) : ResponseBody() {

    /**
     * Counted across every source() wrapper, since ResponseBody.close() reports through a new one.
     */
    private var bytesRead = 0L

    override fun source(): BufferedSource = responseBody.source().source().buffer()

    private fun Source.source() = object : ForwardingSource(this) {
        @Throws(IOException::class)
        override fun read(sink: Buffer, byteCount: Long): Long {
            val read = super.read(sink, byteCount)
            if (read != -1L) bytesRead += read
            return read
        }

        @Throws(IOException::class)
        override fun close() {
            // The sample is recorded on close, timed from the interceptor's start. The byte count
            // is the number of bytes actually read from the body.
            super.close()
            bandwidthMeter.onTransferEnd(bytesRead, clock.currentTimeMillis() - startTime, BandwidthMeterHandler.Target.BOTH)
        }
    }

    override fun contentLength() = responseBody.contentLength()

    override fun contentType() = responseBody.contentType()
}
