/*
 * Wraps a list of comments together with a total count, a content URL and pagination. It is
 * parcelled in this order: id, commentCount, list size and items, contentUrl, pagination.
 */
package app.comments

import android.os.Parcel
import android.os.Parcelable

data class CommentEntity(
    val id: String,
    val commentCount: Int,
    val comments: List<Comment>,
    val contentUrl: String,
    val pagination: Pagination
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeInt(commentCount)
            // The size prefix tells the reader how many Comment records follow; commentCount is
            // stored separately and is not checked against it.
            writeInt(comments.size)
            comments.forEach { it.writeToParcel(parcel, flags) }
            writeString(contentUrl)
            pagination.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentEntity> {
        override fun createFromParcel(parcel: Parcel): CommentEntity {
            // The also block runs during argument evaluation, so comments are read after
            // commentCount and before contentUrl, matching the write order.
            return CommentEntity(parcel.readString()!!, parcel.readInt(), mutableListOf<Comment>().also { list ->
                val count = parcel.readInt()
                (0 until count).forEach { _ ->
                    list.add(Comment.createFromParcel(parcel))
                }
            }, parcel.readString()!!, Pagination.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CommentEntity?> {
            return arrayOfNulls(size)
        }
    }

}
