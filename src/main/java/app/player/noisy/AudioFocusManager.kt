/*
 * Registers a receiver for the noisy-audio broadcast and calls onBecomingNoisy on each such
 * broadcast. requestFocus and abandonFocus only register and unregister that receiver; no audio
 * focus is requested.
 */
package app.player.noisy

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import androidx.core.content.ContextCompat

/**
 * Listens, while playback runs, for the output becoming noisy (headphones unplugged) and calls
 * onBecomingNoisy then.
 */
class AudioFocusManager(context: Context, private val onBecomingNoisy: () -> Unit) {
    private val context = context.applicationContext
    /**
     * Makes both calls idempotent: a second register is skipped, and an unregister of a receiver
     * that isn't registered, which would throw, never happens.
     */
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) onBecomingNoisy()
        }
    }

    fun requestFocus() {
        if (registered) return
        // RECEIVER_NOT_EXPORTED closes the receiver to other apps' broadcasts, while the system
        // broadcast still arrives.
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        registered = true
    }

    fun abandonFocus() {
        if (!registered) return
        context.unregisterReceiver(receiver)
        registered = false
    }
}
