/*
 * Describes one media attachment that Gson decodes; snapshots nests a SnapshotResponse, and each
 * field is null when its key is absent.
 */
package fr.telrobex.info.data.model.common

import com.google.gson.annotations.SerializedName

data class MediaItemResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("credit") val credit: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("snapshots") val snapshots: SnapshotResponse?
)
