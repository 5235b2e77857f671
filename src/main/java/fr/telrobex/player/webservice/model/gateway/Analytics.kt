/*
 * Analytics settings mapped by Gson from the JSON names, with Parcelable support. Each nullable
 * Int is written with a presence flag, and createFromParcel reads the values back positionally in
 * the exact order that writeToParcel writes them.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Analytics(
    @SerializedName("isTrackingEnabled")
    val isTrackingEnabled: Boolean,
    @SerializedName("idSite")
    val idSite: Int?,
    @SerializedName("variant")
    val variant: String?,
    @SerializedName("generalPlacement")
    val generalPlacement: String?,
    @SerializedName("detailPlacement")
    val detailPlacement: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("server")
    val server: String?,
    @SerializedName("diffusionDate")
    val diffusionDate: String?,
    @SerializedName("programName")
    val programName: String?,
    @SerializedName("videoTitle")
    val videoTitle: String?,
    @SerializedName("season")
    val season: Int?,
    @SerializedName("videoType")
    val videoType: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // compareTo(false) yields 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        parcel.writeInt(isTrackingEnabled.compareTo(false))
        // A flag comes first: 0 means null and nothing follows, and 1 means the value follows. For
        // example, idSite = 42 writes 1 then 42, while null writes only 0.
        if (idSite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(idSite)
        }
        parcel.writeString(variant)
        parcel.writeString(generalPlacement)
        parcel.writeString(detailPlacement)
        parcel.writeString(url)
        parcel.writeString(server)
        parcel.writeString(diffusionDate)
        parcel.writeString(programName)
        parcel.writeString(videoTitle)
        // Same flag scheme as idSite, placed between videoTitle and videoType.
        if (season == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(season)
        }
        parcel.writeString(videoType)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Analytics> = object : Parcelable.Creator<Analytics> {
            override fun newArray(size: Int) = arrayOfNulls<Analytics?>(size)
            // The constructor arguments are positional, so their order must match writeToParcel.
            // Each nullable Int reads the flag and reads the value only when the flag is nonzero.
            override fun createFromParcel(parcel: Parcel) = Analytics(
                parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }
    }
}
