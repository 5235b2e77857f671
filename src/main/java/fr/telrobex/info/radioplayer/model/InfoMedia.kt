/*
 * Describes one media item and makes it transferable between Android components as a Parcelable.
 * writeToParcel writes the fifteen properties in declaration order and CREATOR reads them back in
 * exactly that order, so adding, removing or reordering a field means editing both sides together.
 */
package fr.telrobex.info.radioplayer.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming the class.
 */
@Keep
data class InfoMedia(
    val mediaId: String,
    val mediaSource: String? = null,
    val mediaType: String? = null,
    val mediaArtUri: String? = null,
    val mediaTitle: String? = null,
    val mediaDisplayedTitle: String? = null,
    val mediaDisplayedSubTitle: String? = null,
    val duration: Long? = null,
    val chapter: String? = null,
    val name: String? = null,
    val mediaStartTime: Long? = null,
    val mediaEndTime: Long? = null,
    val publicationDate: Long? = null,
    val magneothequeId: String? = null,
    val diffusionId: String? = null,
) : Parcelable {
    /**
     * Zero, since no field is a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(mediaId)
            writeString(mediaSource)
            writeString(mediaType)
            writeString(mediaArtUri)
            writeString(mediaTitle)
            writeString(mediaDisplayedTitle)
            writeString(mediaDisplayedSubTitle)
            // Each nullable Long is preceded by an int flag: a duration of 5000 writes 1 then
            // 5000, while null writes only 0, so the reader checks the flag before reading a long.
            duration?.let {
                out.writeInt(1)
                out.writeLong(it)
            } ?: out.writeInt(0)
            writeString(chapter)
            writeString(name)
            // Same flag-then-value encoding as duration, repeated for the start time, end time and
            // publication date.
            mediaStartTime?.let {
                out.writeInt(1)
                out.writeLong(it)
            } ?: out.writeInt(0)
            mediaEndTime?.let {
                out.writeInt(1)
                out.writeLong(it)
            } ?: out.writeInt(0)
            publicationDate?.let {
                out.writeInt(1)
                out.writeLong(it)
            } ?: out.writeInt(0)
            writeString(magneothequeId)
            writeString(diffusionId)
        }
    }

    companion object {
        const val LIVE = "com.talviren.player.media.type.live"
        const val AOD = "com.talviren.player.media.type.aod"

        @JvmField
        val CREATOR: Parcelable.Creator<InfoMedia> = object : Parcelable.Creator<InfoMedia> {
            // The !! matches the non-null mediaId, so a parcel whose first string is null throws
            // NullPointerException here.
            override fun createFromParcel(parcel: Parcel) = InfoMedia(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )

            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            override fun newArray(size: Int) = arrayOfNulls<InfoMedia>(size)
        }
    }
}
