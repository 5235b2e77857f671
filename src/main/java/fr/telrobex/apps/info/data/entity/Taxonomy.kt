/*
 * Menu entry holding a label and two URLs, filled by Jackson and passed between Android components
 * as a Parcelable.
 */
package fr.telrobex.apps.info.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

class Taxonomy() : Parcelable {

    /**
     * Fields must be read in the same order writeToParcel writes them, or the values shift into
     * the wrong properties.
     */
    private constructor(parcel: Parcel) : this() {
        label = parcel.readString()
        url = parcel.readString()
        urlComplete = parcel.readString()
    }

    /**
     * The annotation targets the setter, which is where Jackson binds the key.
     */
    @set:JsonProperty("label") var label: String? = null

    @set:JsonProperty("url") var url: String? = null

    @set:JsonProperty("urlComplete") var urlComplete: String? = null

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(url)
        out.writeString(urlComplete)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Taxonomy> {
        override fun createFromParcel(parcel: Parcel): Taxonomy {
            return Taxonomy(parcel)
        }

        override fun newArray(size: Int): Array<Taxonomy?> {
            return arrayOfNulls(size)
        }
    }
}
