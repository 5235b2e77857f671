/*
 * Converts a Uri for an absolute local path into a File. handles accepts only non-network URIs
 * with no scheme or the file scheme, a path starting with '/', and a non-null local path. Every
 * other Uri maps to null.
 */
package mapper

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import request.RequestOptions
import util.getLocalPath
import util.isNetworkUri

class UriToFileMapper : Mapper<Uri, File?> {

    fun handles(data: Uri): Boolean {
        return !data.isNetworkUri() &&
            (data.scheme == null || data.scheme == ContentResolver.SCHEME_FILE) &&
            (data.path ?: "").startsWith('/') &&
            data.getLocalPath() != null
    }

    override fun map(data: Uri, options: RequestOptions): File? {
        if (!handles(data)) return null

        return if (data.scheme == ContentResolver.SCHEME_FILE) {
            data.path?.let { File(it) }
        } else {
            // With no scheme the whole URI string is taken as the path, e.g. "/sdcard/a.png".
            File(data.toString())
        }
    }
}
