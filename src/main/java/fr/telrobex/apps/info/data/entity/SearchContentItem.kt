/*
 * Maps one content search result from JSON with Jackson; every field is nullable, so an absent key
 * yields null for that field.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Several keys bind to other names: firstPublicationDate to publicationDate, lastPublicationDate
 * to editionDate, medias to thumbnails, and internal is kept untyped as Any?.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchContentItem(
    @JsonProperty("type")
    val type: String?,
    @JsonProperty("id")
    val id: Int?,
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("description")
    val description: String?,
    @JsonProperty("sharedUrl")
    val sharedUrl: String?,
    @JsonProperty("urlPage")
    val urlPage: String?,
    @JsonProperty("firstPublicationDate")
    val publicationDate: Long?,
    @JsonProperty("lastPublicationDate")
    val editionDate: Long?,
    @JsonProperty("url")
    val url: String?,
    @JsonProperty("medias")
    val thumbnails: List<Thumbnails>?,
    @JsonProperty("titleHighlight")
    val titleHighlight: String?,
    @JsonProperty("internal")
    val internal: Any?
)
