/*
 * Lists the content kinds, each paired with a type string. fromType matches that string
 * case-sensitively, falling back to UNKNOWN for null or unmatched input; for example "live" gives
 * LIVE_TEXT. Parceling writes the constant's name, not its type string.
 */
package content2

import android.os.Parcel
import android.os.Parcelable

enum class ContentType2(val type: String) : Parcelable {
    ARTICLE("article"),
    AUDIO("audio"),
    VIDEO("video"),
    SLIDESHOW("slideshow"),
    VIDEO_TV("directtv"),
    LIVE_TEXT("live"),
    POLL("poll"),
    QUIZ("quiz"),
    LONGREAD("longread"),
    EXTERNAL("externallink"),
    UNKNOWN("unknown");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentType2> = ContentTypeCreator()

        fun fromType(type: String?): ContentType2 {
            return values().firstOrNull {
                it.type == type
            } ?: UNKNOWN
        }
    }

    class ContentTypeCreator : Parcelable.Creator<ContentType2> {
        /**
         * valueOf throws IllegalArgumentException for a name that is not a constant, and !! throws
         * on a null string.
         */
        override fun createFromParcel(src: Parcel): ContentType2 = ContentType2.valueOf(src.readString()!!)
        override fun newArray(size: Int): Array<ContentType2?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)
}
