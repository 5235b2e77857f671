/*
 * Maps one sport topic entry read from JSON; its four fields are all declared non-nullable.
 */
package fr.telrobex.apps.info.data.entity.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are ignored, while the title, pushTag, accessibilityLabel and isActivated keys
 * fill the fields of the same names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SportTopicsResponse(
    @JsonProperty("title")
    val title: String,

    @JsonProperty("pushTag")
    val pushTag: String,

    @JsonProperty("accessibilityLabel")
    val accessibilityLabel: String,

    @JsonProperty("isActivated")
    val isActivated: Boolean
)
