/*
 * Maps one element of the items array to its id, name, index and nested values.
 */
package fr.telrobex.apps.info.data.worldCup.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key values is read into the field named item, and other keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WorldCupItems(
    @JsonProperty("id") val id: String?,
    @JsonProperty("name") val name: String?,
    @JsonProperty("index") val index: Int?,
    @JsonProperty("values") val item: ItemValuesResponse?
)
