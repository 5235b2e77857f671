/*
 * Groups timeshift segments, a flat list of broadcast entries and a delay value, all mutable with
 * empty or zero defaults, and parcels them. Neither list is nullable, so there are no presence
 * flags: each list is written as its size followed by its elements, then the delay as a long. The
 * Creator reads segments, then broadcast times, then the delay, matching writeToParcel, because a
 * parcel is read strictly in sequence. Nothing here keeps flatBroadcastTimes in step with the
 * segments' own lists.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable

data class TimeshiftSegmentList(
    var segments: List<TimeshiftSegment> = listOf(),
    var flatBroadcastTimes: List<BroadcastTime> = listOf(),
    var timeDelay: Long = 0L,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(segments.size)
            // Each segment writes its flagged fields inline, so the next size int is read
            // correctly only after every segment's data has been consumed.
            segments.forEach { it.writeToParcel(parcel, flags) }
            writeInt(flatBroadcastTimes.size)
            flatBroadcastTimes.forEach { it.writeToParcel(parcel, flags) }
            writeLong(timeDelay)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<TimeshiftSegmentList> {
        override fun createFromParcel(parcel: Parcel): TimeshiftSegmentList {
            // Kotlin evaluates constructor arguments left to right, which sets the read order to
            // segments, broadcast times, then delay.
            return TimeshiftSegmentList(
                parcel.readInt().let { size ->
                    ArrayList<TimeshiftSegment>(size).apply {
                        repeat(size) {
                            add(TimeshiftSegment.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().let { size ->
                    ArrayList<BroadcastTime>(size).apply {
                        repeat(size) {
                            add(BroadcastTime.CREATOR.createFromParcel(parcel))
                        }
                    }
                }, parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<TimeshiftSegmentList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeshiftSegmentList> = Creator()
    }
}
