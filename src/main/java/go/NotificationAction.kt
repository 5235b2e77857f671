/*
 * Each subtype gets a broadcast action string from its name and builds a pending intent that fires
 * it at one package.
 */
package go

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import playback.session.MediaItemChecks

sealed class NotificationAction(name: String) {
    private val intentAction = "com.talviren.player.notif.action.${name}"
    abstract fun execute(context: Context, packageName: String)
    /**
     * Request code 131 is shared, so pending intents from different subtypes are told apart by
     * their action string.
     */
    fun buildPendingIntent(context: Context, packageName: String): PendingIntent = PendingIntent.getBroadcast(
        context,
        131,
        Intent(intentAction).setPackage(packageName),
        MediaItemChecks.withImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT),
    )

    fun getIntentAction(): String = intentAction
}
