/*
 * Holds the JSON fields of a sprite sheet (width, height, line and column counts, an interval and
 * image URLs) as parsed by Gson, and carries them through an Android Parcel. writeToParcel and the
 * nested Creator must use the same order. The five numbers each go as a presence flag followed by
 * the value, then the URL list comes last. isNotEmpty reports whether every field needed to use
 * the sheet is present.
 */
package fr.telrobex.player.webservice.model.gateway

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SpriteSheet(
    @SerializedName("width")
    var width: Int?,
    @SerializedName("height")
    val height: Int?,
    @SerializedName("lines")
    val lineCount: Int?,
    @SerializedName("columns")
    val columnCount: Int?,
    @SerializedName("interval")
    val interval: Float?,
    @SerializedName("images")
    val imageUrlList: List<String>?
) : Parcelable {
    /**
     * True only when all five numbers are non-null and the URL list has at least one entry; an
     * empty list counts the same as a null one.
     */
    fun isNotEmpty(): Boolean =
        width != null && height != null && lineCount != null && columnCount != null && interval != null && !imageUrlList.isNullOrEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Flag 1 comes before a value and flag 0 alone stands for null, so a width of 160
            // writes 1 then 160, while a null width writes just 0. The Creator reads fields in
            // this order, so these lines cannot be reordered on one side only.
            width?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            height?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            lineCount?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            columnCount?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            interval?.let { writeInt(1); writeFloat(it) } ?: writeInt(0)
            // The list takes no flag because writeStringList marks null itself and
            // createStringArrayList turns that marker back into null.
            writeStringList(imageUrlList)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SpriteSheet> {
        // Each nullable value is preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): SpriteSheet = SpriteSheet(
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }, parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }, parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() }, parcel.createStringArrayList()
        )

        /**
         * Every slot starts as null for the platform to fill.
         */
        override fun newArray(size: Int): Array<SpriteSheet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpriteSheet> = Creator()
    }
}
