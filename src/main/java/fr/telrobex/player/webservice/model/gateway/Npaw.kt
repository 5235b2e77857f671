package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Name: Npaw
 * Description: Toutes les métadonnées pour NPAW.
 *
 * @param [title] - Titre de la vidéo.
 * @param [titleEpisode] - Titre de l'épisode (si applicable).
 * @param [program] - Nom de l'émission ou de la série (si applicable).
 * @param [season] - Numéro de la saison (si applicable).
 * @param [contentId] - Id de la vidéo.
 * @param [drmType] - Type de DRM.
 * @param [channel] - Nom de la chaine.
 * @param [contentType] - Type des vidéos.
 * @param [contentGenre] - Genre des vidéos.
 * @param [contentSaga] - Saga des vidéos.
 * @param [appVersion] - Version de l'application.
 * @param [customDimension1] - Dimension personnalisée 1.
 * @param [customDimension2] - Dimension personnalisée 2.
 * @param [customDimension3] - Dimension personnalisée 3.
 * @param [customDimension4] - Dimension personnalisée 4.
 * @param [customDimension5] - Dimension personnalisée 5.
 * @param [customDimension6] - Dimension personnalisée 6.
 * @param [customDimension7] - Dimension personnalisée 7.
 * @param [customDimension8] - Dimension personnalisée 8.
 */
data class Npaw(
    @field:SerializedName("title")
    var title: String?,
    @field:SerializedName("title_episode")
    var titleEpisode: String?,
    @field:SerializedName("program")
    var program: String?,
    @field:SerializedName("season")
    var season: String?,
    @field:SerializedName("content_id")
    var contentId: String?,
    @field:SerializedName("drm_type")
    var drmType: String?,
    @field:SerializedName("channel")
    var channel: String?,
    @field:SerializedName("content_type")
    var contentType: String?,
    @field:SerializedName("content_genre")
    var contentGenre: String?,
    @field:SerializedName("content_saga")
    var contentSaga: String?,
    @field:SerializedName("app_version")
    var appVersion: String?,
    @field:SerializedName("customDimension1")
    var customDimension1: String?,
    @field:SerializedName("customDimension2")
    var customDimension2: String?,
    @field:SerializedName("customDimension3")
    var customDimension3: String?,
    @field:SerializedName("customDimension4")
    var customDimension4: String?,
    @field:SerializedName("customDimension5")
    var customDimension5: String?,
    @field:SerializedName("customDimension6")
    var customDimension6: String?,
    @field:SerializedName("customDimension7")
    var customDimension7: String?,
    @field:SerializedName("customDimension8")
    var customDimension8: String?
) : Parcelable{
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the parcel format. CREATOR reads the same nineteen strings back by
     * position only, so moving or inserting a line here without the same change there shifts every
     * later field into the wrong property.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(titleEpisode)
        out.writeString(program)
        out.writeString(season)
        out.writeString(contentId)
        out.writeString(drmType)
        out.writeString(channel)
        out.writeString(contentType)
        out.writeString(contentGenre)
        out.writeString(contentSaga)
        out.writeString(appVersion)
        out.writeString(customDimension1)
        out.writeString(customDimension2)
        out.writeString(customDimension3)
        out.writeString(customDimension4)
        out.writeString(customDimension5)
        out.writeString(customDimension6)
        out.writeString(customDimension7)
        out.writeString(customDimension8)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Npaw> = object : Parcelable.Creator<Npaw> {
            override fun createFromParcel(parcel: Parcel): Npaw {
                // Arguments map by position to the constructor, in exactly the order writeToParcel
                // wrote them. writeString and readString carry null, so absent metadata comes back
                // as null rather than as an empty string.
                return Npaw(
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Npaw?> = arrayOfNulls(size)
        }
    }
}
