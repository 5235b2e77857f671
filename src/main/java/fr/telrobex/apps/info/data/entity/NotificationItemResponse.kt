/*
 * Raw notification record as Jackson reads it: id, numeric date and content are all nullable, and
 * unknown keys are ignored.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationItemResponse(
    @JsonProperty("id") val id: String?,
    @JsonProperty("date") val date: Long?,
    @JsonProperty("content") val content: ContentNotification?
)
