package fr.telrobex.apps.info.data.widget.tv

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * TvNordeNorDataEntity.from uses only the first entry of this list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TvNordeNorDataEnvelope(
    @JsonProperty("items")
    val response: List<NordeNorResponse>
)
