/*
 * Groups five nullable blocks read from the markers JSON: nielsen, estat, piano, npaw and pub.
 * They are written to a parcel as five pairs, each an int flag and then a body when present, in a
 * fixed order. Creator rebuilds the object by reading the same five pairs in the same order.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class Markers(
    @SerializedName("nielsen") val nielsen: Nielsen?,
    @SerializedName("estat") val estat: Estat?,
    @SerializedName("piano") val piano: Piano?,
    @SerializedName("npaw") val npaw: Npaw?,
    @SerializedName("pub") val pub: Pub?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order nielsen, estat, piano, npaw, pub is the parcel layout that Creator expects to read
     * back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
        if (nielsen == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            nielsen.writeToParcel(out, flags)
        }
        if (estat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            estat.writeToParcel(out, flags)
        }
        if (piano == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            piano.writeToParcel(out, flags)
        }
        if (npaw == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            npaw.writeToParcel(out, flags)
        }
        if (pub == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            pub.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<Markers> {
        /**
         * A nonzero flag means a body follows. Estat is rebuilt through parcelableCreator, which
         * looks up its creator by type; the other four use their CREATOR fields directly.
         */
        override fun createFromParcel(parcel: Parcel) = Markers(
            if (parcel.readInt() != 0) Nielsen.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcelableCreator<Estat>().createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Piano.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Npaw.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) Pub.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<Markers?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Markers> = Creator()
    }
}
