/*
 * Maps one paging edge from JSON: a cursor string and the node it belongs to.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Edge(
    @JsonProperty("cursor")
    val cursor: String,
    @JsonProperty("node")
    val node: Node)
