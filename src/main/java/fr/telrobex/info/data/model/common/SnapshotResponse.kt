/*
 * Top-level snapshot payload that groups the tablette and phone device variants, each possibly
 * null.
 */
package fr.telrobex.info.data.model.common

import com.google.gson.annotations.SerializedName

data class SnapshotResponse(
    @SerializedName("tablette")
    val tablette: SnapshotDeviceResponse?,
    @SerializedName("phone")
    val phone: SnapshotDeviceResponse?
)
