/*
 * Holds a live-stream entry read from JSON by Jackson, with both fields nullable and defaulting to
 * null.
 */
package fr.telrobex.apps.info.data.entity.contentdetail.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The url property is filled from the JSON "type" key, not from a "url" key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MediaLiveStreamResponse(
    @param:JsonProperty("id")
    val id: Int? = null,

    @param:JsonProperty("type")
    val url: String? = null
)
