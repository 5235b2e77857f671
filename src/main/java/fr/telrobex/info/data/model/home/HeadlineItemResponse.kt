/*
 * A Gson model of one headline group and its articles.
 */
package fr.telrobex.info.data.model.home

import com.google.gson.annotations.SerializedName

data class HeadlineItemResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("order") val order: Int?,
    @SerializedName("articles") val articles: List<ContentItemResponse>,
)
