/*
 * A Gson model of one media snapshot, pairing a type with a path.
 */
package fr.telrobex.info.data.model.home

import com.google.gson.annotations.SerializedName

data class SnapshotItemResponse(
    @SerializedName("type") val type: String?,
    @SerializedName("path") val path: String?,
)
