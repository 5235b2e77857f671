/*
 * Gson-mapped broadcast entry from the gateway whose Parcelable support is written by hand. The
 * write order in writeToParcel must match the constructor argument order in
 * Creator.createFromParcel. The nullable expectedDuration and markers are each preceded by a
 * presence flag. isSimilar compares only the private id.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class BroadcastTime(
        @SerializedName("id") private val id: String?,
        @SerializedName("broadcasted_at") val date: Date?,
        @SerializedName("title") val title: String?,
        @SerializedName("pre_title") val pretitle: String?,
        @SerializedName("additional_title") val additionalTitle: String?,
        @SerializedName("image_url") val imageUrl: String?,
        @SerializedName("expected_duration") val expectedDuration: Int?,
        @SerializedName("editorial_title") val editorialTitle: String?,
        @SerializedName("markers") val markers: Markers?) : Parcelable {

    /**
     * A null argument gives false. Two entries whose ids are both null count as similar, because
     * == on two nulls is true.
     */
    fun isSimilar(broadcastTime: BroadcastTime?) = broadcastTime != null && this.id == broadcastTime.id

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        // Date is Serializable, so it is written with writeSerializable and read back with a cast,
        // and null is allowed both ways.
        writeSerializable(date)
        writeString(title)
        writeString(pretitle)
        writeString(additionalTitle)
        writeString(imageUrl)
        // 0 means null and nothing follows. 1 is followed by the value. For 90 the parcel holds 1
        // then 90, and for null it holds only 0.
        if (expectedDuration == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(expectedDuration)
        }
        writeString(editorialTitle)
        if (markers == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Markers writes into the same parcel, so Markers.CREATOR must read it back right
            // after the 1 flag.
            markers.writeToParcel(dest,flags)
        }
    }

    class Creator : Parcelable.Creator<BroadcastTime> {
        override fun createFromParcel(source: Parcel): BroadcastTime = BroadcastTime(
                source.readString(),
                source.readSerializable() as Date?,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else Markers.CREATOR.createFromParcel(source)
        )
        override fun newArray(size: Int): Array<BroadcastTime?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BroadcastTime> = Creator()
    }
}
