/*
 * A short video that can be passed between Android components as a Parcelable. writeToParcel and
 * CREATOR must handle the same six fields in the same order: title, videoId, duration,
 * description, thumbnail, date.
 */
package fr.telrobex.info.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ShortVideo(
        val title: String,
        val videoId: String,
        val duration: Int,
        val description: String,
        val thumbnail: String?,
        val date: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(videoId)
        parcel.writeInt(duration)
        parcel.writeString(description)
        parcel.writeString(thumbnail)
        parcel.writeString(date)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ShortVideo> = object : Parcelable.Creator<ShortVideo> {
            // Only thumbnail may come back null. If any other string was written as null, the !!
            // throws a NullPointerException while reading.
            override fun createFromParcel(parcel: Parcel) = ShortVideo(
                    title = parcel.readString()!!,
                    videoId = parcel.readString()!!,
                    duration = parcel.readInt(),
                    description = parcel.readString()!!,
                    thumbnail = parcel.readString(),
                    date = parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<ShortVideo?>(size)
        }
    }
}
