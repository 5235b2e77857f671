/*
 * Passes a program's id and label, plus its optional media, channel and full URL, through an
 * Android parcel, writing and reading the five fields in the same order.
 */
package app.content

import android.os.Parcel
import android.os.Parcelable

data class Program(
    val id: Int,
    val label: String,
    val mediaUrl: String?,
    val channel: String?,
    val urlComplete: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(id)
            writeString(label)
            writeString(mediaUrl)
            writeString(channel)
            writeString(urlComplete)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Program> = object : Parcelable.Creator<Program> {
            // Arguments are read in writeToParcel's order. The label's !! throws if null is found
            // there, which writeToParcel never writes because label is non-null.
            override fun createFromParcel(parcel: Parcel) = Program(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Program?> {
                return arrayOfNulls(size)
            }
        }
    }
}
