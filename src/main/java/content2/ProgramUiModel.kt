/*
 * Holds a program's id, label and optional links as a mutable data class. It is parceled as one
 * int followed by four strings in constructor order, and ProgramUiModelCreator reads them back in
 * that order.
 */
package content2

import android.os.Parcel
import android.os.Parcelable

data class ProgramUiModel(
    var id: Int,
    var label: String,
    var urlComplete: String?,
    var channel: String?,
    var mediaUrl: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgramUiModel> = ProgramUiModelCreator()
    }

    class ProgramUiModelCreator : Parcelable.Creator<ProgramUiModel> {
        /**
         * Kotlin evaluates arguments left to right, so each positional read matches its
         * writeToParcel counterpart. A null label throws at the !!.
         */
        override fun createFromParcel(src: Parcel): ProgramUiModel {
            return ProgramUiModel(
                src.readInt(),
                src.readString()!!,
                src.readString(),
                src.readString(),
                src.readString()
            )
        }

        override fun newArray(size: Int): Array<ProgramUiModel?> = arrayOfNulls(size)
    }

    override fun toString(): String =
        "ProgramUIModel(id=$id, label=$label, urlComplete=$urlComplete, channel=$channel, mediaUrl=$mediaUrl)"

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(label)
        dest.writeString(urlComplete)
        dest.writeString(channel)
        dest.writeString(mediaUrl)
    }
}
