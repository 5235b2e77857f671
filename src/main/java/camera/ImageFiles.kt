package camera

import android.content.Context
import java.io.File

/** A new empty JPEG file in the app's cache (images/), where the camera writes the photo it takes. */
fun createImageFile(context: Context): File {
    val dir = File(context.cacheDir, "images").apply { mkdirs() }
    return File.createTempFile("photo_", ".jpg", dir)
}
