package app.utils2

import android.content.Context
import android.content.Intent

/**
 * Shares a content's link through the system's share sheet.
 */
object ShareHelper {

    /**
     * Without a context (a screen no longer attached) nothing is shared.
     */
    fun shareArticle(context: Context?, url: String, title: String, chooserTitleRes: Int) {
        context ?: return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, url)
        }
        val chooser = Intent.createChooser(intent, context.getString(chooserTitleRes))
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
