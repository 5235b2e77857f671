/*
 * Maps one page of comments from JSON: paging state plus edges, each pairing a cursor with a node.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Comment(
    @JsonProperty("pageInfo")
    val pageInfo: PageInfo,
    @JsonProperty("edges")
    val edges: List<Edge>)
