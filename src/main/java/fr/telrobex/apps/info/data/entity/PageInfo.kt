/*
 * Cursor paging info from JSON. The end cursor may be absent and defaults to null, while
 * hasNextPage is non-nullable.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PageInfo(
    @JsonProperty("endCursor")
    val endCursor: String? = null,
    @JsonProperty("hasNextPage")
    val hasNextPage: Boolean
)
