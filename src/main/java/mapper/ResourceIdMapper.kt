/*
 * Turns an integer resource id into an android.resource URI under the context's own package name.
 * This happens only when the id resolves in the context's resources; otherwise map returns null.
 */
package mapper

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper
import coil.request.Options as RequestOptions

class ResourceIdMapper : Mapper<Int, Uri> {
    override fun map(data: Int, options: RequestOptions): Uri? {
        return resourceIdToUri(data, options)
    }

    fun resourceExists(resId: Int, context: Context): Boolean {
        return try {
            // An unknown id throws Resources.NotFoundException, which is caught and reported as
            // false.
            context.resources.getResourceEntryName(resId) != null
        } catch (_: Resources.NotFoundException) {
            false
        }
    }

    private fun resourceIdToUri(resId: Int, options: RequestOptions): Uri? {
        if (!resourceExists(resId, options.context)) return null
        return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$resId".toUri()
    }
}
