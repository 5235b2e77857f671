/*
 * Holds one content entry as Gson decodes it from JSON, and every property is nullable, so a
 * missing key leaves null. Entries nest: relateds and contents hold more ContentItemResponse
 * objects, and media, shuffleImages and specifics point to other response models, so one payload
 * decodes into a tree. Dates, duration and reading time stay raw strings and are not parsed here.
 */
package fr.telrobex.info.data.model.common

import com.google.gson.annotations.SerializedName

/**
 * The JSON key, not the property name, drives the mapping: "images" fills shuffleImages, and
 * "startTime" and "endTime" fill mediaStartTime and mediaEndTime. Because id is Any?, default Gson
 * gives a String for "abc" and a Double 42.0 for 42.
 */
data class ContentItemResponse(
    @SerializedName("id") val id: Any?,
    @SerializedName("title") val title: String?,
    @SerializedName("subTitle") val subTitle: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("copyright") val copyright: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("badge") val badge: String?,
    @SerializedName("readingTime") val readingTime: String?,
    @SerializedName("firstPublicationDate") val firstPublicationDate: String?,
    @SerializedName("lastPublicationDate") val lastPublicationDate: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("urlPage") val urlPage: String?,
    @SerializedName("sharedUrl") val sharedUrl: String?,
    @SerializedName("media") val media: List<MediaItemResponse>?,
    @SerializedName("internal") val internal: Boolean?,
    @SerializedName("relateds") val relateds: List<ContentItemResponse>?,
    @SerializedName("broadcastDate") val broadcastDate: String?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("images") val shuffleImages: List<ShuffleImagesResponse>?,
    @SerializedName("label") val label: String?,
    @SerializedName("backgroundUrl") val backgroundUrl: String?,
    @SerializedName(value = "articleId") val articleId: String?,
    @SerializedName(value = "taxonomyId") val taxonomyId: String?,
    @SerializedName("contents") val contents: List<ContentItemResponse>?,
    @SerializedName(value = "specifics") val specifics: ComponentItemSpecificResponse?,
    @SerializedName(value = "radioLiveStream") val radioLiveStream: String?,
    @SerializedName(value = "mediaUrl") val mediaUrl: String?,
    @SerializedName(value = "startTime") val mediaStartTime: Long?,
    @SerializedName(value = "endTime") val mediaEndTime: Long?
)
