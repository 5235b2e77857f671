/*
 * Rewrites android.resource URIs that name a resource as type/name into the numeric-id form. It
 * resolves the id in the resources of the package named by the URI's authority. Any other URI maps
 * to null.
 */
package mapper

import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper
import coil.request.Options as RequestOptions

class AndroidResourceUriMapper : Mapper<Uri, Uri> {

    private fun Uri.isAndroidResourceUri(): Boolean {
        return scheme == "android.resource" && !authority.isNullOrBlank() && pathSegments.size == 2
    }

    override fun map(data: Uri, options: RequestOptions): Uri? {
        if (!data.isAndroidResourceUri()) return null

        val pkg = data.authority.orEmpty()
        val resources = options.context.packageManager.getResourcesForApplication(pkg)
        val type = data.pathSegments[0]
        val name = data.pathSegments[1]

        val id = resources.getIdentifier(name, type, pkg)

        // getIdentifier returns 0 for an unknown name, and error() then throws
        // IllegalStateException.
        if (id == 0) {
            error("Invalid android.resource URI: $data")
        }

        return "android.resource://$pkg/$id".toUri()
    }
}
