/*
 * Represents a section as a float timecode, a float duration and an int delay, all optional,
 * filled by Gson from JSON and passed as a Parcelable. Each value is parcelled as a 0 or 1
 * presence flag, followed by the value when present, and read back in the same order.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SkipSection(
    @SerializedName("timecode") var timecode: Float?,
    @SerializedName("duration") val duration: Float?,
    @SerializedName("time_before_dismiss") val timeBeforeDismiss: Int?
) : Parcelable {
    /**
     * Returns true if at least one field is null, not only when all are. For example, timecode
     * 12.5, duration null and timeBeforeDismiss 5 gives true.
     */
    fun areFieldsNull() = timecode == null || duration == null || timeBeforeDismiss == null


    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (timecode == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // timecode is a var, so the compiler can't smart-cast it after the null check and the
            // assertion is needed. duration and timeBeforeDismiss are vals and are cast
            // implicitly.
            parcel.writeFloat(timecode!!)
        }

        if (duration == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeFloat(duration)
        }

        if (timeBeforeDismiss == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(timeBeforeDismiss)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SkipSection> {
            override fun createFromParcel(parcel: Parcel): SkipSection {
                return SkipSection(parcel)
            }

            override fun newArray(size: Int): Array<SkipSection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
