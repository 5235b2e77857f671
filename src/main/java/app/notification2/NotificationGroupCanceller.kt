package app.notification2

import com.urbanairship.UAirship

class NotificationGroupCanceller {
    fun cancelByTag(groupName: String, tag: String) {
        getNotificationManager()?.editTagGroups()?.addTag(groupName, tag)?.apply()
    }
    fun cancelByGroupTag(groupName:String, tag: String) {
        getNotificationManager()?.editTagGroups()?.removeTag(groupName, tag)?.apply()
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
