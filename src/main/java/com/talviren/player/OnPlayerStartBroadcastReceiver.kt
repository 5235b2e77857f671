/*
 * Stops the RadioPlayer instance, if one exists, on every broadcast it receives, whatever the
 * intent holds.
 */
package com.talviren.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.resources6.RadioPlayer

class OnPlayerStartBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        RadioPlayer.getInstance()?.stop()
    }

    companion object
}
