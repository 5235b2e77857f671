/*
 * Holds a comment author's id and username as a Parcelable, writing the two strings in that order
 * and reading them back in the same order.
 */
package app.comments

import android.os.Parcel
import android.os.Parcelable

data class Author(
    val id: String,
    val username: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(username)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Author> {
        override fun createFromParcel(parcel: Parcel): Author {
            // Both reads use !!, so a null string in either slot throws NullPointerException.
            return Author(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Author?> {
            return arrayOfNulls(size)
        }
    }

}
