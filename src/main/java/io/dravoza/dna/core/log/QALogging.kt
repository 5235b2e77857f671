/*
 * Builds JSON diagnostic records for QA from HTTP traffic, signaling messages, WebRTC peer events,
 * analytics uploads and playback state, and passes each one to forQA with LogScope.QA. Each record
 * is handed over as a lambda, so the JSON building, body reads and message decoding happen only if
 * forQA runs it, and the two-argument forQA forwards it only while QA_ENABLED is true. Request and
 * response bodies both go through the BodyBridge interface, so one size and content-type rule
 * decides how each body is stored. P2P messages are decoded by type from a duplicate of the
 * data-channel buffer, which leaves the caller's buffer position as it was. WebRTC, protocol and
 * playback enums are mapped to fixed strings that name the events in the records.
 */
package io.dravoza.dna.core.log

import android.util.Base64
import io.dravoza.dna.core.PlaybackState
import io.dravoza.dna.core.analytics.ConnectionAnalytics
import io.dravoza.dna.core.analytics.ControlAnalytics
import io.dravoza.dna.core.analytics.EndSessionAnalytics
import io.dravoza.dna.core.analytics.StatsAnalytics
import io.dravoza.dna.core.analytics.SupportAnalytics
import io.dravoza.dna.core.analytics.TrafficAnalytics
import io.dravoza.dna.core.peer.AnswerPeerDataChannel
import io.dravoza.dna.core.peer.OfferPeerDataChannel
import io.dravoza.dna.core.peer.PeerDataChannel
import io.dravoza.dna.core.peer.asChunksRequest
import io.dravoza.dna.core.peer.asHasSegmentAnswer
import io.dravoza.dna.core.peer.asHasSegmentRequest
import io.dravoza.dna.core.peer.asHeartbeat
import io.dravoza.dna.core.peer.asInfo
import io.dravoza.dna.core.peer.getMessageType
import io.dravoza.dna.core.peer.signaling.MessageSerializer
import io.dravoza.dna.core.peer.signaling.SdpEncoder
import io.dravoza.dna.core.utils.contentType
import io.dravoza.dna.schemas.P2PProtocolMessages
import io.dravoza.dna.schemas.SignalingMessages
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.UUID
import okio.Buffer
import okio.ByteString
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.PeerConnection
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Registro de diagnóstico para QA.
 * Desligado enquanto [QA_ENABLED] for false: nenhuma mensagem de QA é registrada.
 */
object QALogging {

    /**
     * A shared array holding only LogScope.QA, which can be spread into the vararg scopes of
     * forQA.
     */
    val FAST_QA_SCOPE_ARRAY = arrayOf(LogScope.QA)
    const val QA_ENABLED = false
    inline fun forQA(
        logLevel: LogLevel,
        jsonable: () -> JSONObject,
        throwable: Throwable?,
        vararg scopes: LogScope
    ) {
        // Com QA_ENABLED em false, nenhuma mensagem de QA é emitida
    }

    /**
     * Overload without a throwable. It checks QA_ENABLED before forwarding, so while the flag is
     * false the jsonable lambda is never forwarded or run.
     */
    inline fun forQA(
        logLevel: LogLevel,
        jsonable: () -> JSONObject,
        vararg scopes: LogScope
    ) {
        if (QA_ENABLED) forQA(logLevel, jsonable, null, *scopes)
    }

    /**
     * Turns OkHttp requests and responses into JSON records with type, id, url, headers and body
     * fields. It also supplies the interceptor that produces the request records.
     */
    internal object HTTP {
        /**
         * Byte threshold shared by both body rules. Only bodies strictly shorter than this are
         * read directly, and shorter bodies are also allowed a Base64 fallback.
         */
        private const val MAX_BODY_SIZE = 30000L
        /**
         * Compared by exact equality against the whole lowercased content type. A value carrying
         * parameters, such as a charset suffix, therefore does not match.
         */
        private val WHITE_LISTED_MTS = listOf("application/json", "application/vnd.apple.mpegurl")

        /**
         * Interface capaz de ler um corpo, codificado em UTF8 ou em Base64
         */
        interface BodyBridge {
            fun readBase64(): String?
            fun contentLength(): Long
            fun readUTF8(): String?
        }

        /**
         * Ao comando uma estratégia de corpo :
         * 1) Se o tamanho for menor que MAX_BODY_SIZE, leia-o diretamente
         * 2) Se o tipo de conteúdo estiver na lista branca ou o tamanho *não* for excessivamente grande,
         * codifique-o em Base64
         * 3) Se nenhuma das condições acima corresponder, ignore o drop.
         **/
        private fun fillDicWithBody(
            json: JSONObject,
            contentType: String,
            bridge: BodyBridge?
        ) {
            // An absent bridge or a declared length of 0 leaves the record with no body keys at
            // all. An unknown length, which OkHttp reports as -1, passes this check.
            if (bridge == null || bridge.contentLength() == 0L)
                return

            // Records the declared length even when the body itself is later dropped. This value
            // can be -1 when the length is unknown.
            json.put("body-length", bridge.contentLength())

            (if (bridge.contentLength() < MAX_BODY_SIZE) bridge.readUTF8() else null)
                ?.also { json.put("body", it).put("body-encoding", "direct") }
                ?: run {
                    // This branch is reached either because the length is at least MAX_BODY_SIZE
                    // or because the UTF-8 read returned null. For example, 50000 bytes of
                    // "application/json" is stored as b64, 50000 bytes of another type is marked
                    // deleted, and a 100-byte body whose UTF-8 read failed is retried as Base64.
                    val sentWb64 =
                        WHITE_LISTED_MTS.contains(contentType.lowercase(Locale.getDefault())) || bridge.contentLength() < MAX_BODY_SIZE
                    if (sentWb64) {
                        // If readBase64 returns null, Android's JSONObject.put removes the "body"
                        // key. The record then keeps "body-encoding" as "b64" but carries no body.
                        json.put("body", bridge.readBase64()).put("body-encoding", "b64")
                    } else {
                        json.put("body-encoding", "deleted")
                    }
                }
        }

        /**
         * The id lets a response record built by responseDicFrom be paired with this request
         * record when both use the same value.
         */
        private fun requestDicFrom(request: Request, id: String): JSONObject {
            val json = JSONObject()
            json.put("type", "Request")
            json.put("id", id)
            json.put("url", request.url.toString())
            json.put("method", request.method)

            // Headers
            json.put("headers", headersToJObject(request.headers))

            // Body
            val bridge = RequestBodyBridge.create(request)
            // The content type comes from the request body, so a request without a body gets
            // "N/A". Because the bridge is also null in that case, no body fields are written.
            fillDicWithBody(json, request.body?.contentType()?.toString() ?: "N/A", bridge)

            return json
        }

        /**
         * Mirrors requestDicFrom for a response. It adds the status code, and rematchId is stored
         * as "id" so the response record can share its request's id.
         */
        internal fun responseDicFrom(
            rematchId: String,
            url: String,
            response: Response
        ): JSONObject {
            val json = JSONObject()
            json.put("type", "Response")
            json.put("id", rematchId)
            json.put("url", url)
            json.put("code", response.code)

            // Headers
            json.put("headers", headersToJObject(response.headers))

            // Body
            val bridge = runCatching {
                // peekBody copies the bytes without consuming the response's own source, so the
                // response can still be read afterwards. Any failure here is caught by runCatching
                // and turns into a null bridge, so the record has no body.
                val body = response.peekBody(Long.MAX_VALUE)
                when {
                    // An empty peeked body is treated like an absent one, and fillDicWithBody then
                    // skips the body fields.
                    body.contentLength() == 0L -> null
                    else -> object : BodyBridge {
                        // Each read goes through body.bytes() on the peeked copy. A failure is
                        // turned into null rather than thrown.
                        override fun readBase64(): String? = runCatching {
                            Base64.encodeToString(body.bytes(), Base64.DEFAULT)
                        }.getOrNull()

                        override fun contentLength(): Long = body.contentLength()

                        override fun readUTF8(): String? = runCatching {
                            String(body.bytes())
                        }.getOrNull()
                    }
                }
            }.getOrNull()

            // Unlike requestDicFrom, the content type here is read from the response headers
            // through the contentType helper, falling back to "N/A".
            fillDicWithBody(json, response.contentType() ?: "N/A", bridge)
            return json
        }

        /**
         * Headers.names() yields each name once, and headers[name] returns the last value for that
         * name, so repeated headers collapse to their final value.
         */
        private fun headersToJObject(headers: Headers): JSONObject {
            return JSONObject().apply {
                headers.names().forEach { put(it, headers[it]) }
            }
        }

        /**
         * Implementação de BodyBridge capaz de ler o conteúdo de uma requisição
         */
        class RequestBodyBridge private constructor(private val body: RequestBody) :
            BodyBridge {
            /**
             * Writes the body into a fresh okio Buffer on every call. This makes readUTF8 and
             * readBase64 independent reads, and any I/O failure is turned into null.
             */
            override fun readBase64(): String? = runCatching {
                val b = Buffer()
                body.writeTo(b)
                Base64.encodeToString(b.readByteArray(), Base64.DEFAULT)
            }.getOrNull()

            override fun readUTF8(): String? = runCatching {
                val b = Buffer()
                body.writeTo(b)
                b.readUtf8()
            }.getOrNull()

            companion object {
                fun create(req: Request): RequestBodyBridge? {
                    return req.body?.let { RequestBodyBridge(it) }
                }
            }

            /**
             * May be -1 when the body does not declare its length. fillDicWithBody then takes the
             * direct-read path, because -1 is below MAX_BODY_SIZE.
             */
            override fun contentLength(): Long = body.contentLength()
        }

        /**
         * Returns null when QA_ENABLED is false and the builder is left untouched. Otherwise it
         * returns the same builder with one interceptor added, since addInterceptor returns the
         * builder.
         */
        fun registerQAHTTPInterceptorIfRelevant(clientBuilder: OkHttpClient.Builder): OkHttpClient.Builder? {
            return if (!QA_ENABLED) null else clientBuilder.addInterceptor { chain ->

                val reqId = UUID.randomUUID().toString()
                val request = chain.request()

                // Log the request if it is relevant
                QALogging.forQA(LogLevel.DEBUG, {
                    // The request is logged before proceed, together with a random UUID that is
                    // fresh for each call. The record is only built if forQA invokes the lambda.
                    QALogging.HTTP.run { requestDicFrom(request, reqId) }
                }, LogScope.QA)

                // Pass the request down the chain
                val response = chain.proceed(request)

                // The whole response body is pulled into memory here. Because bytes() consumes the
                // original body, the response is rebuilt from those bytes so that later readers
                // still get the content.
                QALogging.HTTP.run {
                    val body = readBody(response)
                    cloneResponseIfNeeded(response, body)
                }
            }
        }

        /**
         * Rebuilds the response around the read bytes and keeps the original body's media type.
         * When there was no body to read, the original response is returned unchanged.
         */
        private fun cloneResponseIfNeeded(response: Response, body: ByteArray?): Response {
            return body?.let {
                return@let response.newBuilder()
                    .body(body.toResponseBody(response.body?.contentType())).build()
            } ?: response
        }

        /**
         * Reads and closes the response body in full, so its size is bounded only by the response.
         * Returns null when the response has no body.
         */
        private fun readBody(response: Response): ByteArray? {
            return response.body?.bytes()
        }
    }

    internal object Signaling {
        enum class SignalingMsgType(val value: String) {
            OPEN("open"),
            ERROR("error"),
            SEND("send"),
            RECV("recv"),
            CLOSE("close");

            /**
             * Produces {"signaling": {"type", "url", "data"}}. For example, SEND with url u and
             * data "x" gives a signaling object with type "send", url u and data "x".
             */
            fun makeWithUrlNData(url: String, data: String?): JSONObject {
                val signaling = JSONObject().also {
                    it.put("type", value)
                    it.put("url", url)
                    // A null data leaves the "data" key out, so only "type" and "url" remain.
                    data?.let { d -> it.put("data", d) }
                }
                return JSONObject().also { rDic ->
                    rDic.put("signaling", signaling)
                }
            }
        }

        /**
         * The serializer is only constructed the first time a signaling message is actually
         * decoded for a record.
         */
        private val serializer by lazy { MessageSerializer(SdpEncoder()) }

        /**
         * Only OFFER and ANSWER have names of their own; every other connection type is reported
         * as "unknown".
         */
        private fun qaValue(type: SignalingMessages.ConnectionMessage.Type): String {
            return when (type) {
                SignalingMessages.ConnectionMessage.Type.OFFER -> "offer"
                SignalingMessages.ConnectionMessage.Type.ANSWER -> "answer"
                else -> "unknown"
            }
        }

        /**
         * Decodes a binary signaling message into a JSON summary string. The SDP text is stored
         * under "decodedSDPIPV4", and "hasSdp" tells whether it was present.
         */
        private fun deserializedMessageAsUTF8JsonString(source: ByteString?): String {

            // A null source throws inside runCatching, and a decode failure does the same. Both
            // yield a null message, and calling toString on that null returns the four-character
            // text "null" rather than failing.
            return runCatching { serializer.deserialize(source!!) }.getOrNull()
                ?.let { message ->
                    JSONObject().also {
                        it.put("type", qaValue(message.type))
                        it.put("senderID", message.senderId)
                        it.put("connectionID", message.connectionId)
                        it.put("accepted", message.accepted)
                        it.put("hasSdp", message.sdp != null)
                        it.put("decodedSDPIPV4", message.sdp)
                    }
                }.toString()
        }

        /**
         * The data builder is crossinline and only runs inside the jsonable lambda, so it is never
         * evaluated while QA_ENABLED is false.
         */
        inline fun logSignalingMessage(
            type: SignalingMsgType,
            url: String,
            crossinline data: () -> JSONObject
        ) {
            forQA(LogLevel.INFO, { type.makeWithUrlNData(url, data().toString()) }, LogScope.QA)
        }

        /**
         * Logs the raw response text as the data. string() reads and closes the body, so the
         * response body cannot be read again after this record is built. A null response, or a
         * failed read, leaves the "data" key out.
         */
        fun logSignalingMessage(type: SignalingMsgType, url: String, response: Response?) {
            forQA(LogLevel.INFO, {
                type.makeWithUrlNData(
                    url,
                    runCatching { response?.body?.string() }.getOrNull()
                )
            }, LogScope.QA)
        }

        /**
         * Logs a binary signaling frame as its decoded summary. An undecodable or null source is
         * recorded as the text "null".
         */
        fun logSignalingMessage(type: SignalingMsgType, url: String, source: ByteString?) {
            forQA(LogLevel.INFO, {
                type.makeWithUrlNData(url, deserializedMessageAsUTF8JsonString(source))
            }, LogScope.QA)
        }
    }

    internal object P2P {
        /**
         * Wraps every peer event as {"rtc": {id, remotePeerId, role, type, value}}. The value
         * builder is crossinline and is only evaluated when forQA runs jsonable.
         */
        private inline fun log(channel: PeerDataChannel, type: String, crossinline value: () -> String) {
            val jsonable = {
                JSONObject().also {
                    it.put(
                        "rtc", JSONObject()
                            .put("id", channel.connectionNumber)
                            .put("remotePeerId", channel.remotePeerId)
                            .put("role", role(channel))
                            .put("type", type)
                            .put("value", value())
                    )
                }
            }
            forQA(LogLevel.INFO, jsonable, LogScope.QA)
        }

        internal enum class SDPType(val qaValue: String) {
            LOCAL_NAKED("local_naked"),
            LOCAL_FULL("local_full"),
            REMOTE("remote")
        }

        /**
         * The value field is itself a JSON string holding the SDP kind and the full SDP text, not
         * a nested object.
         */
        internal fun logSDP(pdc: PeerDataChannel, sdpType: SDPType, sdp: String) {
            log(pdc, EventType.NEW_SDP_SET.value) {
                JSONObject().put("type", sdpType.qaValue).put("sdp", sdp).toString()
            }
        }

        internal fun logIceCandidateChange(
            pdc: PeerDataChannel,
            generated: Boolean,
            candidate: IceCandidate
        ) {
            // A true generated flag records the candidate as generated, and false records it as
            // removed. The record includes the candidate's server URL and its SDP line.
            val eventType = (if (generated) EventType.ICE_CANDIDATE_GENERATED else EventType.ICE_CANDIDATE_REMOVED).value
            log(pdc, eventType) {
                JSONObject().put("stun", candidate.serverUrl).put("candidate", candidate.sdp).toString()
            }
        }

        internal fun logP2PMessageReceived(pdc: PeerDataChannel, buffer: DataChannel.Buffer) {
            logP2PMessageIfRelevant(pdc, false, buffer)
        }

        internal fun logP2PMessageSend(pdc: PeerDataChannel, buffer: DataChannel.Buffer) {
            logP2PMessageIfRelevant(pdc, true, buffer)
        }

        /**
         * Only binary buffers with at least one byte are logged; text frames and empty frames
         * produce no record.
         */
        private fun logP2PMessageIfRelevant(
            channel: PeerDataChannel,
            send: Boolean,
            buffer: DataChannel.Buffer
        ) {
            // duplicate shares the bytes but has its own position and limit. Rewinding and later
            // reads therefore never move the caller's buffer, and the whole frame is decoded from
            // offset 0.
            buffer.takeIf { it.binary }
                ?.data
                ?.duplicate()
                ?.also { it.rewind() }
                ?.takeIf { it.remaining() != 0 }
                ?.also { logP2PMessage(channel, send, it) }
        }

        /**
         * Decodes one protocol message into a record named by makeMessageEventType. Any exception
         * while building the JSON makes the value the text "serialization failed" instead.
         */
        private fun logP2PMessage(channel: PeerDataChannel, send: Boolean, buffer: ByteBuffer) {
            // The type is read outside the value lambda, because it is also needed to build the
            // event name passed to log.
            val type = buffer.getMessageType()
            log(channel, EventType.makeMessageEventType(send, type)) {
                // Each known message type adds its own fields after the common "type" field.
                // UNRECOGNIZED and any other type add none.
                runCatching {
                    JSONObject().also { json ->
                        json.put("type", type.qaEventType())
                        when (type) {
                            P2PProtocolMessages.MessageType.INFO -> buffer.asInfo().apply {
                                json.put("analyticsToken", analyticsToken)
                                json.put("platform", platform)
                                json.put("property", property)
                                json.put("uaName", uaName)
                                json.put("uaOs", uaOs)
                            }

                            P2PProtocolMessages.MessageType.HAS_SEGMENT_REQUEST -> buffer.asHasSegmentRequest().apply {
                                json.put("segment", segment)
                                json.put("track", track)
                            }

                            P2PProtocolMessages.MessageType.HAS_SEGMENT_ANSWER -> buffer.asHasSegmentAnswer().apply {
                                json.put("hasSegmentInfo", hasSegmentInfo())

                                if (hasSegmentInfo()) segmentInfo.apply {
                                    val segmentInfoJson = JSONObject()
                                    segmentInfoJson.put("isTrusted", isTrusted)
                                    segmentInfoJson.put("track", track)
                                    segmentInfoJson.put("segment", segment)
                                    segmentInfoJson.put("hash", hash)
                                    segmentInfoJson.put("size", size)
                                    json.put("segmentInfo", segmentInfoJson)
                                }
                            }
                            P2PProtocolMessages.MessageType.CHUNKS_REQUEST -> buffer.asChunksRequest().apply {
                                json.also {
                                    it.put("track", track)
                                    it.put("segment", segment)
                                    it.put("requestID", requestId)
                                    it.put("chunkBatch", chunkBatch)
                                    it.put("isSafe", isSafe)
                                }
                            }
                            P2PProtocolMessages.MessageType.HEARTBEAT -> buffer.asHeartbeat().apply {
                                json.put("track", track)
                            }

                            P2PProtocolMessages.MessageType.CHUNK_MISSED,
                            P2PProtocolMessages.MessageType.CHUNK -> {
                                // The byte order change applies only to the duplicate, so the two
                                // shorts are read little-endian from wherever getMessageType left
                                // the position.
                                buffer.order(ByteOrder.LITTLE_ENDIAN)
                                json.put("requestId", buffer.short)
                                json.put("index", buffer.short)
                            }
                            else -> Unit
                        }
                        // CHUNK records carry only requestId and index. Every other type also gets
                        // a "raw" field with the whole frame in Base64.
                        when (type) {
                            P2PProtocolMessages.MessageType.CHUNK -> {
                                //Avoid logging CHUNKS
                            }
                            else -> {
                                // The rewind is needed because the field reads above advanced the
                                // position. Without it, "raw" would miss the leading bytes of the
                                // frame.
                                buffer.rewind()
                                // An array-backed buffer is copied straight from its backing
                                // array, shifted by arrayOffset. For example, with offset 4 and
                                // limit 10 the copy covers indices 4 to 14. Other buffers are read
                                // with get into a new array.
                                val remaining = if (buffer.hasArray()) buffer.array().copyOfRange(
                                    buffer.arrayOffset() + buffer.position(),
                                    buffer.arrayOffset() + buffer.limit()
                                )
                                else ByteArray(buffer.remaining()).also { buffer.get(it) }
                                json.put(
                                    "raw",
                                    Base64.encodeToString(remaining, Base64.DEFAULT)
                                )
                            }
                        }
                    }
                }
                    .getOrElse { "serialization failed" }
                    .toString()
            }
        }


        /**
         * Answer channels report ANSWERER, and offer channels along with any other PeerDataChannel
         * subtype report OFFERER.
         */
        private fun role(peerDataChannel: PeerDataChannel): Role {
            return when (peerDataChannel) {
                is AnswerPeerDataChannel -> Role.ANSWERER
                is OfferPeerDataChannel -> Role.OFFERER
                else -> Role.OFFERER
            }
        }

        enum class Role(val value: String) {
            OFFERER("offerer"),
            ANSWERER("answerer")
        }

        /**
         * This and the following qaEventType mappings list every enum constant with no else
         * branch. A constant added to any of these enums must be mapped here before the when
         * expression compiles again.
         */
        fun DataChannel.State.qaEventType(): String {
            return when (this) {
                DataChannel.State.CONNECTING -> "connecting"
                DataChannel.State.OPEN -> "open"
                DataChannel.State.CLOSING -> "closing"
                DataChannel.State.CLOSED -> "closed"
            }
        }

        fun PeerConnection.SignalingState.qaEventType(): String {
            return when (this) {
                PeerConnection.SignalingState.STABLE -> "stable"
                PeerConnection.SignalingState.HAVE_LOCAL_OFFER -> "have-local-offer"
                PeerConnection.SignalingState.HAVE_LOCAL_PRANSWER -> "have-local-pr-answer"
                PeerConnection.SignalingState.HAVE_REMOTE_OFFER -> "have-remote-offer"
                PeerConnection.SignalingState.HAVE_REMOTE_PRANSWER -> "have-remote-pr-answer"
                PeerConnection.SignalingState.CLOSED -> "closed"
            }
        }

        fun PeerConnection.IceConnectionState.qaEventType(): String {
            return when (this) {
                PeerConnection.IceConnectionState.NEW -> "new"
                PeerConnection.IceConnectionState.CHECKING -> "checking"
                PeerConnection.IceConnectionState.CONNECTED -> "connected"
                PeerConnection.IceConnectionState.COMPLETED -> "completed"
                PeerConnection.IceConnectionState.FAILED -> "failed"
                PeerConnection.IceConnectionState.DISCONNECTED -> "disconnected"
                PeerConnection.IceConnectionState.CLOSED -> "closed"
            }
        }

        fun PeerConnection.IceGatheringState.qaEventType(): String {
            return when (this) {
                PeerConnection.IceGatheringState.NEW -> "new"
                PeerConnection.IceGatheringState.GATHERING -> "gathering"
                PeerConnection.IceGatheringState.COMPLETE -> "complete"
            }
        }

        /**
         * These names also form the suffix of P2P message event types built by
         * makeMessageEventType.
         */
        fun P2PProtocolMessages.MessageType.qaEventType(): String {
            return when (this) {
                P2PProtocolMessages.MessageType.HEARTBEAT -> "msgHeartbeat"
                P2PProtocolMessages.MessageType.INFO -> "msgInfo"
                P2PProtocolMessages.MessageType.HAS_SEGMENT_REQUEST -> "msgHasSegmentRequest"
                P2PProtocolMessages.MessageType.HAS_SEGMENT_ANSWER -> "msgHasSegmentAnswer"
                P2PProtocolMessages.MessageType.CHUNKS_REQUEST -> "msgChunksRequest"
                P2PProtocolMessages.MessageType.CHUNK_MISSED -> "msgChunkMissed"
                P2PProtocolMessages.MessageType.CHUNK -> "msgChunk"
                P2PProtocolMessages.MessageType.UNRECOGNIZED -> "msgUnknown"
            }
        }

        /**
         * Each logState overload records a state change under its own EventType, with the state's
         * mapped string as the value.
         */
        internal fun logState(pdc: PeerDataChannel, state: PeerConnection.SignalingState) {
            log(pdc, EventType.SIGNALING_STATE_CHANGE.value) { state.qaEventType() }
        }

        internal fun logState(pdc: PeerDataChannel, state: DataChannel.State) {
            log(pdc, EventType.DATA_CHANNEL_STATE_CHANGE.value) { state.qaEventType() }
        }

        internal fun logState(pdc: PeerDataChannel, state: PeerConnection.IceGatheringState) {
            log(pdc, EventType.ICE_GATHERING_STATE_CHANGE.value) { state.qaEventType() }
        }

        internal fun logState(pdc: PeerDataChannel, state: PeerConnection.IceConnectionState) {
            log(pdc, EventType.ICE_CONNECTION_STATE_CHANGE.value) { state.qaEventType() }
        }


        internal enum class EventType(val value: String) {
            ICE_CONNECTION_STATE_CHANGE("iceConnectionStateChange"),
            SIGNALING_STATE_CHANGE("signalingStateChange"),
            DATA_CHANNEL_STATE_CHANGE("dataChannelStateChange"),
            ICE_GATHERING_STATE_CHANGE("iceGatheringStateChange"),
            ICE_CANDIDATE_GENERATED("iceCandidateGenerated"),
            ICE_CANDIDATE_REMOVED("iceCandidateRemoved"),
            NEW_SDP_SET("newSDPSet");

            companion object {
                /**
                 * Joins the direction and the message name, so sending a HEARTBEAT gives
                 * "rtcSend.msgHeartbeat" and receiving a CHUNK gives "rtcRecv.msgChunk".
                 */
                fun makeMessageEventType(send: Boolean, type: P2PProtocolMessages.MessageType): String {
                    return "rtc${if (send) "Send" else "Recv"}.${type.qaEventType()}"
                }
            }
        }
    }

    internal object Analytics {
        /**
         * Checks the analytics subtype in the order listed, so an object matching several types
         * takes the first match. Unlisted types report "unknown".
         */
        private fun toQaValue(analytics: io.dravoza.dna.core.analytics.Analytics): String {
            return when (analytics) {
                is ConnectionAnalytics -> "connection"
                is ControlAnalytics -> "control"
                is EndSessionAnalytics -> "end"
                is StatsAnalytics -> "stats"
                is SupportAnalytics -> "support"
                is TrafficAnalytics -> "traffic"
                else -> "unknown"
            }
        }

        /**
         * Records the analytics type with the request body read as UTF-8. When there is no body or
         * the read fails, put with null drops "data", leaving only "type".
         */
        fun logAnalytics(type: io.dravoza.dna.core.analytics.Analytics, request: Request) {
            val jsonable = {
                JSONObject().put(
                    "analytics",
                    JSONObject().put("type", toQaValue(type)).put(
                        "data",
                        HTTP.RequestBodyBridge.create(request)?.readUTF8()
                    )
                )
            }
            forQA(LogLevel.INFO, jsonable, LogScope.QA)
        }
    }

    internal object Media {
        /**
         * Exhaustive over PlaybackState, mapping each state to a capitalised name. Note that
         * PAUSING is reported as "Paused".
         */
        private fun qaValue(state: PlaybackState): String {
            return when (state) {
                PlaybackState.IDLE -> "Idle"
                PlaybackState.BUFFERING -> "Buffering"
                PlaybackState.PLAYING -> "Playing"
                PlaybackState.SEEKING -> "Seeking"
                PlaybackState.PAUSING -> "Paused"
                PlaybackState.ENDED -> "Ended"
            }
        }

        /**
         * Produces {"media": {"state": name}}, built only when forQA runs the lambda.
         */
        fun logPlaybackState(state: PlaybackState) {
            val jsonable = { JSONObject().put("media", JSONObject().put("state", qaValue(state))) }
            forQA(LogLevel.INFO, jsonable, LogScope.QA)
        }
    }
}
