/*
 * Creates an empty temp file in the external cache directory, named JPEG_ plus a timestamp to the
 * second, random digits and .jpg.
 */
package app.utils

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

fun Context.createImageFile(): File {
    // Create an image file name
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val imageFileName = "JPEG_${timeStamp}_"
    return File.createTempFile(
        imageFileName, /* prefix */
        ".jpg", /* suffix */
        getExternalCacheDir() /* directory */
    )
}
