/*
 * Relays each received broadcast to the default EventBus as a NetworkReceivedEvent carrying
 * current connectivity.
 */
package fr.telrobex.info.core.foundation.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.utils2.NetworkChecker
import network.NetworkReceivedEvent
import org.greenrobot.eventbus.EventBus

class NetworkReceiver : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    // State comes from NetworkChecker at receipt time, and the intent's contents are never read.
    val isConnected = NetworkChecker.instance.isNetworkConnected(context)
    // Publishes the current connectivity state to its subscribers
    EventBus.getDefault().post(NetworkReceivedEvent(isConnected))
  }
}
