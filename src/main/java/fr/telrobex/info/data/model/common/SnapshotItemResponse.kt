/*
 * Describes one snapshot image by its path and its width and height, all of which are nullable.
 */
package fr.telrobex.info.data.model.common

import com.google.gson.annotations.SerializedName

data class SnapshotItemResponse(
    @SerializedName("width")
    val width: Int?,
    @SerializedName("height")
    val height: Int?,
    @SerializedName("path")
    val path: String?
)
