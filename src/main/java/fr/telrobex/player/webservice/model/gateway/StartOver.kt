/*
 * Parcelable start-over data read by Gson from the "id" key, which may be null.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class StartOver(
    @SerializedName("id")
    val id: String?
) : Parcelable
