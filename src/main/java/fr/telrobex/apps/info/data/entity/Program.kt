/*
 * A RelatedTaxonomy subtype whose fields Jackson fills through annotated setters, and that Android
 * parcels. The parent's state is written and read first, then this class's fields in a fixed
 * order. display and order are not parcelled.
 */
package fr.telrobex.apps.info.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

class Program : RelatedTaxonomy {
    var display: Int = 0
        @JsonProperty("display") set

    /**
     * Keeps -1 until set, since no JSON setter is mapped to it.
     */
    var order: Int = -1


    var id: Int = 0
        @JsonProperty("id") set

    var channel: String? = null
        @JsonProperty("channel") set

    var type: String? = null
        @JsonProperty("type") set

    var callType: String? = null
        @JsonProperty("callType") set

    var slug: String? = null
        @JsonProperty("slug") set

    var parameters: String? = null
        @JsonProperty("parameters") set

    var avatar: String? = null

    constructor() : super()

    /**
     * Reads the parent's state first, then the fields in exactly the order writeToParcel writes
     * them. Any change in order would shift every later value.
     */
    private constructor(`in`: Parcel) : super(`in`) {
        this.id = `in`.readInt()
        this.channel = `in`.readString()
        this.type = `in`.readString()
        this.callType = `in`.readString()
        this.slug = `in`.readString()
        this.parameters = `in`.readString()
        this.avatar = `in`.readString()
    }

    /**
     * avatar is written last and has no JSON setter, so it comes only from code or from a parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(this.id)
        out.writeString(this.channel)
        out.writeString(this.type)
        out.writeString(this.callType)
        out.writeString(this.slug)
        out.writeString(this.parameters)
        out.writeString(this.avatar)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Program> = object : Parcelable.Creator<Program> {
            override fun createFromParcel(parcel: Parcel): Program {
                return Program(parcel)
            }

            override fun newArray(size: Int): Array<Program?> {
                return arrayOfNulls(size)
            }
        }
    }
}
