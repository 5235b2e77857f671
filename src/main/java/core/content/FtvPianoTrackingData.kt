/*
 * Bundles page, zone, origin and visitor-login tracking values into a Parcelable data class.
 * writeToParcel and the nested creator's createFromParcel must handle the eight values in the same
 * order, including the two-int encoding of the nullable login status.
 */
package core.content

import android.os.Parcel
import android.os.Parcelable

data class FtvPianoTrackingData(
    var page: String = "",
    var pageType: String = "",
    var zone: String = "",

    var originPage: String = "",
    var originPageType: String = "",

    var visitorLoginStatus: Boolean? = null,

    var positionVignette: String = "",
    var contentId: String = ""
) : Parcelable {

    class FtvPianoTrackingDataCreator : Parcelable.Creator<FtvPianoTrackingData> {

        /**
         * Reads values back in the exact order writeToParcel wrote them, and asserts each string
         * non-null. For the login status, a 0 marker yields null; otherwise a second int decides.
         * For example, false is written as 1 then 0 and reads back as false.
         */
        override fun createFromParcel(source: Parcel) = FtvPianoTrackingData(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            if (source.readInt() == 0) null else source.readInt() != 0,
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<FtvPianoTrackingData?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.page)
        dest.writeString(this.pageType)
        dest.writeString(this.zone)
        dest.writeString(this.originPage)
        dest.writeString(this.originPageType)
        // A null status is written as a single 0; otherwise a 1 marker followed by the value
        this.visitorLoginStatus.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }
        dest.writeString(this.positionVignette)
        dest.writeString(this.contentId)
    }

    companion object {
        /**
         * Exposed as a static field so Android can rebuild instances from a parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<FtvPianoTrackingData> = FtvPianoTrackingData.FtvPianoTrackingDataCreator()
    }
}
