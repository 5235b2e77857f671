/*
 * One push alert item as read from JSON, shared by the breaking-news, live and marketing
 * responses; every field is nullable.
 */
package fr.telrobex.apps.info.data.entity.pushAlert

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The "internal" value is typed Any?, so Jackson keeps whichever JSON type arrives as it is.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PushAlertItemResponse(
    @JsonProperty("type")
    val type: String?,
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("url")
    val url: String?,
    @JsonProperty("idContent")
    val id: Int?,
    @JsonProperty("description")
    val description: String?,
    @JsonProperty("sharedUrl")
    val sharedUrl: String?,
    @JsonProperty("medias")
    val thumbnails: List<ThumbnailPushAlertResponse>?,
    @JsonProperty("internal")
    val internal: Any?
)
