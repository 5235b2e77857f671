/*
 * Holds a notification tag and a group name as one Parcelable navigation argument. Both strings
 * are written and read in the same order, tag first, then group.
 */
package fr.telrobex.apps.info.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class NotificationTagNavigationParam(
    val notificationTag: String,
    val groupName: String,
) : Parcelable {
    /**
     * The `!!` makes a missing or null string fail at once, instead of creating an object that
     * breaks the non-null property types.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(notificationTag)
        parcel.writeString(groupName)
    }

    /**
     * Returns 0 because nothing here holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationTagNavigationParam> {
        override fun createFromParcel(parcel: Parcel): NotificationTagNavigationParam {
            return NotificationTagNavigationParam(parcel)
        }

        override fun newArray(size: Int): Array<NotificationTagNavigationParam?> {
            return arrayOfNulls(size)
        }
    }
}
