/*
 * Jackson-mapped nested program object that keeps only its label and ignores every other JSON
 * field.
 */
package fr.telrobex.apps.info.data.widget.tv

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Program(
    @JsonProperty("label")
    val label: String?
)
