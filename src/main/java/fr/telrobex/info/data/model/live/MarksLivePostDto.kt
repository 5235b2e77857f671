/*
 * Holds one mark as read by Jackson: a type name plus optional attributes that default to null.
 */
package fr.telrobex.info.data.model.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MarksLivePostDto(
    @JsonProperty("type") var type: String,
    @JsonProperty("attrs") var attrs: MarkAttributesLivePostDto? = null
)
