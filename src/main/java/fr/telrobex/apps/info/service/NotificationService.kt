/*
 * Runs the quiet-hours reset as a short-lived foreground service. It posts a low-importance
 * notification on its own channel, resets the interval on a new thread, then stops itself; binding
 * is refused.
 */
package fr.telrobex.apps.info.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.notification3.NotificationQuietHours
import fr.telrobex.apps.info.R

class NotificationService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val service = this
        // Started by startForegroundService (UpdateNotificationReceiver): Android stops an app whose
        // service does not call startForeground within seconds; the service stops once the reset is done.
        val channel = NotificationChannel("quiet_hours", getString(R.string.notification_hours_title), NotificationManager.IMPORTANCE_LOW)
        // Recreating a channel with an existing id adds no duplicate, so each start can call this.
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        startForeground(1, NotificationCompat.Builder(this, channel.id).setSmallIcon(R.drawable.icon_app_notif).build())
        Thread {
            val quietHours = NotificationQuietHours(service)
            quietHours.resetTimeInterval()
            // stopSelf(startId) stops the service only if no later start request has arrived, so
            // an overlapping start keeps it running.
            service.stopSelf(startId)
        }.start()
        // If the process is killed before stopSelf, the system restarts the service with the same
        // intent.
        return START_REDELIVER_INTENT
    }
}
