/*
 * Holds a percentage and its count. Jackson fills them through setters, and Android parcels them
 * by hand.
 */
package fr.telrobex.apps.info.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Percent (
    @set:JsonProperty("percent")
    var percent: Double = 0.0,
    @set:JsonProperty("number")
    var number: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the double before the int. createFromParcel reads them back in that same order, so
     * both methods must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(percent)
        out.writeInt(number)
    }

    /**
     * A companion named CREATOR is the static field Android looks up when it rebuilds a Percent.
     */
    companion object CREATOR : Parcelable.Creator<Percent> {
        override fun createFromParcel(parcel: Parcel): Percent {
            return Percent(parcel.readDouble(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Percent?> {
            return arrayOfNulls(size)
        }
    }
}
