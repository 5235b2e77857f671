package app.notification2

import com.urbanairship.UAirship

class NotificationGroupCanceller {
    fun cancelByTag(groupName: String, tag: String) {
        getNotificationManager()?.G()?.a(groupName,tag)?.d()
    }
    fun cancelByGroupTag(groupName:String, tag: String) {
        getNotificationManager()?.G()?.f(groupName,tag)?.d()
    }
    /**
     * Any exception from UAirship.Q().n() is printed and swallowed, so cancelling silently does
     * nothing.
     */
    private fun getNotificationManager() =
            try {
                UAirship.Q().n()
            } catch (ex : Exception) {
                ex.printStackTrace()
                null
            }
}
