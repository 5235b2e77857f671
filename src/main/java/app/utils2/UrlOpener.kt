package app.utils2

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a web address outside the app (the browser, or the app that handles it). */
object UrlOpener {
    fun open(url: String, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
        else Logger.warn("UrlOpener", "No app opens $url")
    }
}
