/*
 * A Gson model of one content item in the home response. Any key missing from the JSON stays null,
 * and relateds nests further items of this same shape.
 */
package fr.telrobex.info.data.model.home

import com.google.gson.annotations.SerializedName

data class ContentItemResponse(
    @SerializedName("id") val id: Any?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("badge") val badge: String?,
    @SerializedName("readingTime") val readingTime: String?,
    @SerializedName("firstPublicationDate") val firstPublicationDate: String?,
    @SerializedName("lastPublicationDate") val lastPublicationDate: String?,
    @SerializedName("urlPage") val urlPage: String?,
    @SerializedName("sharedUrl") val sharedUrl: String?,
    @SerializedName("media") val media: List<MediaItemResponse>?,
    @SerializedName("internal") val internal: Boolean?,
    @SerializedName("relateds") val relateds: List<ContentItemResponse>?,
    @SerializedName("broadcastDate") val broadcastDate: String?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("images") val shuffleImages: List<ShuffleImagesResponse>?
)
