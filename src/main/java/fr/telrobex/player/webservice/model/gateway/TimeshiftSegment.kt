/*
 * Models a span with a duration and the broadcast entries parsed from the "programs" key, and
 * parcels it. The list is written as a presence flag, a size, then each BroadcastTime in its own
 * parcel form. The Creator reads it back through BroadcastTime.CREATOR in the same order. time
 * exposes the first entry's date value.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TimeshiftSegment(
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("programs")
    val broadcastTimes: List<BroadcastTime>?,
) : Parcelable {
    /**
     * Null when the list is null or empty, or when its first entry has no date. Later entries are
     * never consulted.
     */
    val time: Long? get() = broadcastTimes?.firstOrNull()?.date?.time

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            duration?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            // A list of 3 writes 1, 3, then three BroadcastTime records. An empty list writes 1,
            // 0, which stays distinct from null's single 0.
            broadcastTimes?.let { writeInt(1); writeInt(it.size); it.forEach { time -> time.writeToParcel(parcel, flags) } } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<TimeshiftSegment> {
        // Each nullable value is preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): TimeshiftSegment = TimeshiftSegment(
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let {
                // The reader takes the size the writer stored and consumes exactly that many
                // BroadcastTime records, which leaves the parcel positioned right after this
                // segment.
                val length = parcel.readInt()
                ArrayList<BroadcastTime>(length).apply {
                    repeat(length) { add(BroadcastTime.CREATOR.createFromParcel(parcel)) }
                }
            },
        )

        override fun newArray(size: Int): Array<TimeshiftSegment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeshiftSegment> = Creator()
    }
}
