package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Name: Pauseroll
 *
 * Description: Ensemble de données nécessaire au fonctionnement du pauseroll.
 *
 * @constructor
 * @param [enabled] - Indique si le pauseroll est activé.
 * @param [delay] - Délai après lequel on déclenche la publicité.
 * @param [cappingPauseroll] - Délai de capping du pauseroll.
 */
data class Pauseroll(
    @field:SerializedName("enabled") val enabled: Boolean? = null,
    @field:SerializedName("delay") val delay: Int? = null,
    @field:SerializedName("cappingPauseroll") val cappingPauseroll: Int? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * This uses the same flag-then-value layout as Offline, and enabled writes its value as 1 or
     * 0. For example, enabled=true, delay=null, cappingPauseroll=30 writes 1,1,0,1,30.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        enabled?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)

        delay?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)

        cappingPauseroll?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pauseroll> = object : Parcelable.Creator<Pauseroll> {
            override fun createFromParcel(parcel: Parcel): Pauseroll {
                val intEnabled = parcel.readInt()
                // Any non-zero value after the flag reads as true. A zero flag leaves enabled
                // null, not false.
                val enabled = if (intEnabled == 0) null else parcel.readInt() != 0

                val intDelay = parcel.readInt()
                val delay = if (intDelay == 0) null else parcel.readInt()

                val intCapping = parcel.readInt()
                val capping = if (intCapping == 0) null else parcel.readInt()

                // Named arguments keep this call independent of constructor order. The read order
                // above must still match the writes.
                return Pauseroll(enabled = enabled, delay = delay, cappingPauseroll = capping)
            }

            override fun newArray(size: Int): Array<Pauseroll?> = arrayOfNulls(size)
        }
    }
}
