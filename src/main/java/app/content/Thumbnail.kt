package app.content

import android.os.Parcel
import android.os.Parcelable

/**
 * The picture of a content: its URL, null when the content has none.
 */
data class Thumbnail(val url: String?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Thumbnail> = object : Parcelable.Creator<Thumbnail> {
            override fun createFromParcel(parcel: Parcel) = Thumbnail(parcel.readString())
            override fun newArray(size: Int): Array<Thumbnail?> = arrayOfNulls(size)
        }
    }
}
