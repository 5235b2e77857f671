package fr.telrobex.apps.info.data.entity

import md.JsonIgnoreProperties
import md.JsonProperty

/**
 * Only "urlThumbnail" is read, and it is exposed as url.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Thumbnails(@JsonProperty("urlThumbnail") val url: String?)
