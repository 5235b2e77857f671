/*
 * Maps a JSON media entry to its thumbnail address.
 */
package fr.telrobex.apps.info.data.entity.templateContent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key "urlThumbnail" fills property url.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ThumbnailContentResponse(
        @JsonProperty("urlThumbnail") val url: String?
)
