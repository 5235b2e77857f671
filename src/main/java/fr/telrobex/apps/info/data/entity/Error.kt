/*
 * Holds one error record read from JSON, where the payload's "error" key becomes the message
 * property.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys other than these four are ignored instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Error(
        @JsonProperty("id") val id: String,
        @JsonProperty("code") val code: String,
        @JsonProperty("type") val type: String,
        @JsonProperty("error") val message: String)
