/*
 * Holds an optional page date and a has-next-page flag. It is parcelled as a nullable string
 * followed by a 0/1 int.
 */
package app.comments

import android.os.Parcel
import android.os.Parcelable

data class Pagination(
    val pageDate: String? = null,
    val hasNextPage: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(pageDate)
            writeInt(if (hasNextPage) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Pagination> {
        override fun createFromParcel(parcel: Parcel): Pagination {
            // pageDate is read without !!, so a null date round-trips as null; any nonzero int
            // reads back as true.
            return Pagination(parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Pagination?> {
            return arrayOfNulls(size)
        }
    }

}
