package app.player.util

import android.content.Context
import app.player3.PlayerSettingsStore
import app.player.settings.AdvertisingIds
import player.consent.Consent.ConsentState
import app.player.logging.Logger
import app.player.track.AudioTrack
import app.player.util.QualityHelper.QualityLevel
import java.util.UUID

object PlayerPreferences : PlayerSettingsStore {
    private val tag = PlayerPreferences::class.java.simpleName
    val speedOptions = arrayOf(0.25F, 0.50F, 0.75F, 1.0F, 1.25F, 1.5F, 1.75F)

    override fun loadTracks(activity: Context): Pair<AudioTrack?, AudioTrack?> {
        return Pair(loadAudioTrack(activity), loadSubtitleTrack(activity))
    }

    override fun saveTracks(activity: Context, tracks: Pair<AudioTrack?, AudioTrack?>) {
        saveAudioAndSubtitleTracks(activity, tracks.first, tracks.second)
    }

    fun getAdvertisingId(context: Context, state: ConsentState): String {
        // An opt-out returns a fixed marker and neither reads nor writes storage.
        if (state == ConsentState.DISABLED) {
            return "OPT-OUT"
        }
        val sharedPref = context.getSharedPreferences("prefs_device", Context.MODE_PRIVATE)
        var id = sharedPref.getString("advertising_id", null)

        // Check id is valid
        if (id != null && AdvertisingIds.advertisingId() != null && AdvertisingIds.advertisingId() != id) {
            id = null
        }
        if (id == null) {
            id = AdvertisingIds.advertisingId()
            if (id == null) {
                // A random UUID is used when the platform gives no id. It is persisted, so later
                // calls return the same value until a platform id appears.
                id = UUID.randomUUID().toString()
            }
            with(sharedPref.edit()) {
                putString("advertising_id", id)
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously.
                apply()
            }
        }
        // Both branches above leave id non-null here.
        return id!!
    }

    fun getPianoVisitorId(context: Context): String {
        val sharedPref = context.getSharedPreferences("prefs_device", Context.MODE_PRIVATE)
        var id = sharedPref.getString("piano_visitor_id", null)

        // Check id is valid
        if (id != null && AdvertisingIds.pianoVisitorId() != null && AdvertisingIds.pianoVisitorId() != id) {
            id = null
        }
        if (id == null) {
            id = AdvertisingIds.pianoVisitorId()
            if (id == null) {
                id = UUID.randomUUID().toString()
            }
            with(sharedPref.edit()) {
                putString("piano_visitor_id", id)
                apply()
            }
        }
        return id!!
    }

    /**
     * Load audio track previously selected by the user.
     * @param context Activity context.
     * @return Return the selected audio track.
     * Return null if none previously selected.
     */
    fun loadAudioTrack(context: Context): AudioTrack? {
        return try {
            // Only the language is persisted, so the index is rebuilt as -1.
            context.getSharedPreferences("fr.telrobex.player.multiaudio", Context.MODE_PRIVATE)
                .getString("fr.telrobex.player.multiaudio.selected.track.lang", null)
                ?.let { lang ->
                    AudioTrack(lang, -1)
                }
        } catch (e: Exception) {
            Logger.error(tag, "Error while getting selected track code, return null.", e)
            null
        }
    }

    /** The playback speeds the settings panel offers (SettingsView), slowest first. */
    fun getSpeedOptions(): List<Float> = listOf(0.5F, 0.75F, 1.0F, 1.25F, 1.5F, 2.0F)

    /**
     * Get the selected playback speed.
     * @param context Activity context.
     * @return the previous selected speed or null if none selected.
     */
    fun getPlaybackSpeed(context: Context): Float? {
        return loadPlaybackSpeed(context)
    }

    /**
     * Load playback speed previously selected by the user.
     * @param context Activity context.
     * @return Return the selected playback speed.
     * Return null if none previously selected.
     */
    fun loadPlaybackSpeed(context: Context): Float? {
        val currentValue = context.getSharedPreferences("fr.telrobex.player.speed", Context.MODE_PRIVATE)
            .getFloat("fr.telrobex.player.selected.speed", -1F)

        // The -1 default means nothing saved. Any stored value of 0 or below also reads as null.
        return if (currentValue > 0F) currentValue else null
    }

    /**
     * Load subtitle track previously selected by the user.
     * @param context Activity context.
     * @return Return the selected subtitle track.
     * Return null if none previously selected.
     */
    fun loadSubtitleTrack(context: Context): AudioTrack? {
        return try {
            context.getSharedPreferences("fr.telrobex.player.subtitle", Context.MODE_PRIVATE)
                .getString("fr.telrobex.player.subtitle.selected.track.lang", null)
                ?.let { lang ->
                    AudioTrack(lang, -1)
                }
        } catch (e: Exception) {
            Logger.error(tag, "Error while getting selected track code, return null.", e)
            null
        }
    }

    /**
     * Load quality previously selected by the user.
     * @param activity Activity context.
     * @return Return the selected Quality level.
     * Return the default quality if none previously selected.
     */
    fun getQualityOrDefault(activity: Context): QualityLevel =
        loadQuality(activity) ?: QualityHelper.defaultQuality()

    /**
     * Load quality previously selected by the user.
     * @param activity Activity context.
     * @return Return the selected Quality level.
     * Return null if none previously selected.
     */
    fun loadQuality(activity: Context): QualityLevel? {
        val value = activity.getSharedPreferences("fr.telrobex.player.quality", Context.MODE_PRIVATE).getInt("fr.telrobex.player.selected.quality", -1)
        return if (value >= 0) {
            // The stored value is the enum ordinal, so reordering QualityLevel changes what saved
            // values mean. An out-of-range value throws here.
            QualityLevel.values()[value]
        } else null
    }

    /**
     * Check if the eco mode is activated.
     * @param activity Activity context.
     * @return true if enabled otherwise false
     */
    fun isEcoMode(activity: Context): Boolean {
        val sharedPref = activity.getSharedPreferences("prefs_device", Context.MODE_PRIVATE)
        return sharedPref.getBoolean("eco_mode", false)
    }

    /**
     * Check the zoom is enabled.
     * @param activity Activity context.
     * @return true if enabled otherwise false
     */
    fun isZoomEnabled(activity: Context): Boolean {
        // The zoom flag lives in the quality preferences file, not in prefs_device.
        val sharedPref = activity.getSharedPreferences("fr.telrobex.player.quality", Context.MODE_PRIVATE)
        return sharedPref?.getBoolean("fr.telrobex.player.selected.zoom", false) ?: false
    }

    /**
     * Save selected audio and subtitle tracks.
     * @param activity Activity context.
     * @param audioTrack Audio track selected by the user.
     * @param subtitleTrack Subtitle track selected by the user.
     */
    fun saveAudioAndSubtitleTracks(activity: Context, audioTrack: AudioTrack?, subtitleTrack: AudioTrack?) {
        saveAudioTrack(activity, audioTrack)
        saveSubtitleTrack(activity, subtitleTrack)
    }

    /**
     * Set the eco Mode
     * @param activity Activity context.
     * @param enabled If the eco mode must be enabled.
     */
    fun setEcoMode(activity: Context?, enabled: Boolean) {
        val prefEditor = activity?.getSharedPreferences("prefs_device", Context.MODE_PRIVATE)?.edit()
        prefEditor?.let {
            it.putBoolean("eco_mode", enabled)
            it.apply()
        }
    }

    /**
     * Save selected audio track.
     * @param activity Activity context.
     * @param track Audio track selected by the user.
     */
    fun saveAudioTrack(activity: Context, track: AudioTrack?) {
        try {
            val prefEditor = activity.getSharedPreferences("fr.telrobex.player.multiaudio", Context.MODE_PRIVATE)
                .edit()
            // Putting a null string removes the key, so a null track later loads as null.
            prefEditor.putString("fr.telrobex.player.multiaudio.selected.track.lang", track?.lang)
            prefEditor.apply()
        } catch (e: Exception) {
            Logger.error(tag, "Error while recordign track selected code.", e)
        }
    }

    /**
     * Save selected playback speed.
     * @param activity Activity context.
     * @param value float value of the speed to save.
     */
    fun savePlaybackSpeed(activity: Context, value: Float) {
        val prefEditor = activity.getSharedPreferences("fr.telrobex.player.speed", Context.MODE_PRIVATE)
            .edit()
        prefEditor?.let {
            it.putFloat("fr.telrobex.player.selected.speed", value)
            it.apply()
        }
    }

    /**
     * Save selected subtitle track.
     * @param activity Activity context.
     * @param track Subtitle track selected by the user.
     */
    fun saveSubtitleTrack(activity: Context, track: AudioTrack?) {
        try {
            val prefEditor = activity.getSharedPreferences("fr.telrobex.player.subtitle", Context.MODE_PRIVATE)
                .edit()
            prefEditor?.let {
                // A null subtitle is stored as the string "-1", which loadSubtitleTrack returns as
                // a track with that language.
                val langCode = track?.let { track.lang } ?: "-1"
                it.putString("fr.telrobex.player.subtitle.selected.track.lang", langCode)
                it.apply()
            }
        } catch (e: Exception) {
            Logger.error(tag, "Error while recording track selected code.", e)
        }
    }

    /**
     * Save selected quality.
     * @param activity Activity context.
     * @param quality Quality selected by the user.
     */
    fun saveQuality(activity: Context, quality: QualityLevel?) {
        val prefEditor = activity.getSharedPreferences("fr.telrobex.player.quality", Context.MODE_PRIVATE)?.edit()
        prefEditor?.let {
            // A null quality is saved as -1, so it reads back as none.
            it.putInt("fr.telrobex.player.selected.quality", quality?.ordinal ?: -1)
            it.apply()
        }
    }

    /**
     * Set the zoom enabled
     * @param activity Activity context.
     * @param enabled If the zoom must be enabled.
     */
    fun setZoomEnabled(activity: Context, enabled: Boolean) {
        val prefEditor = activity.getSharedPreferences("fr.telrobex.player.quality", Context.MODE_PRIVATE)?.edit()
        prefEditor?.let {
            it.putBoolean("fr.telrobex.player.selected.zoom", enabled)
            it.apply()
        }
    }
}
