/*
 * Maps a content notification, including its list of media, from JSON into an immutable value.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable, so a notification missing any key still deserializes. The JSON keys
 * createDate and modifyDate fill the first and last publication dates, and internal accepts any
 * JSON shape.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentNotification (
        @JsonProperty("id")
        val id: Int?,
        @JsonProperty("title")
        val title: String?,
        @JsonProperty("titleHighlight")
        val titleHighlight: String?,
        @JsonProperty("description")
        val description: String?,
        @JsonProperty("createDate")
        val firstPublicationDate: Long?,
        @JsonProperty("modifyDate")
        val lastPublicationDate: Long?,
        @JsonProperty("url")
        val url: String?,
        @JsonProperty("sharedUrl")
        val sharedUrl: String?,
        @JsonProperty("type")
        val type: String?,
        @JsonProperty("internal")
        val internal: Any?,
        @JsonProperty("medias")
        val medias: List<NotificationMedia>?)
