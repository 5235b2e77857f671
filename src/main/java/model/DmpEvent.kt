/*
 * Models the DMP's activity payload, with Gson names as the endpoint spells them.
 */
package model

import com.google.gson.annotations.SerializedName

/** A user activity as the DMP's user_activities endpoint takes it. */
data class DmpEvent(
    @SerializedName("\$type") val type: String,
    @SerializedName("\$session_status") val sessionStatus: String,
    @SerializedName("\$user_agent_id") val userAgentId: String?,
    @SerializedName("\$ts") val ts: Long,
    @SerializedName("\$events") val events: List<Event>
) {
    /**
     * One event in the batch, with its own timestamp; Gson writes properties by each value's
     * runtime type.
     */
    data class Event(
        @SerializedName("\$event_name") val name: String,
        @SerializedName("\$ts") val ts: Long,
        @SerializedName("\$properties") val properties: Map<String, Any>
    )
}
