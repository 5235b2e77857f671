package app.content

import android.os.Parcel
import android.os.Parcelable

/**
 * The picture of a content: its URL (null when the content has none) and, where the API gives
 * them, its larger (landscape) and tablet variants; a missing variant falls back to the URL.
 */
data class Thumbnail(
    val url: String?,
    val largeUrl: String? = null,
    val tabletUrl: String? = null,
    val tabletLargeUrl: String? = null
) : Parcelable {

    fun imageUrl(): String? = url

    fun largeImageUrl(): String? = largeUrl ?: url

    fun tabletImageUrl(): String? = tabletUrl ?: url

    fun tabletLargeImageUrl(): String? = tabletLargeUrl ?: largeImageUrl()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(largeUrl)
        parcel.writeString(tabletUrl)
        parcel.writeString(tabletLargeUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Thumbnail> = object : Parcelable.Creator<Thumbnail> {
            override fun createFromParcel(parcel: Parcel) =
                Thumbnail(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<Thumbnail?> = arrayOfNulls(size)
        }
    }
}
