/*
 * Sends named custom events to Airship analytics and logs each one with the class tag first; both
 * helpers are static through the companion and need UAirship to be set up before the call.
 */
package app.notification2

import app.utils2.Logger
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent

class AnalyticsEventTracker {
    companion object {
        private val tag: String = AnalyticsEventTracker::class.java.simpleName

        fun sendEvent(eventValue: String) {
            Logger.instance.debugWithTag(tag, eventValue)
            UAirship.shared().analytics
                .addEvent(CustomEvent.newBuilder(eventValue)
                    .build())
        }
        fun sendEventWithIndex(eventValue: String, actionIndex: Int) {
            // The index is joined with no separator, so eventValue "share" with actionIndex 2
            // sends the event name "share2".
            Logger.instance.debugWithTag(tag, eventValue + actionIndex)
            UAirship.shared().analytics
                .addEvent(CustomEvent.newBuilder(eventValue + actionIndex)
                    .build())
        }
    }
}
