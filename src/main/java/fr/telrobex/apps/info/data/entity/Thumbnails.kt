/*
 * Holds one media entry's thumbnail address, read from the urlThumbnail key into url.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Thumbnails(@JsonProperty("urlThumbnail") val url: String?)
