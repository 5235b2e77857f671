/*
 * Schedules an immediate exact broadcast to OnPlayerStartBroadcastReceiver and lets callers cancel
 * it. scheduleStartAlarm checks permission with canScheduleAlarms, builds the PendingIntent with
 * buildPlayerStartIntent, and returns that PendingIntent so the caller can later pass it to
 * cancelAlarm.
 */
package app.util5

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.talviren.player.OnPlayerStartBroadcastReceiver
import playback.session.MediaItemChecks.withImmutableFlag

object AlarmScheduler {

    private const val ON_PLAYER_START_ALARM_ACTION = "com.talviren.player.ON_PLAYER_START_ALARM_ACTION"

    fun canScheduleAlarms(alarmManager: AlarmManager): Boolean {
        // Android versions before 12 have no exact-alarm check, so the result is true without
        // asking the manager.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()
    }

    fun cancelAlarm(alarmManager: AlarmManager, pendingIntent: PendingIntent) {
        alarmManager.cancel(pendingIntent)
    }

    fun buildPlayerStartIntent(context: Context): PendingIntent {
        val intent = Intent(context, OnPlayerStartBroadcastReceiver::class.java)
        intent.action = ON_PLAYER_START_ALARM_ACTION
        return PendingIntent.getBroadcast(
            context,
            164,
            intent,
            withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    fun scheduleStartAlarm(alarmManager: AlarmManager, context: Context): PendingIntent? {
        if (canScheduleAlarms(alarmManager)) {
            val alarmIntent = buildPlayerStartIntent(context)
            // The trigger time is the current wall-clock time, so the broadcast fires at once and
            // wakes the device even when it is idle.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(),
                alarmIntent
            )
            return alarmIntent
        }
        return null
    }
}
