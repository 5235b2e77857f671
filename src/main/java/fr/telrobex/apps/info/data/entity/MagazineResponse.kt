/*
 * Jackson reads a label and its "replay-magazine" program list into this class and skips unknown
 * keys; replayMagazine is mutable and may be null.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MagazineResponse(
        @JsonProperty("label") val label: String?,
        @JsonProperty("replay-magazine") var replayMagazine: List<ProgramItem>?
)
