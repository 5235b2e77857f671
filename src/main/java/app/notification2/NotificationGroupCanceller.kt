package app.notification2

import com.urbanairship.UAirship

class NotificationGroupCanceller {
    fun cancelByTag(group: String, tag: String) {
        getNotificationManager()?.editTagGroups()?.addTag(group, tag)?.apply()
    }
    fun cancelByGroupTag(group: String, tag: String) {
        getNotificationManager()?.editTagGroups()?.removeTag(group, tag)?.apply()
    }
    /**
     * Any exception from UAirship.shared().channel is printed and swallowed, so cancelling silently does
     * nothing.
     */
    private fun getNotificationManager() =
            try {
                UAirship.shared().channel
            } catch (ex : Exception) {
                ex.printStackTrace()
                null
            }
}
