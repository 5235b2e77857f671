/*
 * Carries two image strings that Gson reads from the keys vignette_16x9 and carre, each null when
 * absent.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Images(
    @SerializedName(value = "vignette_16x9") val vignette: String? = null,
    @SerializedName(value = "carre") val carre: String? = null
) : Parcelable
