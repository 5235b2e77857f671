/*
 * Settings mapped by Gson with an optional enabled flag and three optional strings. Every property
 * has a default, so it can be built without arguments. In the parcel, enabled uses a presence flag
 * so that null is kept apart from false.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Dravoza(
    @SerializedName("enabled")
    var enabled: Boolean? = false,
    @SerializedName("content_id")
    var contentId: String? = null,
    @SerializedName("property")
    val property: String? = null,
    @SerializedName("license")
    val license: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // apply returns the non-null Boolean, so the elvis branch only runs when enabled is null.
        // So null writes 0, true writes 1, 1 and false writes 1, 0.
        enabled?.apply {
            writeInt(1)
            writeInt(compareTo(false))
        } ?: writeInt(0)
        writeString(contentId)
        writeString(property)
        writeString(license)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Dravoza> = object : Parcelable.Creator<Dravoza> {
            // Reads the presence flag before the Boolean, so a null enabled comes back as null
            // rather than as its default of false.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Dravoza(
                    if (readInt() == 0) null else readInt() != 0,
                    readString(),
                    readString(),
                    readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Dravoza?>(size)
        }
    }
}
