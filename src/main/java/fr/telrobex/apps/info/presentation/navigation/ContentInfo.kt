/*
 * Carries the arguments for opening a content screen: the link kind, where to load the content
 * from, its type, a share URL, a title and four flags recording how the screen was reached. It is
 * Parcelable by hand, so writeToParcel and the Parcel constructor must keep one field order: link,
 * source, type, the two strings, then the four flags as ints.
 */
package fr.telrobex.apps.info.presentation.navigation

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import fr.telrobex.info.domain.model.content.ContentType

@Keep
data class ContentInfo(
    var link: ContentLink,
    var source: ContentSource,
    var type: ContentType = ContentType.UNKNOWN,
    var sharedUrl: String? = null,
    var title: String? = null,
    var isFromSameSubjects: Boolean = false,
    var isFromPushNotification: Boolean = false,
    var isFromDeeplink: Boolean = false,
    var isFromWidget: Boolean = false,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        ContentLink.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(ContentInfo::class.java.classLoader)!!,
        parcel.readParcelable(ContentInfo::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readString()
    ) {
        isFromSameSubjects = parcel.readInt() != 0
        isFromPushNotification = parcel.readInt() != 0
        isFromDeeplink = parcel.readInt() != 0
        isFromWidget = parcel.readInt() != 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        link.writeToParcel(parcel, flags)
        parcel.writeParcelable(source, flags)
        parcel.writeParcelable(type, flags)
        parcel.writeString(sharedUrl)
        parcel.writeString(title)
        parcel.writeInt(if (isFromSameSubjects) 1 else 0)
        parcel.writeInt(if (isFromPushNotification) 1 else 0)
        parcel.writeInt(if (isFromDeeplink) 1 else 0)
        parcel.writeInt(if (isFromWidget) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<ContentInfo> {
        override fun createFromParcel(parcel: Parcel): ContentInfo = ContentInfo(parcel)
        override fun newArray(size: Int): Array<ContentInfo?> = arrayOfNulls(size)
    }
}
