/*
 * Maps one content entry from JSON, with nested medias and bullets arrays parsed into
 * ThumbnailContentResponse and BulletItem lists in the same pass.
 */
package fr.telrobex.apps.info.data.entity.templateContent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored and missing ones leave null; medias fills thumbnails,
 * first/lastPublicationDate fill publicationDate/editionDate, and Any? internal accepts any JSON
 * value.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentItemResponse(
        @JsonProperty("type") val type: String?,
        @JsonProperty("listName") val listName: String?,
        @JsonProperty("id") val id: Int?,
        @JsonProperty("title") val title: String?,
        @JsonProperty("description") val description: String?,
        @JsonProperty("sharedUrl") val sharedUrl: String?,
        @JsonProperty("urlPage") val urlPage: String?,
        @JsonProperty("firstPublicationDate") val publicationDate: Long?,
        @JsonProperty("lastPublicationDate") val editionDate: Long?,
        @JsonProperty("url") val url: String?,
        @JsonProperty("medias") val thumbnails : List<ThumbnailContentResponse>?,
        @JsonProperty("bullets") val bullets: List<BulletItem>?,
        @JsonProperty("titleHighlight") val titleHighlight: String?,
        @JsonProperty("internal") val internal: Any?
)
