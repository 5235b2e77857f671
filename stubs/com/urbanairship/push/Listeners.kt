// Stand-in for the Airship (Urban Airship) SDK (not served by the registry): only the members the app calls.
package com.urbanairship.push

interface PushListener {
    fun onPushReceived(message: PushMessage, notificationPosted: Boolean)
}

interface NotificationListener {
    fun onNotificationPosted(notificationInfo: NotificationInfo)
    fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean
    fun onNotificationForegroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo): Boolean
    fun onNotificationBackgroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo)
    fun onNotificationDismissed(notificationInfo: NotificationInfo)
}

class NotificationInfo(val message: PushMessage, val notificationId: Int, val notificationTag: String?)

class NotificationActionButtonInfo(val buttonId: String, val isForeground: Boolean)
