/*
 * Holds a label and a list of program items read from the "replay-radio" JSON key.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both fields may be null, and the list is a var, so it can be replaced after binding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LatestAudioResponse(
        @JsonProperty("label") val label: String?,
        @JsonProperty("replay-radio") var replayRadio: List<ProgramItem>?)
