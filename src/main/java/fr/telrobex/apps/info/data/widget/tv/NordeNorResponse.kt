/*
 * Jackson-mapped item of the TV schedule reply: title, nested program and broadcast start and end
 * timestamps, with unknown JSON fields ignored.
 */
package fr.telrobex.apps.info.data.widget.tv

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class NordeNorResponse(
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("program")
    val program: Program,
    @JsonProperty("broadcast_begin_date")
    val startTimeStamp: Long?,
    @JsonProperty("broadcast_end_date")
    val endTimeStamp: Long?
)
