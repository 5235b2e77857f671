/*
 * Maps one entry of the Vignette picture list to its name and url.
 */
package fr.telrobex.apps.info.data.worldCup.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Other JSON keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PictureResponse(
    @JsonProperty("name") val name: String?,
    @JsonProperty("url") val url: String?,
)
