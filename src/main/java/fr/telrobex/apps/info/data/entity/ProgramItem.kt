/*
 * Holds one program entry mapped from JSON by Jackson. Every property is nullable, and keys not
 * declared here are skipped instead of failing the read.
 */
package fr.telrobex.apps.info.data.entity

import fr.telrobex.apps.info.data.entity.templateContent.ThumbnailContentResponse
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Three JSON keys are stored under other Kotlin names: firstPublicationDate becomes
 * publicationDate, lastPublicationDate becomes editionDate, and medias becomes thumbnails. Code
 * reading this class must use the Kotlin names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProgramItem(
    @JsonProperty("id") val id: Int?,
    @JsonProperty("title") val title: String?,
    @JsonProperty("titleHighlight") val titleHighlight: String?,
    @JsonProperty("description") val description: String?,
    @JsonProperty("urlPage") val urlPage: String?,
    @JsonProperty("firstPublicationDate") val publicationDate: Long?,
    @JsonProperty("lastPublicationDate") val editionDate: Long?,
    @JsonProperty("streamID") val streamID: String?,
    @JsonProperty("internal") val internal: Int?,
    @JsonProperty("sharedUrl") val sharedUrl: String?,
    @JsonProperty("url") val url: String?,
    @JsonProperty("medias") val thumbnails: List<ThumbnailContentResponse>?,
    @JsonProperty("type") val type: String?
)
