/*
 * Holds a flat record of nullable string fields that Gson fills from a JSON object, each field
 * bound to its key through SerializedName, and that Parcelize lets travel through Android Parcels
 * such as Intent extras. No field is checked or converted, so every value stays exactly the string
 * the response carried, or null.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor that Gson can
 * use, and a key missing from the JSON then leaves its field null. crmID and newLevel11 are
 * private and readable only inside the class, yet Gson and the generated Parcel code still carry
 * them.
 */
@Parcelize
data class Estat(
    @SerializedName(value = "serial") val serial: String? = null,
    @SerializedName(value = "level1") val level1: String? = null,
    @SerializedName(value = "level2") val level2: String? = null,
    @SerializedName(value = "level3") val level3: String? = null,
    @SerializedName(value = "level4") val level4: String? = null,
    @SerializedName(value = "level5") val level5: String? = null,
    @SerializedName(value = "streamGenre") val streamGenre: String? = null,
    @SerializedName(value = "crmID") private val crmID: String? = null,
    @SerializedName(value = "dom") val dom: String? = null,
    @SerializedName(value = "streamName") val streamName: String? = null,
    @SerializedName(value = "newLevel1") val newLevel1: String? = null,
    @SerializedName(value = "newLevel2") val newLevel2: String? = null,
    @SerializedName(value = "newLevel3") val newLevel3: String? = null,
    @SerializedName(value = "newLevel4") val newLevel4: String? = null,
    @SerializedName(value = "newLevel5") val newLevel5: String? = null,
    @SerializedName(value = "newLevel6") val newLevel6: String? = null,
    @SerializedName(value = "newLevel7") val newLevel7: String? = null,
    @SerializedName(value = "newLevel8") val newLevel8: String? = null,
    @SerializedName(value = "newLevel9") val newLevel9: String? = null,
    @SerializedName(value = "newLevel10") val newLevel10: String? = null,
    @SerializedName(value = "newLevel11") private val newLevel11: String? = null,
    @SerializedName(value = "newLevel12") val newLevel12: String? = null,
    @SerializedName(value = "newLevel13") val newLevel13: String? = null,
    @SerializedName(value = "newLevel14") val newLevel14: String? = null,
    @SerializedName(value = "newLevel15") val newLevel15: String? = null,
    @SerializedName(value = "mediaContentId") val mediaContentId: String? = null,
    @SerializedName(value = "mediaDiffMode") val mediaDiffMode: String? = null,
    @SerializedName(value = "mediaChannel") val mediaChannel: String? = null,
    @SerializedName(value = "netMeasurement") val netMeasurement: String? = null
) : Parcelable
