/*
 * Requests and releases media audio focus and turns focus changes into pause and resume calls on a
 * FocusCallback. requestFocus builds a fresh AUDIOFOCUS_GAIN request, and its changes arrive on
 * the main looper through onAudioFocusChange. A transient loss remembers whether playback was
 * running. A later gain resumes only if it was running and resumeAllowed is still set.
 */
package app.player3

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Handler
import android.os.Looper

class AudioFocusHelper(
    context: Context,
) : AudioManager.OnAudioFocusChangeListener {

    interface FocusCallback {
        fun resume()
        fun pause()
        fun isPlaying(): Boolean
    }

    /**
     * Must be assigned before any focus change arrives, because onAudioFocusChange calls it
     * unguarded.
     */
    lateinit var listener: FocusCallback

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var focusRequest: AudioFocusRequest? = null
    private var wasPlayingBeforeLoss = false
    private var resumeAllowed = true

    fun requestFocus() {
        // Drops any earlier request first, so at most one request stays registered and
        // focusRequest always refers to the live one.
        abandonFocus()
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
            .build()

        focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(audioAttributes)
            .setAcceptsDelayedFocusGain(false)
            .setWillPauseWhenDucked(true)
            .setOnAudioFocusChangeListener(this, Handler(Looper.getMainLooper()))
            .build()

        audioManager.requestAudioFocus(focusRequest!!)
    }

    fun abandonFocus() {
        focusRequest?.let {
            audioManager.abandonAudioFocusRequest(it)
            focusRequest = null
        }
    }

    fun setResumeAllowed(allowed: Boolean) {
        this.resumeAllowed = allowed
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                wasPlayingBeforeLoss = listener.isPlaying()
                listener.pause()
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                wasPlayingBeforeLoss = false
                listener.pause()
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                // The flag is cleared even when resume is not allowed, so a later gain will not
                // resume a pause that was skipped.
                if (wasPlayingBeforeLoss) {
                    wasPlayingBeforeLoss = false
                    if (resumeAllowed)
                        listener.resume()
                }
            }
        }
    }
}
