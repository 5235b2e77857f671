/*
 * Holds one city search result as Jackson maps it from JSON; every field is nullable, so a missing
 * key leaves that field null.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchCityItemResponse(
    @JsonProperty("name")
    val name: String?,
    @JsonProperty("code")
    val code: String?,
    @JsonProperty("location")
    val location: String?,
    @JsonProperty("zipCodes")
    val zipCodes: List<String>?
)
