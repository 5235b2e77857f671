/*
 * Maps one JSON video entry to its identifiers, titles, page and share links, publication times
 * and a list of medias, each parsed as a ThumbnailContentResponse.
 */
package fr.telrobex.apps.info.data.entity.templateContent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped and every property is nullable, so a JSON null is accepted for any
 * field; embedded and internal stay plain Int values and both publication dates stay plain Long
 * values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VideoItem(
        @JsonProperty("embedded") val embedded: Int?,
        @JsonProperty("id") val id: Int?,
        @JsonProperty("title") val title: String?,
        @JsonProperty("titleHighlight") val titleHighlight: String?,
        @JsonProperty("description") val description: String?,
        @JsonProperty("urlPage") val urlPage: String?,
        @JsonProperty("firstPublicationDate") val firstPublicationDate: Long?,
        @JsonProperty("lastPublicationDate") val lastPublicationDate: Long?,
        @JsonProperty("threadDisqus") val threadDisqus: String?,
        @JsonProperty("streamID") val streamID: String?,
        @JsonProperty("internal") val internal: Int?,
        @JsonProperty("sharedUrl") val sharedUrl: String?,
        @JsonProperty("url") val url: String?,
        @JsonProperty("medias") val medias: List<ThumbnailContentResponse>?
)
