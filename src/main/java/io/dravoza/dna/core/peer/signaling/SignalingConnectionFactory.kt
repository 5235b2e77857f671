/*
 * Builds the signaling URL from the backend URL carried in the coroutine context, the normalized
 * signaling path, and the peer id and backend token as query parameters. It then creates a
 * SignalingConnection, which starts connecting as soon as it is built.
 */
package io.dravoza.dna.core.peer.signaling

import io.dravoza.dna.core.context.DnaCoroutineContext
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.utils.clearPathSegments

import kotlin.coroutines.CoroutineContext

import okhttp3.HttpUrl
import okhttp3.WebSocket

@DnaBean
internal class SignalingConnectionFactory(
    private val webSocketFactory: WebSocket.Factory,
    private val signalingHandler: SignalingHandler,
    private val errorAggregator: ErrorAggregator,
    private val messageSerializer: MessageSerializer,
    private val delaySequence: Sequence<Long>,
    private val context: CoroutineContext,
    private val backendToken: String,
    signalingPath: String
) {
    /**
     * The trailing slash makes addEncodedPathSegments add an empty last segment, so the URL path
     * ends in "/" before the query.
     */
    private val signalingPath: String = clearPathSegments(signalingPath) + "/"

    /**
     * Throws when the context has no DnaCoroutineContext; the id and token are added as if already
     * encoded.
     */
    private fun buildSignalingUrl(peerId: String): HttpUrl =
        context[DnaCoroutineContext]!!.backendUrl
            .newBuilder()
            .addEncodedPathSegments(signalingPath)
            .addEncodedQueryParameter("id", peerId)
            .addEncodedQueryParameter("token", backendToken)
            .build()

    /**
     * Each call opens a separate socket, and the caller must close it.
     */
    internal fun openConnection(signalingListener: SignalingListener, peerId: String): SignalingConnection {
        val url = buildSignalingUrl(peerId)
        return SignalingConnection(
            webSocketFactory,
            signalingHandler,
            messageSerializer,
            errorAggregator,
            signalingListener,
            context,
            delaySequence,
            url,
            peerId
        )
    }
}
