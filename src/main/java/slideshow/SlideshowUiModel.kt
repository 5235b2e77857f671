/*
 * Parcelable slideshow model: writeToParcel writes the title, the shared URL, an image count and
 * then each Image's three strings, and CREATOR reads them back in that same order. The outer
 * creator calls Image.createFromParcel once per entry.
 */
package slideshow

import android.os.Parcel
import android.os.Parcelable

data class SlideshowUiModel(
        val title: String?,
        val sharedUrl: String?,
        val images: List<Image>) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(title)
        p.writeString(sharedUrl)
        // The count tells createFromParcel how many image records follow, so writing and reading
        // must keep this exact order.
        p.writeInt(images.size)
        images.forEach { image ->
            image.writeToParcel(p, flags)
        }
    }

    data class Image(
            val url: String?,
            val description: String?,
            val copyright: String?) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(p: Parcel, flags: Int) {
            p.writeString(url)
            p.writeString(description)
            p.writeString(copyright)
        }

        companion object CREATOR : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image = Image(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )

            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<SlideshowUiModel> {
        override fun createFromParcel(parcel: Parcel): SlideshowUiModel {
            val title = parcel.readString()
            val sharedUrl = parcel.readString()
            // Reads this many image records; for example, a count of 3 consumes three triples of
            // strings after the title and URL.
            val size = parcel.readInt()
            val images = ArrayList<Image>(size)
            (0 until size).forEach {
                images += Image.createFromParcel(parcel)
            }
            return SlideshowUiModel(title, sharedUrl, images)
        }

        override fun newArray(size: Int): Array<SlideshowUiModel?> = arrayOfNulls(size)
    }
}
