/*
 * Describes a resolved media item and makes it Parcelable: stream and manifest URLs, duration,
 * live flag, optional timeshift segments and highlights, token, workflow, content type, license
 * key bytes and expiry. Every instance gets a random UUID unless one is supplied, and that id
 * travels through the parcel. The nested creator must read values in the same order writeToParcel
 * writes them. Each nested list is preceded by a 1 or 0 presence int.
 */
package core.content

import android.os.Parcel
import android.os.Parcelable
import fr.telrobex.player.webservice.model.gateway.TimeshiftSegmentList
import fr.telrobex.player.webservice.model.highlights.HighlightList
import java.util.Date
import java.util.UUID

/**
 * licenseKey is a ByteArray, so the generated equals and hashCode compare it by reference rather
 * than by content; the warning about that is silenced here.
 */
@Suppress("ArrayInDataClass")
data class InternalMedia(
    val id: UUID = UUID.randomUUID(),
    var contentId: String? = null,
    var url: String? = null,
    var originalManifestUrl: String? = null,
    var duration: Int = 0,
    var live: Boolean = false,
    var segmentList: TimeshiftSegmentList? = null,
    var highlightList: HighlightList? = null,
    var token: String? = null,
    var workflow: String = "",
    var type: ContentRequest.ContentType = ContentRequest.ContentType.ID,
    var licenseKey: ByteArray? = null,
    var expirationDate: Date? = null
) : Parcelable {

    class InternalMediaCreator : Parcelable.Creator<InternalMedia> {

        /**
         * Mirrors writeToParcel's order. workflow and the type name are asserted non-null, and the
         * name must match a ContentType constant or valueOf throws.
         */
        override fun createFromParcel(source: Parcel): InternalMedia = InternalMedia(
            source.readSerializable() as UUID,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt() != 0,
            if (source.readInt() != 0) {
                // The list's own data is read inline only when the marker just read is nonzero.
                TimeshiftSegmentList.CREATOR.createFromParcel(source)
            } else {
                null
            },
            if (source.readInt() != 0) {
                HighlightList.CREATOR.createFromParcel(source)
            } else {
                null
            },
            source.readString(),
            source.readString()!!,
            ContentRequest.ContentType.valueOf(source.readString()!!),
            source.createByteArray(),
            source.readSerializable() as Date?
        )

        override fun newArray(size: Int): Array<InternalMedia?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        parcel.writeString(contentId)
        parcel.writeString(url)
        parcel.writeString(originalManifestUrl)
        parcel.writeInt(duration)
        parcel.writeInt(if (live) 1 else 0)
        // A 0 marker means absent. A 1 marker is followed by the list's own parcel data, which the
        // creator reads back with that list's CREATOR.
        if (segmentList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            segmentList?.writeToParcel(parcel, flags)
        }
        if (highlightList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            highlightList?.writeToParcel(parcel, flags)
        }
        parcel.writeString(token)
        parcel.writeString(workflow)
        // Stored by enum name and restored with valueOf on read.
        parcel.writeString(type.name)
        // A null key round-trips as null through createByteArray.
        parcel.writeByteArray(licenseKey)
        parcel.writeSerializable(expirationDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InternalMedia> = InternalMedia.InternalMediaCreator()
    }
}
