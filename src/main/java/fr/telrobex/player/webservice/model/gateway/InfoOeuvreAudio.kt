/*
 * Adapts an audio work's JSON payload to the InfoOeuvre interface: most interface properties read
 * through meta or markers and yield null when that part is missing, while audio supplies the
 * duration.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class InfoOeuvreAudio(
    @SerializedName(value = "markers") override var markers: Markers?,
    @SerializedName(value = "meta") override val meta: Meta?,
    @SerializedName(value = "audio") val audio: Audio?
) : Parcelable, InfoOeuvre {

    override val id: String?
        get() = meta?.id

    override val title: String?
        get() = meta?.title

    override val additionalTitle: String?
        get() = meta?.additionalTitle

    // Prefers the square image, falls back to the 16:9 thumbnail
    override val imageUrl: String?
        get() {
            meta?.images?.carre?.let {
                return it
            }
            return meta?.images?.vignette
        }

    override val npaw: Npaw?
        get() = markers?.npaw

    /**
     * Returns 0 when audio or its duration is null, so callers always get a number.
     */
    fun getRealDuration(): Int {
        return audio?.duration ?: 0
    }
}
