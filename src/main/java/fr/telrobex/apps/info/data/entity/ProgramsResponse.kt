package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The programmes list of the news API (stream/programs.json).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProgramsResponse(
    @JsonProperty("programs") val programs: List<Program> = emptyList()
)
