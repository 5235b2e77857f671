/*
 * Logs every action it receives, and after the app itself is updated it starts NotificationService
 * as a foreground service.
 */
package fr.telrobex.apps.info.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.utils2.Logger
import fr.telrobex.apps.info.service.NotificationService

class UpdateNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        Logger.instance.warn(TAG, action)
        // A null action is ignored after logging, and any other action falls through the when
        // without effect.
        if (action != null) when (action) {
            // Only MY_PACKAGE_REPLACED is handled: it starts NotificationService (the quiet-hours reset).
            Intent.ACTION_MY_PACKAGE_REPLACED -> context.startForegroundService(Intent(context, NotificationService::class.java))
        }
    }

    companion object {
        private const val TAG = "UpdateNotificationReceiver"
    }
}
