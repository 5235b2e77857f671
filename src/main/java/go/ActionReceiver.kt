/*
 * Keeps one runtime registration of this receiver for a growing set of intent actions and hands
 * each received intent to an optional listener. register adds any unseen actions. If one was new
 * while registered, it unregisters and registers again with a filter of every stored action.
 * unregister drops the registration and forgets the actions.
 */
package go

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

class ActionReceiver : BroadcastReceiver() {
    /**
     * Tracks whether the context currently holds this receiver, so unregisterReceiver is only
     * called on a live registration.
     */
    private var registered = false
    private val actions = mutableListOf<String>()
    private var listener: ((Intent) -> Unit)? = null

    fun register(context: Context, vararg actions: String) {
        // A new action forces a re-registration so the filter includes it.
        actions.forEach { action ->
            if (!this.actions.contains(action)) {
                this.actions.add(action)
                if (registered) {
                    context.unregisterReceiver(this)
                    registered = false
                }
            }
        }

        if (!registered) {
            IntentFilter().also {
                this.actions.forEach { action ->
                    it.addAction(action)
                }
            }.also { filter ->
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    context.registerReceiver(this, filter)
                }

            }
            registered = true
        }
    }

    fun setListener(listener: ((Intent) -> Unit)?) {
        this.listener = listener
    }

    fun unregister(context: Context) {
        if (registered) {
            context.unregisterReceiver(this)
            // After this, the next register call starts from only the actions it is given.
            actions.clear()
            registered = false
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            listener?.invoke(it)
        }
    }
}
