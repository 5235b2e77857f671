/*
 * Holds optional settings that Gson fills from JSON: string ids, a Long, a float array, a Boolean,
 * two Ints and a nested Pauseroll. The object travels as a Parcelable. Each nullable primitive or
 * object is written as an int presence flag followed by its value, while strings and the float
 * array rely on Parcel's own null handling. The private Parcel constructor consumes that sequence
 * in the same order as writeToParcel, so adding or reordering a field means changing both.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Pub(
        @SerializedName("capping") private val capping: Long?,
        @SerializedName("csid") private val csid: String?,
        @SerializedName("caid") private val caid: String?,
        @SerializedName("afid") private val afid: String?,
        @SerializedName("sfid") private val sfid: String?,
        @SerializedName("support") private val support: String?,
        @SerializedName("midroll_timecode")  private val cuePoints: FloatArray?,
        @SerializedName("isPreview6h") private val isPreview6h: Boolean?,
        @SerializedName("mediaTailorUrl") private val mediaTailorUrl: String?,
        @SerializedName("pollingInterval") private val pollingInterval: Int?,
        @SerializedName("pauseroll") private val pauseroll: Pauseroll?
) : Parcelable {
    fun getCapping() = capping

    fun getCsid() = csid

    fun getCaid() = caid

    fun getAfid() = afid

    fun getSfid() = sfid

    fun getSupport() = support

    fun getCuePoints() = cuePoints

    fun isPreview6h() = isPreview6h

    fun getMediaTailorUrl() = mediaTailorUrl

    fun getPauseroll() = pauseroll

    /**
     * Kotlin evaluates these arguments left to right, which keeps the reads aligned with the
     * writes. isPreview6h takes two ints, a flag and then 1 or 0, so 1, 0 yields false and a lone
     * 0 yields null.
     */
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createFloatArray(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() != 0) Pauseroll.CREATOR.createFromParcel(parcel) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (capping == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(capping)
        }
        parcel.writeString(csid)
        parcel.writeString(caid)
        parcel.writeString(afid)
        parcel.writeString(sfid)
        parcel.writeString(support)
        // writeFloatArray stores a length ahead of the elements. This lets createFloatArray
        // rebuild the array, or null, without a separate flag.
        parcel.writeFloatArray(cuePoints)
        if(isPreview6h == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if(isPreview6h) 1 else 0)
        }
        parcel.writeString(mediaTailorUrl)

        if (pollingInterval == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(pollingInterval)
        }

        // Pauseroll writes its own fields inline right after the flag. The constructor hands the
        // same parcel to Pauseroll.CREATOR at that position, so both sides must agree on where its
        // data sits.
        if (pauseroll == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            pauseroll.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Pub> {
            override fun createFromParcel(parcel: Parcel): Pub {
                return Pub(parcel)
            }

            override fun newArray(size: Int): Array<Pub?> {
                return arrayOfNulls(size)
            }
        }
    }
}
