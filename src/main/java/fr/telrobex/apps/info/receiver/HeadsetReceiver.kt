/*
 * Pauses playback through PlayerController when a headset-plug broadcast reports the headset was
 * removed, and only logs when one is plugged in.
 */
package fr.telrobex.apps.info.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import events.PlayerController
import app.utils2.Logger

class HeadsetReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action == Intent.ACTION_HEADSET_PLUG) {
            // The extra is 0 for unplugged and 1 for plugged; a missing extra gives -1, which
            // matches neither branch, so nothing happens.
            val state = intent.getIntExtra("state", -1)
            when (state) {
                0 -> {
                    Logger.instance.debugWithTag(TAG, "Headset is unplugged")
                    PlayerController.pause()
                }
                1 -> Logger.instance.debugWithTag(TAG, "Headset is plugged")
            }
        }
    }

    companion object {
        private const val TAG = "HeadsetReceiver"
    }
}
