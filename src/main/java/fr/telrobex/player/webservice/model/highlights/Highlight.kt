package fr.telrobex.player.webservice.model.highlights

import android.os.Parcel
import android.os.Parcelable
import bm.c_2
import java.util.Date

data class Highlight(
    @c_2("highlighted_at")
    val highlightedAt: Date?,
    @c_2("event_name")
    val eventName: String?,
    @c_2("title")
    val title: String?,
    @c_2("editorial_title")
    private val editorialTitle: String?,
    @c_2("image_url")
    val imageUrl: String?,
    @c_2("category")
    private val category: String?,
    @c_2("sub_category")
    private val subCategory: String?,
) : Parcelable {

    /**
     * Field order here must match createFromParcel exactly. Reordering or adding a field on one
     * side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Date goes through writeSerializable, so a null date is written and read back as
        // null.
        parcel.writeSerializable(highlightedAt)
        parcel.writeString(eventName)
        parcel.writeString(title)
        parcel.writeString(editorialTitle)
        parcel.writeString(imageUrl)
        parcel.writeString(category)
        parcel.writeString(subCategory)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable creator for reconstructing Highlight objects from parcels.
     */
    companion object CREATOR : Parcelable.Creator<Highlight> {
        /**
         * Reads in writeToParcel order: the Date first, then the six strings.
         */
        override fun createFromParcel(parcel: Parcel): Highlight {
            return Highlight(
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Highlight?> {
            return arrayOfNulls(size)
        }
    }
}
