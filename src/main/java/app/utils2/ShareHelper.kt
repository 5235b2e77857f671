package app.utils2

import android.content.Context
import android.content.Intent

/** Shares a link through the system's share sheet (live messages, articles, radio shows). */
object ShareHelper {
    /** The same object, for the callers that name it `ShareHelper.instance`. */
    val instance: ShareHelper get() = this

    fun shareUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun shareArticle(context: Context, url: String, title: String?, titleRes: Int) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, url)
        context.startActivity(Intent.createChooser(intent, context.getString(titleRes)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
