/*
 * Holds the display fields of one content item and turns them into an Android Parcel so the item
 * can be passed between components. writeToParcel writes the fields in a fixed order, and
 * ContentItemCreator reads them back in exactly that order, so adding, removing or reordering a
 * field means changing both sides together. The nested ContentType2 is written and read in the
 * middle of the stream through its own parcel methods. equals, hashCode and toString are written
 * out by hand over all constructor fields, so a new field must be added to each of them too.
 */
package content2

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.LinkedHashMap

/**
 * title, description and detailUrl are non-null, and unparceling enforces this with !!. eventUrls
 * can be null, which is a different state from an empty map, and the parcel keeps the two apart
 * with a flag int.
 */
data class ContentItemUiModel(
    var id: Int,
    var title: String,
    var description: String,
    var type: ContentType2,
    var badge: String?,
    var readingTime: String?,
    var contentDescription: String?,
    var creationDate: Date?,
    var editionDate: Date?,
    var detailUrl: String,
    var thumbnail: String?,
    var isBookmarked: Boolean,
    var isSeen: Boolean,
    var titleHighlight: String?,
    var sharedUrl: String?,
    var isInternalLink: Boolean,
    var isJt: Boolean,
    var isRead : Boolean,
    var eventUrls : Map<String, String>?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentItemUiModel> = ContentItemCreator()
    }

    class ContentItemCreator : Parcelable.Creator<ContentItemUiModel> {
        /**
         * The suppression covers the unchecked cast of the rebuilt map at the end of this method.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(src: Parcel): ContentItemUiModel {
            val id = src.readInt()
            val title = src.readString()
            val description = src.readString()
            // Reads exactly one string, the enum constant's name, matching type.writeToParcel on
            // the write side.
            val type = ContentType2.CREATOR.createFromParcel(src)
            val badge = src.readString()
            val readingTime = src.readString()
            val contentDescription = src.readString()
            // readSerializable returns null when null was written, so the nullable cast keeps a
            // missing date as null.
            val creationDate = src.readSerializable() as Date?
            val editionDate = src.readSerializable() as Date?
            val detailUrl = src.readString()
            val thumbnail = src.readString()
            // Booleans are stored as ints (1 or 0), and any non-zero value reads back as true.
            val isBookmark = src.readInt() != 0
            val isSeen = src.readInt() != 0
            val titleHighlight = src.readString()
            val sharedUrl = src.readString()
            val isInternalLink = src.readInt() != 0
            val isJt = src.readInt() != 0
            val isRead = src.readInt() != 0

            // read map; entries are kept as read from the parcel
            var eventUrls: MutableMap<String?, String?>? = null
            // 0 means eventUrls was null. Otherwise a count follows, then alternating key and
            // value strings; for example {"a"->"x"} arrives as 1, 1, "a", "x".
            val hasContent = src.readInt()
            if (hasContent != 0) {
                var mapCount = src.readInt()
                // LinkedHashMap keeps insertion order, so the entries iterate in the order they
                // were written.
                eventUrls = LinkedHashMap(mapCount)
                // The post-decrement runs the body exactly mapCount times, so a count of 0 gives
                // an empty map rather than null.
                while (mapCount-- != 0) {
                    // Kotlin evaluates the index before the assigned value, so the key string is
                    // read before the value string, matching the write order.
                    eventUrls[src.readString()] = src.readString()
                }
            }

            // !! throws NullPointerException if title, description or detailUrl arrived as null.
            // The map cast is not checked, so null keys or values would pass through into a
            // Map<String, String>.
            return ContentItemUiModel(
                id, title!!, description!!, type, badge, readingTime, contentDescription,
                creationDate, editionDate, detailUrl!!, thumbnail, isBookmark, isSeen, titleHighlight,
                sharedUrl, isInternalLink, isJt, isRead, eventUrls as Map<String, String>?
            )
        }

        override fun newArray(size: Int): Array<ContentItemUiModel?> = arrayOfNulls(size)
    }

    /**
     * Returns true at once for the same instance, then compares every field in turn. Dates compare
     * by their time, and maps compare by their entries regardless of order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentItemUiModel) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (type != other.type) return false
        if (badge != other.badge) return false
        if (readingTime != other.readingTime) return false
        if (contentDescription != other.contentDescription) return false
        if (creationDate != other.creationDate) return false
        if (editionDate != other.editionDate) return false
        if (detailUrl != other.detailUrl) return false
        if (thumbnail != other.thumbnail) return false
        if (isBookmarked != other.isBookmarked) return false
        if (isSeen != other.isSeen) return false
        if (titleHighlight != other.titleHighlight) return false
        if (sharedUrl != other.sharedUrl) return false
        if (isInternalLink != other.isInternalLink) return false
        if (isJt != other.isJt) return false
        if (isRead != other.isRead) return false
        if (eventUrls != other.eventUrls) return false
        return true
    }

    /**
     * Uses the same fields as equals, so equal objects hash equally. Nulls add 0 and booleans add
     * 1 or 0; for example, id 5 starts the result at 5, and the next step gives 155 plus the title
     * hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + (readingTime?.hashCode() ?: 0)
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        result = 31 * result + (creationDate?.hashCode() ?: 0)
        result = 31 * result + (editionDate?.hashCode() ?: 0)
        result = 31 * result + detailUrl.hashCode()
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (if (isBookmarked) 1 else 0)
        result = 31 * result + (if (isSeen) 1 else 0)
        result = 31 * result + (titleHighlight?.hashCode() ?: 0)
        result = 31 * result + (sharedUrl?.hashCode() ?: 0)
        result = 31 * result + (if (isInternalLink) 1 else 0)
        result = 31 * result + (if (isJt) 1 else 0)
        result = 31 * result + (if (isRead) 1 else 0)
        result = 31 * result + (eventUrls?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContentItemUIModel(id=$id, title=$title, description=$description, type=$type, " +
                "badge=$badge, readingTime=$readingTime, contentDescription=$contentDescription, creationDate=$creationDate, " +
                "editionDate=$editionDate, detailUrl=$detailUrl, thumbnail=$thumbnail, isBookmarked=$isBookmarked, " +
                "isSeen=$isSeen, titleHighlight=$titleHighlight, sharedUrl=$sharedUrl, isInternalLink=$isInternalLink, " +
                "isJt=$isJt, isRead=$isRead, eventUrls=$eventUrls)"
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(description)
        // Writes the enum name as one string; it must stay at this position so it lines up with
        // the read in createFromParcel.
        type.writeToParcel(dest, flags)
        dest.writeString(badge)
        dest.writeString(readingTime)
        dest.writeString(contentDescription)
        // Dates go through Java serialization, and a null date is written so that it reads back as
        // null.
        dest.writeSerializable(creationDate)
        dest.writeSerializable(editionDate)
        dest.writeString(detailUrl)
        dest.writeString(thumbnail)
        dest.writeInt(if (isBookmarked) 1 else 0)
        dest.writeInt(if (isSeen) 1 else 0)
        dest.writeString(titleHighlight)
        dest.writeString(sharedUrl)
        dest.writeInt(if (isInternalLink) 1 else 0)
        dest.writeInt(if (isJt) 1 else 0)
        dest.writeInt(if (isRead) 1 else 0)

        // write map
        if (eventUrls == null) {
            // A null map writes only the flag, so the reader skips the count and the entries.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // eventUrls is a var, so Kotlin cannot smart-cast it after the null check, and !!
            // restates that it is non-null.
            dest.writeInt(eventUrls!!.size)
            // The map's iteration order decides the order on the wire, and the reader rebuilds the
            // entries in that order.
            eventUrls!!.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
    }
}
