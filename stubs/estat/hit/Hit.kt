// Stand-in for the eStat streaming measurement SDK's core (not served by the registry): only the
// members that its streaming tag in src/main/java (app/tagger, app/tracking/session, ...) calls.
package hit

import android.net.Uri
import app.streamtag.UserInfoProvider
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import measurement.PlaybackState
import model.EventSource
import response.AuthResponse
import response.SessionType
import auth.AuthMode
import types.TransmissionType

/**
 * One hit of a session: the event and the parameters of the user and the environment at that
 * time, sent as a GET to the session's URI. Kept as JSON while the network is away.
 */
class Hit(
    val serial: String,
    val parameters: Map<String, String>,
    val event: PlayerEvent,
    val uri: Uri,
    var authResponse: AuthResponse,
) {
    var id: Long = 0
    var timestamp: Long = System.currentTimeMillis()

    constructor(
        user: UserInfoProvider,
        environment: Map<HitParameter, String>,
        event: PlayerEvent,
        uri: Uri,
        eventIndex: Int,
        position: Int,
        authResponse: AuthResponse,
        transmissionType: TransmissionType,
    ) : this(user.serial, LinkedHashMap<String, String>().apply {
        environment.forEach { (key, value) -> put(key.key, value) }
        user.labels.forEach { (key, value) -> put(key.key, value) }
        put("serial", user.serial)
        put("stream", user.streamName)
        put("type", user.streamingType.name)
        put("consent", user.consentType.name)
        put("state", event.playbackState.name)
        put("source", event.eventSource.name)
        put("index", eventIndex.toString())
        put("position", position.toString())
        event.duration?.let { put("duration", it.toString()) }
        put("transmission", transmissionType.value)
    }, event, uri, authResponse)

    val urlString: String
        get() = uri.buildUpon().apply {
            parameters.forEach { (key, value) -> appendQueryParameter(key, value) }
            appendQueryParameter("cmsvi", authResponse.cmsvi)
        }.build().toString()

    fun label() = "${authResponse.cmsvi}/${parameters["index"]} ${event.playbackState}"

    companion object {
        fun serializer(): KSerializer<Hit> = HitSerializer
    }

    private object HitSerializer : KSerializer<Hit> {
        override val descriptor = buildClassSerialDescriptor("hit.Hit")

        override fun serialize(encoder: Encoder, value: Hit) {
            val auth = value.authResponse
            (encoder as JsonEncoder).encodeJsonElement(buildJsonObject {
                put("serial", value.serial)
                put("uri", value.uri.toString())
                put("parameters", JsonObject(value.parameters.mapValues { JsonPrimitive(it.value) }))
                put("position", value.event.position)
                put("duration", value.event.duration)
                put("state", value.event.playbackState.name)
                put("source", value.event.eventSource.name)
                put("cmsvi", auth.cmsvi)
                put("sessionType", auth.sessionType.name)
                put("connectedUri", auth.connectedUri.toString())
                put("disconnectedUri", auth.disconnectedUri.toString())
                put("authMode", auth.authMode.name)
            })
        }

        override fun deserialize(decoder: Decoder): Hit {
            val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
            fun text(key: String) = json.getValue(key).jsonPrimitive.content
            val serial = text("serial")
            val event = PlayerEvent(
                json.getValue("position").jsonPrimitive.int,
                json["duration"]?.jsonPrimitive?.content?.toIntOrNull(),
                PlaybackState.valueOf(text("state")),
                EventSource.valueOf(text("source")),
            )
            val auth = AuthResponse(text("cmsvi"), SessionType.valueOf(text("sessionType")), Uri.parse(text("connectedUri")),
                Uri.parse(text("disconnectedUri")), AuthMode.valueOf(text("authMode")), serial)
            val parameters = json.getValue("parameters").jsonObject.mapValues { it.value.jsonPrimitive.content }
            return Hit(serial, parameters, event, Uri.parse(text("uri")), auth)
        }
    }
}
