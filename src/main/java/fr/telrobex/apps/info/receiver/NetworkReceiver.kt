/*
 * Each broadcast it receives posts a NetworkChangeEvent built from NetworkState.current() through
 * c_2.c().k, and the intent's contents are never read.
 */
package fr.telrobex.apps.info.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import d40.c_2
import utils.NetworkChangeEvent
import utils.NetworkState

class NetworkReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        c_2.c().k(NetworkChangeEvent(NetworkState.current()))
    }
}
