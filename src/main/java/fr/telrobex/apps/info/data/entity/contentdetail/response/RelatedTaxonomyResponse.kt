/*
 * Holds one related taxonomy entry that Jackson reads from JSON. Every field is nullable and
 * defaults to null when its key is absent.
 */
package fr.telrobex.apps.info.data.entity.contentdetail.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped. JSON "url" fills streamUri while "sharedUrl" fills url, so the names
 * cross.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RelatedTaxonomyResponse(
    @JsonProperty("label")
    val name: String? = null,
    @JsonProperty("tagLive")
    val tagLive: String? = null,
    @JsonProperty("url")
    val streamUri: String? = null,
    @JsonProperty("sharedUrl")
    val url: String? = null,
    @JsonProperty("urlComplete")
    val urlComplete: String? = null,
)
