/*
 * Parcelable pairing an id with an Author, written as the id string followed by the author's own
 * parcel fields.
 */
package app.comments

import android.os.Parcel
import android.os.Parcelable

data class Parent2(val id: String, val author: Author): Parcelable{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        author.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String = "Parent(id=$id, author=$author)"

    companion object CREATOR : Parcelable.Creator<Parent2> {
        override fun createFromParcel(parcel: Parcel): Parent2 {
            // Reads in the same order writeToParcel writes, id first and then the Author fields;
            // the !! throws if the id slot holds null.
            return Parent2(parcel.readString()!!, Author.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Parent2?> {
            return arrayOfNulls(size)
        }
    }
}
