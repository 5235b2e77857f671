/*
 * Holds a set of nullable strings that Gson fills from the JSON keys named in each SerializedName,
 * and lets the whole object travel between Android components as a Parcelable. writeToParcel
 * writes all 31 properties in constructor order, and Creator.createFromParcel reads them back by
 * position in that same order. The two lists must therefore stay aligned whenever a property is
 * added, removed or reordered. Android finds the Creator through the static CREATOR field.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Nielsen data model
 */
data class Nielsen(
    @field:SerializedName("apid") val apid: String?,
    @field:SerializedName("channelName") val channelName: String?,
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("assetid") val assetId: String?,
    @field:SerializedName("program") val program: String?,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("length") val length: String?,
    @field:SerializedName("islivestn") val isLivesTn: String?,
    @field:SerializedName("cli_md") val cliMd: String?,
    @field:SerializedName("cli_cn") val cliCn: String?,
    @field:SerializedName("cli_ch") val cliCh: String?,
    @field:SerializedName("nol_p0") val nolP0: String?,
    @field:SerializedName("nol_p1") val nolP1: String?,
    @field:SerializedName("nol_p2") val nolP2: String?,
    @field:SerializedName("nol_p3") val nolP3: String?,
    @field:SerializedName("nol_p4") val nolP4: String?,
    @field:SerializedName("nol_p5") val nolP5: String?,
    @field:SerializedName("nol_p6") val nolP6: String?,
    @field:SerializedName("nol_p7") val nolP7: String?,
    @field:SerializedName("nol_p8") val nolP8: String?,
    @field:SerializedName("nol_p9") val nolP9: String?,
    @field:SerializedName("nol_p10") val nolP10: String?,
    @field:SerializedName("nol_p11") val nolP11: String?,
    @field:SerializedName("nol_p12") val nolP12: String?,
    @field:SerializedName("nol_p13") val nolP13: String?,
    @field:SerializedName("nol_p14") val nolP14: String?,
    @field:SerializedName("nol_p15") val nolP15: String?,
    @field:SerializedName("nol_p16") val nolP16: String?,
    @field:SerializedName("nol_p17") val nolP17: String?,
    @field:SerializedName("nol_p18") val nolP18: String?,
    @field:SerializedName("nol_p19") val nolP19: String?
) : Parcelable {
    // Returns 0 because only strings are written and no file descriptors are flattened.
    override fun describeContents() = 0
    // Each property is written with writeString, which accepts null, so a field missing from the
    // JSON is written as null and read back as null.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(apid)
        out.writeString(channelName)
        out.writeString(type)
        out.writeString(assetId)
        out.writeString(program)
        out.writeString(title)
        out.writeString(length)
        out.writeString(isLivesTn)
        out.writeString(cliMd)
        out.writeString(cliCn)
        out.writeString(cliCh)
        // The twenty nol fields follow the three cli fields in index order 0 to 19, so nolP0 is
        // the 12th value in the parcel.
        out.writeString(nolP0)
        out.writeString(nolP1)
        out.writeString(nolP2)
        out.writeString(nolP3)
        out.writeString(nolP4)
        out.writeString(nolP5)
        out.writeString(nolP6)
        out.writeString(nolP7)
        out.writeString(nolP8)
        out.writeString(nolP9)
        out.writeString(nolP10)
        out.writeString(nolP11)
        out.writeString(nolP12)
        out.writeString(nolP13)
        out.writeString(nolP14)
        out.writeString(nolP15)
        out.writeString(nolP16)
        out.writeString(nolP17)
        out.writeString(nolP18)
        out.writeString(nolP19)
    }

    // Rebuilds the object purely by position, since a Parcel stores no field names.
    class Creator : Parcelable.Creator<Nielsen> {
        /**
         * The constructor is called with 31 readString calls, each filling the next parameter in
         * declaration order; one extra or missing call shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel) = Nielsen(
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
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Returns an array of nulls of the requested size, which Parcel fills element by element
         * when it unmarshals arrays of this type.
         */
        override fun newArray(size: Int): Array<Nielsen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a real static field, which the platform looks up by
         * reflection; a plain companion property would only get a getter, and unparcelling would
         * fail.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Nielsen> = Creator()
    }
}
