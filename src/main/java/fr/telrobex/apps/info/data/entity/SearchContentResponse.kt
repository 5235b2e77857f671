package fr.telrobex.apps.info.data.entity

import md.JsonIgnoreProperties
import md.JsonProperty

/**
 * Only the "results" key is read. Contents is mutable and stays null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchContentResponse(
    @JsonProperty("results")
    var contents: List<SearchContentItem>?
)
