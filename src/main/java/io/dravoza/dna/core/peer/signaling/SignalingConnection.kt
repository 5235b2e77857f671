/*
 * Keeps one WebSocket to the signaling server: the constructor opens it, outgoing offers and
 * answers go out as binary frames, and incoming binary frames are decoded into listener callbacks.
 * The current socket lives in an AtomicReference that callbacks clear only if it still holds their
 * own socket, so a late callback from an old socket cannot detach a newer one. On failure a
 * coroutine under the supervisor waits for the next backoff delay and opens a new socket, and a
 * successful open restarts the delays. Calling close cancels the supervisor, which stops pending
 * reconnects, and then closes the socket.
 */
package io.dravoza.dna.core.peer.signaling

import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.log.QALogging
import io.dravoza.dna.core.peer.Version
import io.dravoza.dna.schemas.SignalingMessages

import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

/**
 * WebSocket connection to the signaling server. Reopens itself with an
 * exponential backoff when the connection fails.
 */
internal class SignalingConnection(
    private var webSocketFactory: WebSocket.Factory,
    private val signalingHandler: SignalingHandler,
    private val messageSerializer: MessageSerializer,
    private val errorAggregator: ErrorAggregator,
    private val signalingListener: SignalingListener,
    private val context: CoroutineContext,
    private val delaySequence: Sequence<Long>,
    private val signalingUrl: HttpUrl,
    private val peerId: String
) : WebSocketListener(), AutoCloseable {

    /**
     * Parent job of every reconnect coroutine, so cancelling it in close stops a reconnect that is
     * still waiting in delay.
     */
    private val supervisor = SupervisorJob()
    /**
     * Each failure takes one value from this iterator without checking hasNext, so delaySequence
     * must yield a value for every failure in a row; onOpen swaps in a fresh iterator.
     */
    private var exponentialBackoff: Iterator<Long> = delaySequence.iterator()
    /**
     * Null after close or after the socket failed or closed; send returns false while it is null.
     */
    private var webSocketRef = AtomicReference<WebSocket>()

    init {
        // Opens the first connection during construction, so listener callbacks can arrive before
        // the creator holds the returned object.
        webSocketRef.getAndSet(
            webSocketFactory.newWebSocket(Request.Builder().url(signalingUrl).build(), this)
        )?.cancel()
    }

    private fun send(bytes: ByteString): Boolean {
        QALogging.Signaling.logSignalingMessage(
            QALogging.Signaling.SignalingMsgType.SEND,
            signalingUrl.toString(),
            bytes
        )
        // The result is false when no socket is set, for example between a failure and the
        // reconnect, or when OkHttp refuses the frame because the socket is closing or its
        // outgoing buffer is full.
        return webSocketRef.get()?.send(bytes) ?: false
    }

    @Synchronized
    override fun close() {
        // Cancelling before closing keeps a waiting reconnect from installing a new socket after
        // close returns; 1000 is the normal-closure code.
        supervisor.cancel()
        webSocketRef.getAndSet(null)?.close(1000, "bye")
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        // Only a clean close reaches the handler here; a failure goes to onFailure and schedules a
        // reconnect without calling onDisconnect.
        signalingHandler.onDisconnect()
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // The server began the close: detach this socket, if it is still the current one, and
        // reply with a normal close so onClosed follows.
        webSocketRef.compareAndSet(webSocket, null)
        webSocket.close(1000, null)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(
                LogLevel.DEBUG,
                "Signaling connection force closed",
                null,
                arrayOf(LogScope.SIGNALING)
            )
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }
        // compareAndSet leaves the reference alone when a newer socket already replaced the failed
        // one.
        webSocketRef.compareAndSet(webSocket, null)
        GlobalScope.launch(context + supervisor) {
            // For example, if delaySequence yields 1000, 2000 and 4000, three failures in a row
            // wait 1000, 2000 and 4000 ms, and after an onOpen the next failure waits 1000 ms
            // again.
            val delayMillis = exponentialBackoff.next()
            if (Logger.shouldLog(LogLevel.DEBUG)) {
                val log = Logger.logBuilder.makeFullLog(
                    LogLevel.DEBUG,
                    "Reopen signaling connection in $delayMillis",
                    null,
                    arrayOf(LogScope.SIGNALING)
                )
                Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
            }
            delay(delayMillis)
            // Installs the new socket and cancels any socket that was set in the meantime, so only
            // one stays current.
            webSocketRef.getAndSet(
                webSocketFactory.newWebSocket(
                    Request.Builder().url(signalingUrl).build(),
                    this@SignalingConnection
                )
            )?.cancel()
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        QALogging.Signaling.logSignalingMessage(
            QALogging.Signaling.SignalingMsgType.RECV,
            signalingUrl.toString(),
            bytes
        )
        if (bytes != null) {
            try {
                // Empty frames are skipped without being decoded.
                if (bytes.size > 0) {
                    val message = messageSerializer.deserialize(bytes)
                    // Any type other than OFFER is handled as an answer.
                    if (message.type == SignalingMessages.ConnectionMessage.Type.OFFER) {
                        signalingListener.onOfferReceived(
                            message.senderId,
                            message.connectionId,
                            message.protocolVersion,
                            message.sdp
                        )
                    } else {
                        signalingListener.onAnswerReceived(
                            message.senderId,
                            message.connectionId,
                            message.accepted,
                            message.protocolVersion,
                            message.sdp
                        )
                    }
                }
            } catch (e: Exception) {
                // Errors from decoding or from the listener go to the aggregator instead of being
                // thrown back into the WebSocket callback.
                errorAggregator.error(e)
            }
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        QALogging.Signaling.logSignalingMessage(
            QALogging.Signaling.SignalingMsgType.OPEN,
            signalingUrl.toString(),
            response
        )
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            // The signaling URL carries the backend token as a query parameter
            val loggedUrl = signalingUrl.newBuilder().removeAllQueryParameters("token").build()
            val log = Logger.logBuilder.makeFullLog(
                LogLevel.DEBUG,
                "Signaling connection open -> peerId:$peerId signalingUrl:$loggedUrl",
                null,
                arrayOf(LogScope.SIGNALING)
            )
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }
        signalingHandler.onConnect()
        // Restarts the backoff, so the next failure waits the first delay again.
        exponentialBackoff = delaySequence.iterator()
    }

    fun sendAnswer(
        remotePeerId: String,
        connectionId: String,
        accepted: Boolean,
        protocolVersion: Version,
        sdp: String?
    ): Boolean {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(
                LogLevel.DEBUG,
                "Sending answer -> peerId:$peerId remotePeerId:$remotePeerId connectionId:$connectionId protocolVersion:$protocolVersion accepted:$accepted",
                null,
                arrayOf(LogScope.SIGNALING)
            )
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }
        // The remote peer comes first and the local peerId second in the serializer's arguments;
        // the result is that of send.
        return send(messageSerializer.serializeAnswer(remotePeerId, peerId, connectionId, accepted, protocolVersion, sdp))
    }

    fun sendOffer(
        remotePeerId: String,
        connectionId: String,
        protocolVersion: Version,
        sessionDescription: String
    ): Boolean {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(
                LogLevel.DEBUG,
                "Sending offer -> peerId:$peerId remotePeerId:$remotePeerId connectionId:$connectionId protocolVersion:$protocolVersion",
                null,
                arrayOf(LogScope.SIGNALING)
            )
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }
        // Uses the same argument order as sendAnswer: the remote peer, then the local peerId.
        return send(messageSerializer.serializeOffer(remotePeerId, peerId, connectionId, protocolVersion, sessionDescription))
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Text frames are ignored
    }
}
