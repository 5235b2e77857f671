package utils

import android.content.Intent
import android.net.Uri

/**
 * Builds the intent that opens the user's mail application on a new message.
 */
object EmailIntentUtils {

    fun createEmailIntent(email: String, subject: String, body: String?, cc: String?): Intent =
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            body?.let { putExtra(Intent.EXTRA_TEXT, it) }
            cc?.let { putExtra(Intent.EXTRA_CC, arrayOf(it)) }
        }
}
