/*
 * Gson-mapped audio entry that can also be passed through a Parcel. writeToParcel writes duration
 * and then url, and Creator reads them back in that order, so the two must change together.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Audio(@SerializedName("duration") val duration: Int,
                 @SerializedName("url") var url: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(duration)
        writeString(url)
    }

    class Creator : Parcelable.Creator<Audio> {
        override fun createFromParcel(source: Parcel): Audio = Audio(
                source.readInt(),
                source.readString()
        )
        override fun newArray(size: Int): Array<Audio?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Audio> = Creator()
    }
}
