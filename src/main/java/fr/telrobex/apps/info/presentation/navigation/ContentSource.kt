/*
 * Says where content is loaded from: a numeric id or a full URL. Both expose a path for the
 * request. Each subclass has its own CREATOR. ContentInfo writes them with writeParcelable, which
 * records the concrete class, so reading finds the matching CREATOR.
 */
package fr.telrobex.apps.info.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.snackbar.DeviceUtils

@Keep
sealed class ContentSource : Parcelable {
    abstract val path: String

    data class ContentSourceId(val sourceId: Int) : ContentSource() {

        /**
         * id is a read-only alias of sourceId.
         */
        val id: Int
            get() = sourceId

        constructor(parcel: Parcel) : this(parcel.readInt())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(sourceId)
        }

        override fun describeContents(): Int = 0

        /**
         * The path is recomputed on every access. For example, sourceId 42 gives
         * "/stream/content/42.json/support/" followed by whatever getScreenSizeBucket returns at
         * that moment.
         */
        override val path: String
            get() = "/stream/content/%d.json/support/%s".format(
                sourceId,
                DeviceUtils.getScreenSizeBucket()
            )

        /**
         * This replaces the data-class default with a shorter form, for example "Id(source=42)".
         */
        override fun toString(): String = "Id(source=$sourceId)"

        companion object CREATOR : Parcelable.Creator<ContentSourceId> {
            override fun createFromParcel(parcel: Parcel): ContentSourceId =
                ContentSourceId(parcel)

            override fun newArray(size: Int): Array<ContentSourceId?> = arrayOfNulls(size)
        }
    }

    data class ContentSourceUrl(val url: String) : ContentSource() {
        /**
         * If the parcel holds a null string here, `!!` throws.
         */
        constructor(parcel: Parcel) : this(parcel.readString()!!)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }

        override fun describeContents(): Int = 0

        /**
         * The URL is returned unchanged as the path.
         */
        override val path: String
            get() = url

        override fun toString(): String = "Url(source=$url)"

        companion object CREATOR : Parcelable.Creator<ContentSourceUrl> {
            override fun createFromParcel(parcel: Parcel): ContentSourceUrl =
                ContentSourceUrl(parcel)

            override fun newArray(size: Int): Array<ContentSourceUrl?> = arrayOfNulls(size)
        }
    }
}
