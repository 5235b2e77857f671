/*
 * Maps one entry of a content item's JSON bullets array; @JsonProperty binds each key, so some
 * Kotlin names differ from their JSON keys.
 */
package fr.telrobex.apps.info.data.entity.templateContent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped; idContent fills id, and internal, typed Any?, takes whatever JSON
 * value arrives.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BulletItem(
        @JsonProperty("type") val type: String?,
        @JsonProperty("title") val title: String?,
        @JsonProperty("titleHighlight") val titleHighlight: String?,
        @JsonProperty("url") val url: String?,
        @JsonProperty("idContent") val id: Int?,
        @JsonProperty("firstPublicationDate") val publicationDate: Long?,
        @JsonProperty("lastPublicationDate") val editionDate: Long?,
        @JsonProperty("urlThumbnail") val urlThumbnail: String?,
        @JsonProperty("internal") val internal: Any?
)
