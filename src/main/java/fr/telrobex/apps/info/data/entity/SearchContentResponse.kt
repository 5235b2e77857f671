/*
 * Wraps the results array of a content search; contents stays null when the key is absent.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchContentResponse(
    @JsonProperty("results")
    var contents: List<SearchContentItem>?
)
