// Stand-in for the Airship (Urban Airship) SDK (not served by the registry): only the members the app calls.
package com.urbanairship.push.notifications

import android.app.Notification
import android.content.Context
import com.urbanairship.push.PushMessage
import java.util.concurrent.atomic.AtomicInteger

interface NotificationProvider {
    fun onCreateNotificationArguments(context: Context, message: PushMessage): NotificationArguments
    fun onCreateNotification(context: Context, arguments: NotificationArguments): NotificationResult
    fun onNotificationCreated(context: Context, notification: Notification, arguments: NotificationArguments)
}

class NotificationArguments private constructor(
    val message: PushMessage,
    val notificationId: Int,
    val notificationTag: String?,
    val notificationChannelId: String,
    val requiresLongRunningTask: Boolean
) {
    class Builder internal constructor(private val message: PushMessage) {
        private var id = 0
        private var tag: String? = null
        private var channelId = "com.urbanairship.default"
        private var longRunning = false

        fun setNotificationId(tag: String?, id: Int) = apply { this.tag = tag; this.id = id }
        fun setNotificationChannelId(channelId: String) = apply { this.channelId = channelId }
        fun setRequiresLongRunningTask(longRunning: Boolean) = apply { this.longRunning = longRunning }
        fun build() = NotificationArguments(message, id, tag, channelId, longRunning)
    }

    companion object {
        @JvmStatic
        fun newBuilder(message: PushMessage) = Builder(message)
    }
}

/**
 * Only OK and CANCEL results exist here. The Airship class also offers retry(), which asks for the
 * notification to be built again later.
 */
class NotificationResult private constructor(val notification: Notification?, val status: Int) {
    companion object {
        const val OK = 0
        const val CANCEL = 2

        @JvmStatic
        fun notification(notification: Notification) = NotificationResult(notification, OK)

        @JvmStatic
        fun cancel() = NotificationResult(null, CANCEL)
    }
}

object NotificationIdGenerator {
    private val next = AtomicInteger(1000)

    @JvmStatic
    fun nextID(): Int = next.incrementAndGet()
}
