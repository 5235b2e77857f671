package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable
import kh.c_2

data class Analytics(
    @c_2("isTrackingEnabled")
    val isTrackingEnabled: Boolean,
    @c_2("idSite")
    val idSite: Int?,
    @c_2("variant")
    val variant: String?,
    @c_2("generalPlacement")
    val generalPlacement: String?,
    @c_2("detailPlacement")
    val detailPlacement: String?,
    @c_2("url")
    val url: String?,
    @c_2("server")
    val server: String?,
    @c_2("diffusionDate")
    val diffusionDate: String?,
    @c_2("programName")
    val programName: String?,
    @c_2("videoTitle")
    val videoTitle: String?,
    @c_2("season")
    val season: Int?,
    @c_2("videoType")
    val videoType: String?
) : Parcelable {

    /**
     * No file descriptors are written, so no flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A Boolean is written as an int: true gives 1, false gives 0. The reader treats any
        // non-zero value as true.
        parcel.writeInt(isTrackingEnabled.compareTo(false))
        // A nullable Int is written as a presence flag and then the value. Null writes just 0, and
        // 42 writes 1 then 42.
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
            // Arguments are read in constructor order, which must match the write order. Each
            // nullable Int reads its flag before its value.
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
