/*
 * Serves proxied segment requests through a SegmentCall while DNA is running. The request URI is
 * turned into a target URL, the call is awaited cancellably, and the segment is written to the
 * client's output stream.
 */
package io.dravoza.dna.core.binary

import io.dravoza.dna.core.context.config.StreamFormat
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.proxy.ProxyRequestExecutor
import io.dravoza.dna.core.proxy.TargetUrlManager
import io.dravoza.dna.core.proxy.server.ProxyRequest
import io.dravoza.dna.core.proxy.server.keepAlive
import io.dravoza.dna.core.proxy.server.sendSegment
import java.io.IOException
import java.io.OutputStream

internal class PASegmentProxyRequestExecutor(private val stateManager: StateManager,
                                             private val segmentCallFactory: SegmentCallFactory,
                                             private val targetUrlManager: TargetUrlManager,
                                             private val streamFormat: StreamFormat) : ProxyRequestExecutor {

    override fun accept(url: String) = stateManager.isDnaRunning() && streamFormat.isSegmentUrl(url)

    /**
     * Returns false when the call answers with NO_RESPONSE, and nothing is written to the stream
     * in that case. Any other code sends the binary data using the request's keep-alive setting. A
     * failed ExecutionResult is rethrown by getOrThrow.
     */
    @Throws(IOException::class)
    override suspend fun execute(request: ProxyRequest, stream: OutputStream): Boolean {
        val targetUrl = targetUrlManager.forgeTargetUrl(request.uri, request.queryParameterString)

        // Let PA handle the request only if it really has something to say about it.
        return segmentCallFactory.newCall(targetUrl, request.headers).executeCancellably().getOrThrow().run {
            when (this.code) {
                NO_RESPONSE -> false
                else -> stream.sendSegment(request.keepAlive(), this.binaryData)
            }
        }
    }

    companion object {
        const val NO_RESPONSE = 644
    }
}
