package app.utils2

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File

/** The photo a reader picks for a live comment: a local copy of it, its size and its MIME type. */
object FilePathResolver {
    /** A file path for the picked content: the file itself, or a copy in the cache. */
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri)) ?: "jpg"
        val copy = File(File(context.cacheDir, "images").apply { mkdirs() }, "picked_${System.currentTimeMillis()}.$extension")
        input.use { stream -> copy.outputStream().use { stream.copyTo(it) } }
        return copy.path
    }

    /** The file's size in whole megabytes (SendCommentViewModel refuses more than 10). */
    fun getFileSize(path: String): Int = (File(path).length() / (1024 * 1024)).toInt()

    /** The file's MIME type from its extension, or null when it has none known. */
    fun getFileType(file: File): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
}
