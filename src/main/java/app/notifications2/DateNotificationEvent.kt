/*
 * Broadcasts an on/off date-notification flag through the default EventBus to its registered
 * subscribers.
 */
package app.notifications2

import org.greenrobot.eventbus.EventBus

class DateNotificationEvent(val enabled: Boolean) {
    companion object {
        fun post(enabled: Boolean) {
            EventBus.getDefault().post(DateNotificationEvent(enabled))
        }
    }
}
