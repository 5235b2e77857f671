package fr.telrobex.apps.info.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.notification3.NotificationQuietHours

class NotificationService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val service = this
        // The quiet-hours reset runs on a separate thread, so onStartCommand returns without
        // waiting for it.
        Thread {
            val quietHours = NotificationQuietHours(service)
            quietHours.resetTimeInterval()
        }.start()
        return super.onStartCommand(intent, flags, startId)
    }
}
