/*
 * Topic link for Gson, where the JSON key url fills urlComplete.
 */
package fr.telrobex.info.data.model.home

import com.google.gson.annotations.SerializedName

data class TopicItemResponse(
    @SerializedName("label") val label: String?,
    @SerializedName("url") val urlComplete: String?
)
