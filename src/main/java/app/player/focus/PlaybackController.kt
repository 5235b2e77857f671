/*
 * Wraps one audio focus request for media playback and turns its focus changes into two callbacks.
 * A regain calls onFocusGained, and a loss calls onFocusLost with whether the loss is temporary.
 * startPlayback requests that same request object and stopPlayback abandons it.
 */
package app.player.focus

import android.content.Context
import android.media.AudioManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import app.logging.RfPlayerLogger
import app.logging.TagHelper

/**
 * Holds the audio focus while playback runs: startPlayback asks for it, stopPlayback gives it
 * back. A transient loss (another app ducks or speaks briefly) is reported with true.
 */
class PlaybackController(
    private val logger: RfPlayerLogger,
    context: Context,
    private val onFocusGained: () -> Unit,
    private val onFocusLost: (isTransient: Boolean) -> Unit,
) {
    private val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Built once and reused by both calls, since the system matches an abandon to the request it
     * was given.
     */
    private val request = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
        .setAudioAttributes(
            AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .build()
        )
        .setOnAudioFocusChangeListener { change ->
            logger.debug(TAG, "onAudioFocusChange: $change")
            // Any other change is only logged. Example: a ducking loss calls onFocusLost(true),
            // and a permanent loss calls onFocusLost(false).
            when (change) {
                AudioManager.AUDIOFOCUS_GAIN -> onFocusGained()
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> onFocusLost(true)
                AudioManager.AUDIOFOCUS_LOSS -> onFocusLost(false)
            }
        }
        .build()

    fun startPlayback() {
        // The grant result is not read. The listener fires only on later changes, so this grant
        // does not call onFocusGained.
        AudioManagerCompat.requestAudioFocus(audioManager, request)
    }

    fun stopPlayback() {
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, request)
    }

    companion object {
        private val TAG = TagHelper.tagFor(PlaybackController::class.java)
    }
}
