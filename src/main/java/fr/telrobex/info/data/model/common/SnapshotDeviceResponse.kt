/*
 * Pairs the carre and paysage snapshot variants for one device, and either may be null.
 */
package fr.telrobex.info.data.model.common

import com.google.gson.annotations.SerializedName

data class SnapshotDeviceResponse(
    @SerializedName("carre")
    val carre: SnapshotItemResponse?,
    @SerializedName("paysage")
    val paysage: SnapshotItemResponse?
)
