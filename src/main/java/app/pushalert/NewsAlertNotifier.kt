package app.pushalert

import org.greenrobot.eventbus.EventBus

/**
 * Tells the app that a new breaking-news or marketing alert is about to show: posts a NewAlert
 * on the default event bus (as events.PlayerController does), for whoever hosts the alert zone.
 */
object NewsAlertNotifier {
    class NewAlert

    fun notifyNewAlert() {
        EventBus.getDefault().post(NewAlert())
    }
}
