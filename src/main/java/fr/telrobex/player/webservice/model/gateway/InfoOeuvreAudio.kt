package fr.telrobex.player.webservice.model.gateway

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class InfoOeuvreAudio(
    @SerializedName(value = "markers") override var markers: Markers?,
    @SerializedName(value = "meta") val meta: Meta?,
    @SerializedName(value = "audio") val audio: Audio?
) : Parcelable, InfoOeuvre {

    /**
     * Each id and title getter returns null whenever meta is absent.
     */
    override fun getId(): String? {
        return meta?.getId()
    }

    override fun getTitle(): String? {
        return meta?.getTitle()
    }

    override fun getAdditionalTitle(): String? {
        return meta?.getAdditionalTitle()
    }

    // Prefers the square image, falls back to the 16:9 thumbnail
    override fun getImageUrl(): String? {
        meta?.images?.carre?.let {
            return it
        }
        return meta?.images?.vignette
    }

    override fun getNpaw(): Npaw? {
        return markers?.npaw
    }

    /**
     * Missing audio or duration gives 0, never null, so callers cannot tell it from a real zero.
     */
    fun getRealDuration(): Int {
        return audio?.duration ?: 0
    }
}
