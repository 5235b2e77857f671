/*
 * Maps the values object of one item, whose JSON keys are French labels, into fields that are all
 * nullable.
 */
package fr.telrobex.apps.info.data.worldCup.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys not listed here are ignored, and Vignette holds a list of pictures.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ItemValuesResponse(
    @JsonProperty("Titre long") val title: String?,
    @JsonProperty("Sous-titre (facultatif)") val subTitle: String?,
    @JsonProperty("url") val url: String?,
    @JsonProperty("Vignette") val vignette: List<PictureResponse>?
)
