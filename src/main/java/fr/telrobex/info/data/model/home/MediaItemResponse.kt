/*
 * A Gson model of a media entry inside a content item, with its snapshots; any absent key stays
 * null.
 */
package fr.telrobex.info.data.model.home

import com.google.gson.annotations.SerializedName

data class MediaItemResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("credit") val credit: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("snapshots") val snapshots: List<SnapshotItemResponse>?,
)
