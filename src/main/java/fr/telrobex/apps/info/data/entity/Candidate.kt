/*
 * Models one election candidate that Jackson fills from JSON through annotated setters, and that
 * passes between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must keep the same five-field order.
 */
package fr.telrobex.apps.info.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Candidate(
        @set:JsonProperty("firstname")
        var firstName: String = "",
        @set:JsonProperty("lastname")
        var lastName: String = "",
        @set:JsonProperty("num_cand")
        var numCand: Int = 0,
        @set:JsonProperty("elected")
        var elected: Boolean = false,
        @set:JsonProperty("list_head")
        var listHead: Boolean = false) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Candidate> = Creator()
    }

    class Creator : Parcelable.Creator<Candidate> {

        /**
         * Reads fields back in writeToParcel's order. Each boolean was written as 1 or 0, so any
         * nonzero int reads as true.
         */
        override fun createFromParcel(parcel: Parcel) = Candidate(parcel.readString()!!,
                parcel.readString()!!, parcel.readInt(),
                parcel.readInt() != 0, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<Candidate?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(firstName)
            writeString(lastName)
            writeInt(numCand)
            writeInt(if (elected) 1 else 0)
            writeInt(if (listHead) 1 else 0)
        }
    }
}
