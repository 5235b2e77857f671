/*
 * Holds a tracking flag, an optional site id and thirteen optional strings that Gson fills from
 * JSON by the keys in the annotations, and carries them between Android components as a
 * Parcelable. The fields are private and read only through the getter functions. writeToParcel and
 * the private Parcel constructor must walk the fields in the same order with the same encoding,
 * because a Parcel stores no field names. CREATOR is the static entry point Android uses to
 * rebuild an instance, and it delegates to that constructor.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter is a private val, which Gson sets by reflection from the JSON key in
 * its annotation. As a data class it also gets equals, hashCode and copy over all fifteen fields.
 */
data class Piano(@SerializedName("isTrackingEnabled") private val isTrackingEnabled: Boolean,
                      @SerializedName("siteId") private val idSite: Int?,
                      @SerializedName("contentType") private val contentType: String?,
                      @SerializedName("contentStatus") private val contentStatus: String?,
                      @SerializedName("channel") private val channel: String?,
                      @SerializedName("channelType") private val channelType: String?,
                      @SerializedName("program") private val programName: String?,
                      @SerializedName("server") private val server: String?,
                      @SerializedName("contentDiffusionDate") private val diffusionDate: String?,
                      @SerializedName("contentTitle") private val videoTitle: String?,
                      @SerializedName("videoFactoryId") private val videoFactoryId: String?,
                      @SerializedName("season") private val season: String?,
                      @SerializedName("category") private val videoCategory: String?,
                      @SerializedName("subCategory") private val videoSubCategory: String?,
                      @SerializedName("highlight") private val highlight: String?
): Parcelable {
    fun isTrackingEnabled() = isTrackingEnabled

    fun getIdSite() = idSite

    fun getContentType() = contentType

    fun getContentStatus() = contentStatus

    fun getChannel() = channel

    fun getChannelType() = channelType

    fun getProgramName() = programName

    fun getServer() = server

    fun getDiffusionDate() = diffusionDate

    fun getVideoTitle() = videoTitle

    fun getVideoFactoryId() = videoFactoryId

    fun getSeason() = season

    fun getVideoCategory() = videoCategory

    fun getVideoSubCategory() = videoSubCategory

    fun getHighlight() = highlight

    /**
     * Reads values in exactly the order writeToParcel wrote them. Any nonzero int becomes true for
     * the tracking flag. The site id is a presence flag followed by the value only when the flag
     * is nonzero, so a parcel holding 1, 42 yields 42, while a lone 0 yields null without
     * consuming another int.
     */
    private constructor(parcel: Parcel) : this(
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
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isTrackingEnabled) 1 else 0)
        // A nullable Int can't be written directly. A 0 flag stands alone for null, and a 1 flag
        // precedes the value, so idSite 7 writes 1 then 7.
        if (idSite == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(idSite)
        }
        // Parcel.writeString records null itself, so the string fields need no flag. Their order
        // here must match the order the constructor reads them.
        parcel.writeString(contentType)
        parcel.writeString(contentStatus)
        parcel.writeString(channel)
        parcel.writeString(channelType)
        parcel.writeString(programName)
        parcel.writeString(server)
        parcel.writeString(diffusionDate)
        parcel.writeString(videoTitle)
        parcel.writeString(videoFactoryId)
        parcel.writeString(season)
        parcel.writeString(videoCategory)
        parcel.writeString(videoSubCategory)
        parcel.writeString(highlight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Piano> {
            override fun createFromParcel(parcel: Parcel): Piano {
                return Piano(parcel)
            }

            override fun newArray(size: Int): Array<Piano?> {
                return arrayOfNulls(size)
            }
        }
    }
}
