/*
 * Wraps one entry of "medias", keeping only its "urlThumbnail" string; other media fields are
 * ignored.
 */
package fr.telrobex.apps.info.data.entity.pushAlert

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ThumbnailPushAlertResponse(
    @JsonProperty("urlThumbnail")
    val url: String?
)
