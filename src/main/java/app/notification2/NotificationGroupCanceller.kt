package app.notification2

import com.urbanairship.UAirship

class NotificationGroupCanceller {
    fun addTag(group: String, tag: String) {
        getChannel()?.editTagGroups()?.addTag(group, tag)?.apply()
    }
    fun removeTag(group: String, tag: String) {
        getChannel()?.editTagGroups()?.removeTag(group, tag)?.apply()
    }
    /**
     * Any exception from UAirship.shared().channel is printed and swallowed, so the tag edit silently
     * does nothing.
     */
    private fun getChannel() =
            try {
                UAirship.shared().channel
            } catch (ex : Exception) {
                ex.printStackTrace()
                null
            }
}
