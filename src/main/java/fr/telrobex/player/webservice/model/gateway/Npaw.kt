package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable
import bm.c_2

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
    @field:c_2("title")
    var title: String?,
    @field:c_2("title_episode")
    var titleEpisode: String?,
    @field:c_2("program")
    var program: String?,
    @field:c_2("season")
    var season: String?,
    @field:c_2("content_id")
    var contentId: String?,
    @field:c_2("drm_type")
    var drmType: String?,
    @field:c_2("channel")
    var channel: String?,
    @field:c_2("content_type")
    var contentType: String?,
    @field:c_2("content_genre")
    var contentGenre: String?,
    @field:c_2("content_saga")
    var contentSaga: String?,
    @field:c_2("app_version")
    var appVersion: String?,
    @field:c_2("customDimension1")
    var customDimension1: String?,
    @field:c_2("customDimension2")
    var customDimension2: String?,
    @field:c_2("customDimension3")
    var customDimension3: String?,
    @field:c_2("customDimension4")
    var customDimension4: String?,
    @field:c_2("customDimension5")
    var customDimension5: String?,
    @field:c_2("customDimension6")
    var customDimension6: String?,
    @field:c_2("customDimension7")
    var customDimension7: String?,
    @field:c_2("customDimension8")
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
