// Stand-in for the Airship (Urban Airship) SDK (not served by the registry): only the members the app calls.
// deliverPush is where a push from the messaging service comes in: the notification provider builds
// the notification, which is posted with a content intent that, once tapped, tells the
// notification listener.
package com.urbanairship.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.urbanairship.push.notifications.NotificationProvider
import com.urbanairship.push.notifications.NotificationResult
import java.util.Calendar
import java.util.Date

class PushManager internal constructor(private val context: Context) {
    var notificationProvider: NotificationProvider? = null
    var notificationListener: NotificationListener? = null
    var userNotificationsEnabled = false
    var isSoundEnabled = true
    var isVibrateEnabled = true
    var isQuietTimeEnabled = false
    private var quietStartMinute = 0
    private var quietEndMinute = 0
    private val pushListeners = mutableListOf<PushListener>()
    private val opened = mutableMapOf<Int, NotificationInfo>()

    init {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val info = opened[intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1)] ?: return
                // Only a tap on the notification body reaches the listener, and its Boolean return
                // value is ignored. The Airship SDK instead launches the app's launch activity
                // when onNotificationOpened returns false.
                notificationListener?.onNotificationOpened(info)
            }
        }
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, IntentFilter(ACTION_OPENED), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, IntentFilter(ACTION_OPENED))
        }
    }

    fun addPushListener(listener: PushListener) {
        pushListeners.add(listener)
    }

    /** Only the time of day of each date counts; the interval may cross midnight. */
    fun setQuietTimeInterval(start: Date, end: Date) {
        quietStartMinute = minuteOfDay(start)
        quietEndMinute = minuteOfDay(end)
    }

    /** Notifications posted in quiet time make no sound and no vibration. */
    val isInQuietTime: Boolean
        get() {
            if (!isQuietTimeEnabled) return false
            val now = minuteOfDay(Date())
            return if (quietStartMinute <= quietEndMinute) now in quietStartMinute until quietEndMinute
            else now >= quietStartMinute || now < quietEndMinute
        }

    private fun minuteOfDay(date: Date): Int {
        val calendar = Calendar.getInstance().apply { time = date }
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
    }

    fun deliverPush(message: PushMessage) {
        val provider = notificationProvider
        var posted = false
        if (userNotificationsEnabled && provider != null) {
            val arguments = provider.onCreateNotificationArguments(context, message)
            val result = provider.onCreateNotification(context, arguments)
            val notification = result.notification
            if (result.status == NotificationResult.OK && notification != null) {
                // A content intent the provider already set is kept, and no delete intent is
                // added. Because of that, onNotificationDismissed and the action-button callbacks
                // are never called in this stub, unlike the Airship SDK, which reports dismissals
                // and button taps to the listener.
                if (notification.contentIntent == null) {
                    val open = Intent(ACTION_OPENED).setPackage(context.packageName)
                        .putExtra(EXTRA_NOTIFICATION_ID, arguments.notificationId)
                    notification.contentIntent = PendingIntent.getBroadcast(
                        context, arguments.notificationId, open,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }
                provider.onNotificationCreated(context, notification, arguments)
                if (isInQuietTime) {
                    notification.defaults = 0
                    notification.sound = null
                    notification.vibrate = null
                }
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .notify(arguments.notificationTag, arguments.notificationId, notification)
                val info = NotificationInfo(message, arguments.notificationId, arguments.notificationTag)
                opened[arguments.notificationId] = info
                posted = true
                notificationListener?.onNotificationPosted(info)
            }
        }
        pushListeners.forEach { it.onPushReceived(message, posted) }
    }

    companion object {
        private const val ACTION_OPENED = "com.urbanairship.push.OPENED"
        private const val EXTRA_NOTIFICATION_ID = "notification_id"
    }
}
