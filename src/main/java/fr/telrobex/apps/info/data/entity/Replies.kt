/*
 * Pairs a list of Edge values with a PageInfo, read from the edges and pageInfo keys. Other keys
 * are ignored.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Replies(
    @JsonProperty("edges") val edges: List<Edge>,
    @JsonProperty("pageInfo") val pageInfo: PageInfo
)
