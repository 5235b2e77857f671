/*
 * Carries a tag record read by Gson, each field taken from the JSON key of its own name.
 */
package fr.telrobex.info.data.model.home

import com.google.gson.annotations.SerializedName

data class ExcludedTaxonomy(
    @SerializedName("tagId") val tagId: String,
    @SerializedName("tagName") val tagName: String?,
    @SerializedName("tagTitle") val tagTitle: String?,
    @SerializedName("tagText") val tagText: String?,
    @SerializedName("push") val push: String?
)
