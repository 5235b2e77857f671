/*
 * An optional timecode and duration pair, mapped by Gson. When parcelled, each nullable Int is
 * written as a presence flag and then, if present, its value. timecode is mutable and can change
 * after creation.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ComingNext(
    @SerializedName("timecode")
    var timecode: Int?,
    @SerializedName("duration")
    val duration: Int?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (timecode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Because timecode is a var, Kotlin cannot smart-cast it after the null check, hence
            // the !!.
            parcel.writeInt(timecode!!)
        }
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ComingNext> = object : Parcelable.Creator<ComingNext> {
            override fun newArray(size: Int) = arrayOfNulls<ComingNext?>(size)
            // Reads flag then value for each field in write order. For example, (null, 30) is
            // parcelled as 0, 1, 30 and read back as (null, 30).
            override fun createFromParcel(parcel: Parcel) = ComingNext(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }
    }
}
