package app.utils2

import android.content.Context
import android.content.Intent

/** Shares a content's link through Android's chooser (the radio, TV and home feeds' share buttons). */
object ShareHelper {

    fun shareArticle(context: Context?, url: String, title: String, chooserTitle: Int) {
        context ?: return
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, url)
        context.startActivity(
            Intent.createChooser(intent, context.getString(chooserTitle)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
