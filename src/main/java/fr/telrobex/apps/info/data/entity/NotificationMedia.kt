/*
 * Jackson reads a notification's media into a single nullable thumbnail URL, taken from the JSON
 * key "urlThumbnail".
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationMedia(
    @JsonProperty("urlThumbnail")
    val thumbnail: String?
)
