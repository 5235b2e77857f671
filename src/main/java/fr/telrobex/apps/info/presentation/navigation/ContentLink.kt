/*
 * Two-value link kind that writes itself to a parcel as its constant name. It is rebuilt with
 * valueOf, which throws if the string is null or matches no constant.
 */
package fr.telrobex.apps.info.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
enum class ContentLink : Parcelable {
    INTERNAL,
    EXTERNAL;

    companion object CREATOR : Parcelable.Creator<ContentLink> {
        override fun createFromParcel(parcel: Parcel): ContentLink =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ContentLink?> = arrayOfNulls(size)
    }

    /**
     * Because the name is stored, renaming a constant breaks reading parcels written under the old
     * name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)

    override fun describeContents(): Int = 0
}
