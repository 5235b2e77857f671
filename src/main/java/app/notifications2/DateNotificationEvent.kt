package app.notifications2

import t80.c_2

class DateNotificationEvent(val enabled: Boolean) {
    companion object {
        /**
         * Creates a fresh event on every call, carrying only the flag.
         */
        fun post(enabled: Boolean) {
            c_2.c().k(DateNotificationEvent(enabled))
        }
    }
}
