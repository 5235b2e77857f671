/*
 * Nests a TrackingCustomDetail under the key xtCustom beside an xtPage string, and both default to
 * null.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Null members are left out of the serialized output.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class TrackingDetail(
    @JsonProperty("xtCustom")
    private var custom: TrackingCustomDetail? = null,
    @JsonProperty("xtPage")
    private val page: String? = null
)
