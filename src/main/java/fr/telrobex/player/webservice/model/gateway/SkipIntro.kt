/*
 * Skip-intro settings read by Gson and passed as a Parcelable. Every field is nullable, so a key
 * missing from the JSON leaves that field null.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class SkipIntro(
    @SerializedName("timecode")
    val timecode: Float?,

    @SerializedName("duration")
    val duration: Float?,

    @SerializedName("time_before_dismiss")
    val timeBeforeDismiss: Int?
) : Parcelable
