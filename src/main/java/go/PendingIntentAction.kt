/*
 * Base for notification actions backed by a PendingIntent, which is built on the first execute and
 * reused after that. Reading pendingIntent before execute throws.
 */
package go

import android.app.PendingIntent
import android.content.Context

internal sealed class PendingIntentAction(intentActionName: String) : NotificationAction(intentActionName) {

    lateinit var pendingIntent: PendingIntent

    override fun execute(context: Context, packageName: String) {
        if (!::pendingIntent.isInitialized)
            pendingIntent = buildPendingIntent(context, packageName)
    }

}
