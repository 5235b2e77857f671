package app.player3

import android.content.Context
import app.player.track.AudioTrack

/**
 * Where the player keeps the user's audio and subtitle choices (PlayerPreferences).
 */
interface PlayerSettingsStore {
    fun loadTracks(activity: Context): Pair<AudioTrack?, AudioTrack?>
    fun saveTracks(activity: Context, tracks: Pair<AudioTrack?, AudioTrack?>)
}
