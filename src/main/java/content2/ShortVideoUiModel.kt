/*
 * Holds a short video's metadata as an immutable data class. writeToParcel writes six strings plus
 * the int duration in constructor order, and the creator reads them back positionally in that
 * order.
 */
package content2

import android.os.Parcel
import android.os.Parcelable

data class ShortVideoUiModel(
    val title: String,
    val videoId: String,
    val duration: Int,
    val description: String,
    val author: String,
    val thumbnail: String?,
    val date: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShortVideoUiModel> = ShortVideoUiModelCreator()
    }

    override fun toString(): String =
        "ShortVideoUIModel(title=$title, videoId=$videoId, duration=$duration, description=$description, " +
                "author=$author, thumbnail=$thumbnail, date=$date)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(videoId)
        // duration is the only int and sits third on the wire, so moving it changes the layout on
        // both sides.
        dest.writeInt(duration)
        dest.writeString(description)
        dest.writeString(author)
        dest.writeString(thumbnail)
        dest.writeString(date)
    }

    class ShortVideoUiModelCreator : Parcelable.Creator<ShortVideoUiModel> {
        /**
         * Arguments are evaluated left to right, matching the write order. Every string except
         * thumbnail is required, and a null in any of them throws at its !!.
         */
        override fun createFromParcel(src: Parcel): ShortVideoUiModel {
            return ShortVideoUiModel(
                src.readString()!!,
                src.readString()!!,
                src.readInt(),
                src.readString()!!,
                src.readString()!!,
                src.readString(),
                src.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ShortVideoUiModel?> = arrayOfNulls(size)
    }

}
