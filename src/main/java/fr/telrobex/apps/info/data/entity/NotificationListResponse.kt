/*
 * Jackson-bound notification list response: every field is nullable, unknown keys are ignored, and
 * snake_case keys are mapped explicitly.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationListResponse(
    @JsonProperty("label") val label: String?,
    @JsonProperty("display_notification_reoptin") val reoptin: Int?,
    @JsonProperty("notifications") var notifications: List<NotificationItemResponse>?,
)
