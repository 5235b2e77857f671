package app.notification2

import app.utils2.Logger
import com.urbanairship.UAirship
import eq.e_2

class AnalyticsEventTracker {
    companion object {
        private val tag: String = AnalyticsEventTracker::class.java.simpleName

        /**
         * Logs the value under the class tag, then sends it.
         */
        fun sendEvent(eventValue: String) {
            Logger.instance.debugWithTag(tag, eventValue)
            UAirship.Q().h()
                .t(e_2.b_2(eventValue)
                    .i())
        }
        /**
         * The index is appended with no separator, so "share" with 2 sends "share2".
         */
        fun sendEventWithIndex(eventValue: String, actionIndex: Int) {
            Logger.instance.debugWithTag(tag, eventValue + actionIndex)
            UAirship.Q().h()
                .t(e_2.b_2(eventValue + actionIndex)
                    .i())
        }
    }
}
