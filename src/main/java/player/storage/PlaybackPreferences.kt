/*
 * Stores playback pitch and speed as floats in a private SharedPreferences file. Each property
 * access reads or writes the file, and both values default to 1.
 */
package player.storage

import android.content.Context

class PlaybackPreferences(
    context: Context
) {

    private val prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /**
     * Every key is stored with FILE_NAME prepended, so readFloat and writeFloat must both use the
     * same prefixed form to find a value.
     */
    fun readFloat(
        key: String,
        defaultValue: Float
    ): Float = prefs.getFloat(FILE_NAME + key, defaultValue)

    fun writeFloat(
        key: String,
        value: Float
    ) {
        // apply() persists in the background but updates the in-memory map at once, so the next
        // read sees the new value.
        prefs.edit()
            .putFloat(FILE_NAME + key, value).apply()
    }

    var playbackPitch: Float
        get() = readFloat(PLAYBACK_PITCH_PREFERENCES_KEY, 1F)
        set(value) = writeFloat(PLAYBACK_PITCH_PREFERENCES_KEY, value)

    var playbackSpeed: Float
        get() = readFloat(PLAYBACK_SPEED_PREFERENCES_KEY, 1F)
        set(value) = writeFloat(PLAYBACK_SPEED_PREFERENCES_KEY, value)

    companion object {
        private const val FILE_NAME = "com.talviren.player.preferences.playback"
        private const val PLAYBACK_PITCH_PREFERENCES_KEY = "PLAYBACK_PITCH_PREFERENCES_KEY"
        private const val PLAYBACK_SPEED_PREFERENCES_KEY = "PLAYBACK_SPEED_PREFERENCES_KEY"
    }
}
