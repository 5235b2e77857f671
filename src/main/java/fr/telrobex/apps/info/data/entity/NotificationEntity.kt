/*
 * Carries a notification's id, timestamp and content between Android components as a Parcelable.
 * The creator rebuilds it by reading the fields in the same order that writeToParcel writes them.
 */
package fr.telrobex.apps.info.data.entity

import android.os.Parcel
import android.os.Parcelable
import app.content.ContentEntity

data class NotificationEntity(val id: String, val date: Long, val content: ContentEntity) :
    Parcelable {

    companion object {
        const val HEADER_TYPE = "header"
        const val TODAY = "aujourd'hui"
        const val YESTERDAY = "hier"
        const val BEFORE_WEEK = "avant"

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationEntity> = object :
            Parcelable.Creator<NotificationEntity> {
            // The !! calls throw if the parcel yields a null string or content, so any change to
            // the write order breaks reading.
            override fun createFromParcel(parcel: Parcel): NotificationEntity {
                return NotificationEntity(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readParcelable<ContentEntity>(NotificationEntity::class.java.classLoader)!!
                )

            }

            override fun newArray(size: Int): Array<NotificationEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Declared outside the constructor, dayName is never parcelled and takes no part in equals,
     * hashCode or copy.
     */
    var dayName: String? = ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeLong(date)
        out.writeParcelable(content, flags)
    }
}
