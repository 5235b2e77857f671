/*
 * Carries an item's title, image URL, images, id, additional title and broadcast date, all
 * optional so Gson can leave any of them null. In the parcel layout, strings are written directly
 * because writeString accepts null. The nested images get an int flag first, and the date is
 * stored as a Serializable. Creator reads the six values back in the same order.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Meta(
    @SerializedName("title") val title: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("images") val images: Images? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("additional_title") val additionalTitle: String? = null,
    @SerializedName("broadcasted_at") val broadcasted_at: Date? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(imageUrl)
        // Presence flag (0 = null, 1 = present) before the nested Parcelable
        if (images == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            images.writeToParcel(out, flags)
        }
        out.writeString(id)
        out.writeString(additionalTitle)
        // writeSerializable accepts a null Date; Creator casts the result of readSerializable back
        // to Date?.
        out.writeSerializable(broadcasted_at)
    }

    class Creator : Parcelable.Creator<Meta> {
        /**
         * Arguments follow the write order exactly: two strings, the flagged images, two more
         * strings, then the date.
         */
        override fun createFromParcel(parcel: Parcel) = Meta(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcelableCreator<Images>().createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as Date?
        )

        override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Meta> = Creator()
    }
}
