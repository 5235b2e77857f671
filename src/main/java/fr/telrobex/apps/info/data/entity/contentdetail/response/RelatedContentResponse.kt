/*
 * Holds one related-content link parsed from JSON by Jackson, with unknown keys ignored.
 */
package fr.telrobex.apps.info.data.entity.contentdetail.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A missing "idContent" key leaves id as 0, and a missing "internal" key leaves internalLink as
 * false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RelatedContentResponse(

	@JsonProperty("idContent") val id: Int = 0,
	@JsonProperty("title") val title: String? = null,
	@JsonProperty("url") val url: String? = null,
	@JsonProperty("internal") val internalLink: Boolean? = false,
	@JsonProperty("urlThumbnail") val urlThumbnail: String? = null,
    @JsonProperty("type") val type: String? = null,
)
