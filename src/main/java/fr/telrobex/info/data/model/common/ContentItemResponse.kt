package fr.telrobex.info.data.model.common

import json.JsonName

/**
 * Every property is nullable, so callers must handle any missing field. The JSON keys "images",
 * "startTime" and "endTime" feed shuffleImages, mediaStartTime and mediaEndTime. Renaming a
 * property leaves its key unchanged. id is typed Any?, so callers must check its runtime type.
 * relateds and contents nest this same type to any depth.
 */
data class ContentItemResponse(
    @JsonName("id") val id: Any?,
    @JsonName("title") val title: String?,
    @JsonName("subTitle") val subTitle: String?,
    @JsonName("description") val description: String?,
    @JsonName("copyright") val copyright: String?,
    @JsonName("type") val type: String?,
    @JsonName("badge") val badge: String?,
    @JsonName("readingTime") val readingTime: String?,
    @JsonName("firstPublicationDate") val firstPublicationDate: String?,
    @JsonName("lastPublicationDate") val lastPublicationDate: String?,
    @JsonName("url") val url: String?,
    @JsonName("urlPage") val urlPage: String?,
    @JsonName("sharedUrl") val sharedUrl: String?,
    @JsonName("media") val media: List<MediaItemResponse>?,
    @JsonName("internal") val internal: Boolean?,
    @JsonName("relateds") val relateds: List<ContentItemResponse>?,
    @JsonName("broadcastDate") val broadcastDate: String?,
    @JsonName("duration") val duration: String?,
    @JsonName("images") val shuffleImages: List<ShuffleImagesResponse>?,
    @JsonName("label") val label: String?,
    @JsonName("backgroundUrl") val backgroundUrl: String?,
    @JsonName(value = "articleId") val articleId: String?,
    @JsonName(value = "taxonomyId") val taxonomyId: String?,
    @JsonName("contents") val contents: List<ContentItemResponse>?,
    @JsonName(value = "specifics") val specifics: ComponentItemSpecificResponse?,
    @JsonName(value = "radioLiveStream") val radioLiveStream: String?,
    @JsonName(value = "mediaUrl") val mediaUrl: String?,
    @JsonName(value = "startTime") val mediaStartTime: Long?,
    @JsonName(value = "endTime") val mediaEndTime: Long?
)
