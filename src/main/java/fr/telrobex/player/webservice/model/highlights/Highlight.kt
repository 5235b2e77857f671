/*
 * Models one highlight that Gson reads from snake_case JSON keys, and lets it pass between Android
 * components as a Parcelable. writeToParcel writes the seven fields in declaration order.
 * CREATOR.createFromParcel reads them back in that same order, so the two methods must change
 * together.
 */
package fr.telrobex.player.webservice.model.highlights

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Highlight(
    @SerializedName("highlighted_at")
    val highlightedAt: Date?,
    @SerializedName("event_name")
    val eventName: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("editorial_title")
    private val editorialTitle: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("category")
    private val category: String?,
    @SerializedName("sub_category")
    private val subCategory: String?,
) : Parcelable {

    /**
     * No presence flags are written here: writeString and writeSerializable both accept null, so
     * every nullable field comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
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
        override fun createFromParcel(parcel: Parcel): Highlight {
            // The arguments are positional, so each read fills the parameter in write order;
            // swapping two writes would silently swap two strings.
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
