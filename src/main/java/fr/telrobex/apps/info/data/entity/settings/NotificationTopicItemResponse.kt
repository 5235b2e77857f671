/*
 * Maps one customization item read from JSON, where every field except urlComplete is nullable.
 */
package fr.telrobex.apps.info.data.entity.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped, so extra fields sent by the server don't make deserialization
 * fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationTopicItemResponse(

    @JsonProperty("label")
    val label: String?,

    @JsonProperty("urlComplete")
    val urlComplete: String,

    @JsonProperty("vocal")
    val vocal: String?,

    @JsonProperty("description")
    val description: String?,

    @JsonProperty("isActivated")
    val isActivated: Boolean?
)
