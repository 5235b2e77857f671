/*
 * Groups a list of highlights with two nullable timing values and parcels them. For each field,
 * writeToParcel writes a presence flag and then the value. createFromParcel reads the same
 * sequence in the same order and rebuilds each highlight through Highlight.CREATOR.
 */
package fr.telrobex.player.webservice.model.highlights

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class HighlightList(
    var highlights: List<Highlight>?,
    val timeDelay: Long?,
    val lastRequestTime: Long?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
        val highlights = highlights
        if (highlights == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the items so the reader can size its ArrayList and loop; two
            // highlights give ints 1 and 2, then two Highlight payloads.
            parcel.writeInt(highlights.size)
            for (highlight in highlights) {
                // Items are written inline with no class tag, which is why the reader calls
                // Highlight.CREATOR directly.
                highlight.writeToParcel(parcel, flags)
            }
        }
        val timeDelay = timeDelay
        if (timeDelay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(timeDelay)
        }
        val lastRequestTime = lastRequestTime
        if (lastRequestTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(lastRequestTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HighlightList> {
        override fun createFromParcel(parcel: Parcel): HighlightList {
            val highlights: ArrayList<Highlight>?
            if (parcel.readInt() == 0) {
                highlights = null
            } else {
                val size = parcel.readInt()
                highlights = ArrayList(size)
                repeat(size) {
                    highlights.add(Highlight.CREATOR.createFromParcel(parcel))
                }
            }
            val timeDelay = if (parcel.readInt() == 0) null else parcel.readLong()
            // This test is the reverse of timeDelay's, but the rule is the same: a nonzero flag
            // means a long follows.
            val lastRequestTime = if (parcel.readInt() != 0) parcel.readLong() else null
            return HighlightList(
                highlights, timeDelay, lastRequestTime
            )
        }

        override fun newArray(size: Int): Array<HighlightList?> {
            return arrayOfNulls(size)
        }
    }
}
