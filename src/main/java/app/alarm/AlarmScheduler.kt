package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import playback.session.MediaItemChecks.pendingIntentFlags

object AlarmScheduler {

    fun <T> cancelAlarm(context: Context, cls: Class<T>, action: String? = null, widgetId: Int? = null) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, cls).apply { this.action = action }
        // Intent matching ignores extras, so the widget id, as the request code, picks that
        // widget's alarm.
        val pendingIntent = PendingIntent.getBroadcast(context, widgetId ?: 0, intent, pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
        alarmManager.cancel(pendingIntent)
    }

    fun <T> scheduleRepeating(context: Context, cls: Class<T>, action: String? = null, widgetId: Int? = null) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, cls).apply {
            if (widgetId != null) putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            this.action = action
        }
        // The widget id is the request code, so each widget has its own alarm with its own id.
        val pendingIntent = PendingIntent.getBroadcast(context, widgetId ?: 0, intent, pendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT))
        // ELAPSED_REALTIME does not wake the device. The first run is immediate.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), AlarmManager.INTERVAL_HALF_HOUR, pendingIntent)
    }
}
