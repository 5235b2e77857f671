package app.util5

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri

object ResourceHelper {
    /** An android.resource:// uri that media clients can load the resource from. */
    fun getResourceUri(resources: Resources, resId: Int): Uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(resources.getResourcePackageName(resId))
        .appendPath(resources.getResourceTypeName(resId))
        .appendPath(resources.getResourceEntryName(resId))
        .build()
}
