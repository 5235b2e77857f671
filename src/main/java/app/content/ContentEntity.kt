/*
 * Carries a content item's display, link and state fields across Android parcels. writeToParcel
 * flattens each field in a fixed sequence, and CREATOR rebuilds the item by reading that same
 * sequence back, so the two lists must change together. Only isBookmarked and isRead can change
 * after construction, isRead through setRead and isRead().
 */
package app.content

import android.os.Parcel
import android.os.Parcelable
import fr.telrobex.info.domain.model.content.ContentType
import java.util.Date

/**
 * Because isBookmarked and isRead are constructor properties, changing either changes equals and
 * hashCode, so an item held in a hash-based set or used as a map key should not be mutated there.
 */
data class ContentEntity(
    val id: Int,
    val title: String,
    val description: String? = null,
    val type: ContentType,
    val badge: String? = null,
    val readingTime: String? = null,
    val contentDescription: String?,
    val creationDate: Date?,
    val editionDate: Date?,
    val detailUrl: String,
    val thumbnail: Thumbnail?,
    var isBookmarked: Boolean,
    val isSeen: Boolean,
    val titleHighlight: String?,
    val sharedUrl: String?,
    val isInternalLink: Boolean,
    val isJt: Boolean = false,
    private var isRead: Boolean = false,
    val taxonomyId: String? = null,
    val articleId: String? = null,
) : Parcelable {

    /**
     * Zero declares that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(id)
            writeString(title)
            writeString(description)
            type.writeToParcel(parcel, flags)
            writeString(badge)
            writeString(readingTime)
            writeString(contentDescription)
            writeSerializable(creationDate)
            writeSerializable(editionDate)
            writeString(detailUrl)
            // A 1/0 presence flag comes before the thumbnail, and createFromParcel reads this flag
            // before it parses a Thumbnail, so a null thumbnail writes just one int.
            if (thumbnail == null) {
                writeInt(0)
            } else {
                writeInt(1)
                thumbnail.writeToParcel(parcel, flags)
            }
            // Booleans go out as 1 or 0 and come back as true for any nonzero int.
            writeInt(if (isBookmarked) 1 else 0)
            writeInt(if (isSeen) 1 else 0)
            writeString(titleHighlight)
            writeString(sharedUrl)
            writeInt(if (isInternalLink) 1 else 0)
            writeInt(if (isJt) 1 else 0)
            writeInt(if (isRead) 1 else 0)
            writeString(taxonomyId)
            writeString(articleId)
        }
    }

    fun setRead(read: Boolean) {
        isRead = read
    }

    fun isRead() = isRead

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentEntity> = object : Parcelable.Creator<ContentEntity> {
            override fun createFromParcel(parcel: Parcel) = ContentEntity(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                ContentType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Thumbnail.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ContentEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
