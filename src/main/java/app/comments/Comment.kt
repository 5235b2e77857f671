/*
 * Represents one comment with its author, text, timestamp, pagination, optional parent and
 * optional nested replies, and flattens it into a Parcel. writeToParcel and createFromParcel must
 * walk the fields in exactly the same order, with nested objects written inline, so a change to
 * one needs the matching change in the other.
 */
package app.comments

import android.os.Parcel
import android.os.Parcelable

data class Comment(
    val id: String,
    val author: Author,
    val body: String,
    val createdAt: String,
    val pagination: Pagination,
    val parent: Parent2? = null,
    val replies: List<Comment>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            author.writeToParcel(parcel, flags)
            writeString(body)
            writeString(createdAt)
            pagination.writeToParcel(parcel, flags)
            // A 0/1 flag int comes before the nullable parent so the reader knows whether to
            // decode one.
            if (parent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                parent.writeToParcel(parcel, flags)
            }
            if (replies == null) {
                writeInt(0)
            } else {
                // Replies are written as a presence flag and then a count, so an empty list (1
                // then 0) reads back as an empty list, not as null.
                writeInt(1)
                writeInt(replies.size)
                // Each reply recurses into writeToParcel, so replies can nest to any depth.
                replies.forEach { it.writeToParcel(parcel, flags) }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            // Arguments are evaluated left to right to match the write order. The first readInt is
            // the parent flag and the second is the replies flag.
            return Comment(parcel.readString()!!, Author.createFromParcel(parcel), parcel.readString()!!, parcel.readString()!!, Pagination.createFromParcel(parcel), if (parcel.readInt() == 0) {
                null
            } else {
                Parent2.createFromParcel(parcel)
            }, if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val list = mutableListOf<Comment>()
                (0 until count).forEach { _ ->
                    list.add(Comment.createFromParcel(parcel))
                }
                list
            })
        }

        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }

}
