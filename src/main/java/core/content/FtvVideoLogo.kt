/*
 * Holds a logo as an optional resource id and an optional URL, and makes it Parcelable through a
 * secondary Parcel constructor that the nested creator calls.
 */
package core.content

import android.os.Parcel
import android.os.Parcelable

data class FtvVideoLogo(
    var resId: Int?,
    var url: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null resId is stored as 0, so the value read back is always a non-null Int.
        parcel.writeInt(resId ?: 0)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    class FtvVideoLogoCreator : Parcelable.Creator<FtvVideoLogo> {

        override fun createFromParcel(source: Parcel) = FtvVideoLogo(source)

        override fun newArray(size: Int): Array<FtvVideoLogo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = FtvVideoLogo.FtvVideoLogoCreator()
    }
}
