/*
 * Keeps the context id, last active time and a device uuid in the private preferences file named
 * valnora_infinity. Each write uses apply, which updates memory at once and saves to disk in the
 * background.
 */
package valnora.infinity

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsSessionStore(context: Context) : SessionStore {
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "valnora_infinity",
        Context.MODE_PRIVATE
    )

    override fun setContextId(contextId: String) {
        writeString("context_id", contextId)
    }

    override fun touchLastActive() {
        writeLong("last_active_id", System.currentTimeMillis())
    }

    override fun getLastActiveTime(): Long {
        return readLong("last_active_id")
    }

    fun getDeviceUuid(): String? {
        return readString("device_uuid")
    }

    private fun readLong(key: String): Long {
        // Gives -1 for a key never written, so getLastActiveTime is -1 before the first
        // touchLastActive.
        return prefs.getLong(key, -1)
    }

    private fun readString(key: String): String? {
        return prefs.getString(key, null)
    }

    fun setDeviceUuid(deviceUUID: String) {
        writeString("device_uuid", deviceUUID)
    }

    fun writeLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    private fun writeString(key: String, text: String) {
        prefs.edit().putString(key, text).apply()
    }
}
