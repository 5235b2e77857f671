/*
 * Models a taxonomy entry that Jackson fills through its mutable fields and that Android can pass
 * between components as a Parcelable. Writing and reading the parcel must walk the nine fields in
 * the same fixed order. Equality and hashing depend only on label and title.
 */
package fr.telrobex.apps.info.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
open class RelatedTaxonomy() : Parcelable {
    @field:JsonProperty("label")
    var label: String? = null

    @field:JsonProperty("title")
    var title: String? = null

    @field:JsonProperty("description")
    var description: String? = null

    @field:JsonProperty("tagLive")
    var tagLive: String? = null

    @field:JsonProperty("keywords")
    var keywords: String? = null

    @field:JsonProperty("url")
    var url: String? = null

    @field:JsonProperty("urlComplete")
    var urlComplete: String? = null

    @field:JsonProperty("hotOrder")
    var hotOrder: Int = 0

    @field:JsonProperty("sharedUrl")
    var sharedUrl: String? = null

    /**
     * Reads values back in exactly the order writeToParcel wrote them. Swapping two reads would
     * put strings in the wrong fields or misread the int.
     */
    constructor(parcel: Parcel) : this() {
        label = parcel.readString()
        title = parcel.readString()
        description = parcel.readString()
        tagLive = parcel.readString()
        keywords = parcel.readString()
        url = parcel.readString()
        urlComplete = parcel.readString()
        hotOrder = parcel.readInt()
        sharedUrl = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two entries with the same label and title are equal even when their url, description or
     * hotOrder differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RelatedTaxonomy) return false
        if (this.label != other.label) return false
        if (this.title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable String returns 0 for null, so a missing label or title
        // does not throw. To stay consistent with equals, only these two fields feed the hash.
        var result = label.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(title)
        out.writeString(description)
        out.writeString(tagLive)
        out.writeString(keywords)
        out.writeString(url)
        out.writeString(urlComplete)
        out.writeInt(hotOrder)
        out.writeString(sharedUrl)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable mechanism
         * looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedTaxonomy> = object : Parcelable.Creator<RelatedTaxonomy> {
            override fun createFromParcel(parcel: Parcel): RelatedTaxonomy {
                return RelatedTaxonomy(parcel)
            }

            override fun newArray(size: Int): Array<RelatedTaxonomy?> {
                return arrayOfNulls(size)
            }
        }
    }
}
