/*
 * Describes one program as Jackson reads it from JSON, with every field optional and defaulting to
 * null.
 */
package fr.telrobex.info.data.model.program

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are ignored, and the label, url and sharedUrl keys feed name, streamUri and
 * url.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProgramResponse(
    @JsonProperty("callType") val callType: String? = null,
    @JsonProperty("slug") val slug: String? = null,
    @JsonProperty("label") val name: String? = null,
    @JsonProperty("url") val streamUri: String? = null,
    @JsonProperty("sharedUrl") val url: String? = null,
    @JsonProperty("channel") val channel: String? = null,
)
