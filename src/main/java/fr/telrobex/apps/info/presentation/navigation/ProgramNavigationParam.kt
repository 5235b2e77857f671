/*
 * Wraps one program id string as a Parcelable navigation argument, written as a single string and
 * read back as one.
 */
package fr.telrobex.apps.info.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ProgramNavigationParam(val programId: String) : Parcelable {
    /**
     * The `!!` throws if the parcel holds null, which keeps programId non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(programId)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProgramNavigationParam> {
        override fun createFromParcel(parcel: Parcel): ProgramNavigationParam {
            return ProgramNavigationParam(parcel)
        }

        override fun newArray(size: Int): Array<ProgramNavigationParam?> {
            return arrayOfNulls(size)
        }
    }
}
