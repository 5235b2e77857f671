/*
 * Passes the system's audio-becoming-noisy broadcast on to a listener while it is registered on
 * the context it holds; register and unregister switch that state and do nothing when repeated.
 */
package app.player.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

/**
 * Tells the player when the headset is unplugged (audio becoming noisy), while registered.
 */
class HeadsetReceiver2(private val context: Context, private val listener: Listener) : BroadcastReceiver() {

    interface Listener {
        fun onHeadsetUnplugged()
    }

    /**
     * Without this flag a second register would add the receiver again, and an unregister before
     * any register would throw from Context.unregisterReceiver.
     */
    private var registered = false

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) listener.onHeadsetUnplugged()
    }

    fun register() {
        if (!registered) {
            context.registerReceiver(this, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
            registered = true
        }
    }

    fun unregister() {
        if (registered) {
            context.unregisterReceiver(this)
            registered = false
        }
    }
}
